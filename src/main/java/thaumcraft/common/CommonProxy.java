/*
 * Registers the magical log block under its configured id and holds each player's completed
 * research in memory; the other register hooks do nothing.
 */
package thaumcraft.common;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;

public class CommonProxy implements IGuiHandler {
	// Player name to the keys of the research that player has completed.
	Map<String, List<String>> completedResearch = new HashMap<String, List<String>>();

	public void registerBlocks() {
		// Needs Config.initialize to have run first, or the block gets id 0.
		Config.blockMagicalLog = new amq(Config.blockMagicalLogId);
		GameRegistry.registerBlock(Config.blockMagicalLog);
	}

	public void registerTickers() {
	}

	public void registerBiomes() {
	}

	public void registerDisplayInformation() {
	}

	public Map<String, List<String>> getCompletedResearch() {
		// Hands out the live map itself, which ResearchManager changes in place.
		return completedResearch;
	}
}
