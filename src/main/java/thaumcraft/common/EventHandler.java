/*
 * Hooks world load and save events for worlds of type in and hands the auras and research of each
 * such world to SaveManager.
 */
package thaumcraft.common;

import cpw.mods.fml.common.ICraftingHandler;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;

import unnamed.in;

public class EventHandler implements ICraftingHandler {
	@ForgeSubscribe
	public void worldLoad(WorldEvent.Load event) {
		// Events for any other type of world are ignored.
		if (!(event.world instanceof in)) return;
		// A fresh SaveManager is built for each event, so nothing carries over between events.
		SaveManager saveManager = new SaveManager(event.world.I(), (in) event.world);
		// Old save files are moved over first; the legacy research load also empties the map.
		saveManager.loadAuras();
		saveManager.loadAllResearch();
		saveManager.loadAuras(event.world);
		saveManager.loadAllResearch(event.world);
	}

	@ForgeSubscribe
	public void worldSave(WorldEvent.Save event) {
		if (!(event.world instanceof in)) return;
		SaveManager saveManager = new SaveManager(event.world.I(), (in) event.world);
		// Saving uses only the calls that take the world, so legacy files are never written here.
		saveManager.saveAuras(event.world);
		saveManager.saveAllResearch(event.world);
	}
}
