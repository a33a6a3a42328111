/*
 * Records and reads completed research through the proxy's per-player map.
 */
package thaumcraft.common.research;

import java.util.ArrayList;
import java.util.List;

import thaumcraft.common.Thaumcraft;

public class ResearchManager {
	public static void completeResearch(String player, String key) {
		List<String> research = Thaumcraft.proxy.getCompletedResearch().computeIfAbsent(player, p -> new ArrayList<String>());
		// A repeated key is kept once, in the order it was first completed.
		if (!research.contains(key)) research.add(key);
	}

	public static List<String> getResearchForPlayer(String player) {
		// Gives null, not an empty list, for a player with no research.
		return Thaumcraft.proxy.getCompletedResearch().get(player);
	}
}
