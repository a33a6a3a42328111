/*
 * Serializable record of one aura node, shared by reference between the aura threads, world
 * generation and saving.
 */
package thaumcraft.api;

import java.io.Serializable;

public class AuraNode implements Serializable {
	public int key;
	public int dimension;
	public short level;
	public short baseLevel;
	public boolean locked;
	public byte type;
	public double xPos;
	public double yPos;
	public double zPos;
	public ObjectTags flux = new ObjectTags();
}
