// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// An item stack: item id c, count a, damage e.
public class ur {
	public int a;
	public int c;
	private int e;

	public ur(up item, int count, int damage) {
		c = item.cj;
		a = count;
		e = damage;
	}

	public ur(amq block) {
		c = block.cm;
		a = 1;
	}

	// Same item and damage; the count is not compared.
	public boolean a(ur other) {
		return c == other.c && e == other.e;
	}
}
