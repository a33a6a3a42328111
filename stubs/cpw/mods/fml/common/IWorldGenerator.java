// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common;

import java.util.Random;

import unnamed.yc;

/**
 * FML's generate also takes two chunk providers.
 */
public interface IWorldGenerator {
	void generate(Random random, int chunkX, int chunkZ, yc world);
}
