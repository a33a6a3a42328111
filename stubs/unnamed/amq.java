// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A block.
public class amq {
	public final int cm;

	public amq(int id) {
		cm = id;
	}
}
