/*
 * Pairs each aspect with a fixed integer id and looks aspects up by that id.
 */
package thaumcraft.api;

// Aspects, each with the fixed id that save files hold.
public enum EnumTag {
	UNKNOWN(0), FIRE(1), WATER(2), EARTH(3), AIR(4);

	private final int id;

	EnumTag(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static EnumTag get(int id) {
		// An id that no aspect has, such as 9, gives null.
		for (EnumTag tag : values())
			if (tag.id == id) return tag;
		return null;
	}
}
