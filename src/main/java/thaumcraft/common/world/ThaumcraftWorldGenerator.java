/*
 * Adds an aura node to the shared table for some generated chunks, keyed by the next id from
 * SaveManager.nodeIdStore.
 */
package thaumcraft.common.world;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.Random;

import thaumcraft.api.AuraNode;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.common.SaveManager;

import unnamed.yc;

public class ThaumcraftWorldGenerator implements IWorldGenerator {
	@Override
	public void generate(Random random, int chunkX, int chunkZ, yc world) {
		// One chunk in ten gets an unlocked node at full level, at a random spot inside it.
		if (random.nextInt(10) != 0) return;
		AuraNode node = new AuraNode();
		node.key = SaveManager.nodeIdStore.getUniqueDataId();
		node.dimension = world.u.h;
		// Levels run from 100 to 299 and start equal, so no step is queued until one of them
		// changes.
		node.level = node.baseLevel = (short) (100 + random.nextInt(200));
		// A chunkX of 3 gives x from 48 to 63; y runs from 64 to 127.
		node.xPos = chunkX * 16 + random.nextInt(16);
		node.yPos = 64 + random.nextInt(64);
		node.zPos = chunkZ * 16 + random.nextInt(16);
		ThaumcraftApi.auraNodes.put(node.key, node);
	}
}
