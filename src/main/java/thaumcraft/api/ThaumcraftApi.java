/*
 * Keeps the one static node table, keyed by node key, that all the code shares.
 */
package thaumcraft.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThaumcraftApi {
	// Node key to node; the aura threads change it while the game reads and saves it.
	public static Map<Integer, AuraNode> auraNodes = new ConcurrentHashMap<Integer, AuraNode>();
}
