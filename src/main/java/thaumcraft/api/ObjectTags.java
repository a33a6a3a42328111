/*
 * Tallies aspect amounts and keeps the aspects in the order they were first added.
 */
package thaumcraft.api;

import java.io.Serializable;
import java.util.LinkedHashMap;

// Amounts of aspects. Kept in java.util types, so that legacy save files holding it can be read.
public class ObjectTags implements Serializable {
	private final LinkedHashMap<EnumTag, Integer> tags = new LinkedHashMap<EnumTag, Integer>();

	public void add(EnumTag tag, int amount) {
		// A repeated aspect sums: add(FIRE, 3) then add(FIRE, 2) reads 5.
		tags.merge(tag, amount, Integer::sum);
	}

	public int getAmount(EnumTag tag) {
		// An aspect never added reads 0.
		return tags.getOrDefault(tag, 0);
	}

	public EnumTag[] getAspects() {
		return tags.keySet().toArray(new EnumTag[0]);
	}

	public int size() {
		return tags.size();
	}
}
