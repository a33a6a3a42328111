// Stand-in for the host: the part of Forge that the mod calls.
package net.minecraftforge.event.world;

import unnamed.yc;

/**
 * Unlike Forge's, this extends no Event class.
 */
public class WorldEvent {
	public final yc world;

	public WorldEvent(yc world) {
		this.world = world;
	}

	public static class Load extends WorldEvent {
		public Load(yc world) {
			super(world);
		}
	}

	public static class Save extends WorldEvent {
		public Save(yc world) {
			super(world);
		}
	}
}
