// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A map colour.
public class agk {
	public static final agk k = new agk();
}
