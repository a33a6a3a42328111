// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A creative tab.
public class tj {
	private static int nextId;
	private final String o;

	public tj(int id, String label) {
		nextId = Math.max(nextId, id + 1);
		o = label;
	}

	public static int getNextID() {
		return nextId;
	}

	// The tab's label.
	public String c() {
		return o;
	}
}
