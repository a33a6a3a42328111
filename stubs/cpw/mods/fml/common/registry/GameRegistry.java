// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ICraftingHandler;
import cpw.mods.fml.common.IFuelHandler;
import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.amq;
import unnamed.ur;
import unnamed.yc;

public class GameRegistry {
	public static final List<ICraftingHandler> craftingHandlers = new ArrayList<>();
	public static final List<IFuelHandler> fuelHandlers = new ArrayList<>();
	public static final List<IWorldGenerator> worldGenerators = new ArrayList<>();
	public static final List<amq> blocks = new ArrayList<>();

	public static void registerCraftingHandler(ICraftingHandler handler) {
		craftingHandlers.add(handler);
	}

	public static void registerFuelHandler(IFuelHandler handler) {
		fuelHandlers.add(handler);
	}

	public static void registerWorldGenerator(IWorldGenerator generator) {
		worldGenerators.add(generator);
	}

	public static void registerBlock(amq block) {
		blocks.add(block);
	}

	// The loader's part: the longest burn time that any fuel handler gives, 0 for no fuel.
	public static int getFuelValue(ur fuel) {
		int value = 0;
		for (IFuelHandler handler : fuelHandlers)
			value = Math.max(value, handler.getBurnTime(fuel));
		return value;
	}

	// The loader's part: every world generator runs on the chunk, with a Random seeded from the
	// world and the chunk.
	public static void generateWorld(int chunkX, int chunkZ, yc world) {
		Random random = new Random(world.F());
		// FML shifts both random longs and adds the two products before the xor, so the Random for
		// a chunk here differs from the game's.
		random.setSeed(random.nextLong() * chunkX ^ random.nextLong() * chunkZ ^ world.F());
		for (IWorldGenerator generator : worldGenerators)
			generator.generate(random, chunkX, chunkZ, world);
	}
}
