// Stand-in for the host: the start, doing the part of the mod loader and the dedicated server.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import thaumcraft.api.AuraNode;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.common.Config;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.research.ResearchManager;

import unnamed.aih;
import unnamed.in;
import unnamed.up;
import unnamed.ur;

// Usage: <game folder> <chunks to generate> [--client] [player:researchKey ...]
public class Loader {
	/**
	 * FML's Loader has no main method; this one runs a whole session itself, from loading the mod
	 * through generation and saving to printing the registries.
	 */
	public static void main(String[] args) throws Exception {
		File game = new File(args[0]);
		load(game, Arrays.asList(args).contains("--client"));
		in world = new in(new aih(new File(game, "world")), 0, System.nanoTime());
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		for (int i = 0, chunks = Integer.parseInt(args[1]); i < chunks; i++)
			GameRegistry.generateWorld(i % 8, i / 8, world);
		for (String arg : Arrays.asList(args).subList(2, args.length)) {
			String[] research = arg.split(":", 2);
			if (research.length == 2) ResearchManager.completeResearch(research[0], research[1]);
		}
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));

		System.out.println("Proxy: " + Thaumcraft.proxy.getClass().getName());
		System.out.println("GameRegistry: crafting " + GameRegistry.craftingHandlers + ", fuel " + GameRegistry.fuelHandlers
				+ ", world generators " + GameRegistry.worldGenerators + ", blocks " + GameRegistry.blocks.size());
		System.out.println("NetworkRegistry: gui " + NetworkRegistry.instance().guiHandlers.values() + ", connection "
				+ NetworkRegistry.instance().connectionHandlers);
		System.out.println("VillagerRegistry: creation " + VillagerRegistry.instance().creationHandlers + ", skins "
				+ VillagerRegistry.instance().villagerSkins + ", trade " + VillagerRegistry.instance().tradeHandlers);
		System.out.println("LanguageRegistry: " + LanguageRegistry.instance().strings + ", creative tab " + Thaumcraft.tabTC.c());
		System.out.println("Fuel: itemResource:0 " + GameRegistry.getFuelValue(new ur(Config.itemResource, 1, 0))
				+ ", blockMagicalLog " + GameRegistry.getFuelValue(new ur(Config.blockMagicalLog))
				+ ", item 1:0 " + GameRegistry.getFuelValue(new ur(new up(1), 1, 0)));
		for (AuraNode node : ThaumcraftApi.auraNodes.values())
			System.out.printf("Node %d: dimension %d, chunk %d,%d, at %.0f %.0f %.0f, level %d of %d%n", node.key, node.dimension,
					(int) node.xPos >> 4, (int) node.zPos >> 4, node.xPos, node.yPos, node.zPos, node.level, node.baseLevel);
		System.out.println("Research: " + Thaumcraft.proxy.getCompletedResearch());
		// The mod's aura threads run for as long as the game does.
		System.exit(0);
	}

	// Sets the mod's proxy and instance fields, then calls its three lifecycle methods in turn.
	public static void load(File game, boolean client) throws Exception {
		Class<?> modClass = Thaumcraft.class;
		Object mod = modClass.getConstructor().newInstance();
		for (Field field : modClass.getFields()) {
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null)
				field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getConstructor().newInstance());
			if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
		}
		File configDir = new File(game, "config");
		configDir.mkdirs();
		Object[][] phases = { { Mod.PreInit.class, new FMLPreInitializationEvent(configDir, modClass.getAnnotation(Mod.class).modid()) },
				{ Mod.Init.class, new FMLInitializationEvent() }, { Mod.PostInit.class, new FMLPostInitializationEvent() } };
		for (Object[] phase : phases)
			for (Method method : modClass.getMethods())
				if (method.isAnnotationPresent((Class) phase[0])) method.invoke(mod, phase[1]);
	}
}
