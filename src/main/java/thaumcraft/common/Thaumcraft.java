/*
 * Mod entry point that FML drives through three phases in order: preInit, load, then modsLoaded.
 * preInit reads and saves the configuration, registers the event and render handlers, fuel
 * handler, tickers and world generator, and starts three background aura threads. load registers
 * biomes, entities, blocks, achievements, the GUI and connection handlers and the village hooks.
 * modsLoaded then sets up items, the ore dictionary, recipes, tags, research and loot.
 */
package thaumcraft.common;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IFuelHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;

import java.util.logging.Level;

import net.minecraftforge.common.MinecraftForge;

import thaumcraft.client.RenderEventHandler;
import thaumcraft.common.research.ResearchManager;
import thaumcraft.common.world.ThaumcraftWorldGenerator;
import thaumcraft.common.world.VillageManager;

import unnamed.agi;
import unnamed.agk;
import unnamed.tj;
import unnamed.ur;

@Mod(modid = "Thaumcraft", name = "Thaumcraft", version = "3.0.1c", dependencies = "required-after:Forge@[6.5.0.471,);after:BuildCraft|Core;after:BuildCraft|Energy;after:Forestry;after:IC2")
@NetworkMod(channels = { "TC3", "TC3FX" }, clientSideRequired = true, serverSideRequired = false, packetHandler = PacketHandler.class)
public class Thaumcraft implements IFuelHandler {
	// FML fills this with the client or server class named here; other classes, SaveManager among
	// them, reach the shared research map through it.
	@SidedProxy(clientSide = "thaumcraft.client.ClientProxy", serverSide = "thaumcraft.common.CommonProxy")
	public static CommonProxy proxy;

	@Mod.Instance("Thaumcraft")
	public static Thaumcraft instance;

	ResearchManager researchManager;

	public ThaumcraftWorldGenerator worldGen;

	EventHandler eventHandler;

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		// Keeps the reported metadata version equal to the one in the @Mod annotation.
		event.getModMetadata().version = "3.0.1c";
		
		try {
			Config.initialize(event.getSuggestedConfigurationFile());
		} catch (Exception e) {
			FMLLog.log(Level.SEVERE, e, "Thaumcraft has a problem loading it's configuration", new Object[0]);
		} finally {
			// Runs in finally, so the configuration is saved even when initialize throws.
			Config.save();
		}

		// The same handler instance is registered on the Forge event bus and as the crafting
		// handler.
		this.eventHandler = new EventHandler();
		MinecraftForge.EVENT_BUS.register(this.eventHandler);
		MinecraftForge.EVENT_BUS.register(new RenderEventHandler());

		GameRegistry.registerCraftingHandler(this.eventHandler);
		GameRegistry.registerFuelHandler(this);		
		
		proxy.registerTickers();

		GameRegistry.registerWorldGenerator(this.worldGen = new ThaumcraftWorldGenerator());

		// No reference to the started threads is kept, so nothing in this class can stop or join
		// them later.
		Thread auraCalcThread = new Thread(new AuraCalculationThread());
		auraCalcThread.setName("TC Aura Calculation Thread");
		auraCalcThread.start();
		
		Thread auraDelThread = new Thread(new AuraDeleteThread());
		auraDelThread.setName("TC Aura Deletion Thread");
		auraDelThread.start();
		
		Thread auraUpdateThread = new Thread(new AuraUpdateThread());
		auraUpdateThread.setName("TC Aura Update Thread");
		auraUpdateThread.start();

		LanguageRegistry.instance().addStringLocalization("itemGroup.thaumcraft", "en_US", "Thaumcraft");
	}

	@Mod.Init
	public void load(FMLInitializationEvent evt) {
		proxy.registerBiomes();
		Config.initEntities();
		Config.initEntitySpawns();
		proxy.registerBlocks();
		Config.initAchievements();
		
		// The proxy also serves as the GUI handler, so GUI requests go to the client or the server
		// proxy.
		NetworkRegistry.instance().registerGuiHandler(instance, proxy);		
		proxy.registerDisplayInformation();
				
		NetworkRegistry.instance().registerConnectionHandler(new PacketHandler());

		VillageManager villageManager = new VillageManager();
		VillagerRegistry.instance().registerVillageCreationHandler(villageManager);
		// Config.entWizardId links the villager type and its trade handler, and villageManager
		// serves as both the village creation and the trade handler.
		VillagerRegistry.instance().registerVillagerType(Config.entWizardId, "/thaumcraft/resources/wizard.png");		
		VillagerRegistry.instance().registerVillageTradeHandler(Config.entWizardId, villageManager);
		// Saved again after the entity, spawn and achievement setup above has run.
		Config.save();
	}

	@Mod.PostInit
	public void modsLoaded(FMLPostInitializationEvent evt) {
		// Runs after every other mod has loaded, setting up items and the ore dictionary before
		// recipes, tags, research and loot, in this fixed order.
		Config.initItems();
		Config.initOreDictionary();
		Config.initRecipes();
		Config.initTags();
		Config.initResearch();
		Config.initLoot();
	}

	public static tj tabTC = new CreativeTabThaumcraft(tj.getNextID(), "thaumcraft");	
	public boolean optifine = false;
	public static final agi fluxGoo = new agi(agk.k);
	
	@Override
	public int getBurnTime(ur fuel) {
		if (fuel.a(new ur(Config.itemResource,1,0))) return 6400;
		if (fuel.a(new ur(Config.blockMagicalLog))) return 400;
		return 0;
	}
}
