// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// An item; item ids follow the 256 ids kept for blocks.
public class up {
	public final int cj;

	public up(int id) {
		cj = 256 + id;
	}
}
