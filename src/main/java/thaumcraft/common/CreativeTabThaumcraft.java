/*
 * Creative tab that passes its id and label to tj unchanged.
 */
package thaumcraft.common;

import unnamed.tj;

public class CreativeTabThaumcraft extends tj {
	public CreativeTabThaumcraft(int id, String label) {
		super(id, label);
	}
}
