// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A material, with its map colour.
public class agi {
	public final agk a;

	public agi(agk colour) {
		a = colour;
	}
}
