// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A world's provider: h is the dimension.
public class acn {
	public final int h;

	public acn(int dimension) {
		h = dimension;
	}
}
