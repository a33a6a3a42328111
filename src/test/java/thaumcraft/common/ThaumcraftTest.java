/*
 * Loads the mod once on the server side with a world, then checks the written config and the
 * registered skin and fuel values, node generation with an id counter that continues in the save,
 * and the aura threads acting on nodes. node() puts a node straight into the shared table and is
 * also used by SaveManagerTest.
 */
package thaumcraft.common;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import thaumcraft.api.AuraNode;
import thaumcraft.api.ThaumcraftApi;

import unnamed.aih;
import unnamed.amq;
import unnamed.in;
import unnamed.up;
import unnamed.ur;

class ThaumcraftTest {
	@TempDir
	static File game;
	static in world;

	@BeforeAll
	static void start() throws Exception {
		Loader.load(game, false);
		world = new in(new aih(new File(game, "world")), 0, 42);
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
	}

	/**
	 * Skips generation and ids; dimension, position and flux keep their defaults.
	 */
	static AuraNode node(int key, int level, int baseLevel, boolean locked) {
		AuraNode node = new AuraNode();
		node.key = key;
		node.level = (short) level;
		node.baseLevel = (short) baseLevel;
		node.locked = locked;
		ThaumcraftApi.auraNodes.put(key, node);
		return node;
	}

	@Test
	void loadingWritesTheConfigAndRegistersTheWizardAndFuel() throws Exception {
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(new File(game, "config/Thaumcraft.cfg"))) {
			config.load(in);
		}
		assertEquals("2400", config.getProperty("blockMagicalLog"));
		assertEquals("25001", config.getProperty("itemResource"));
		assertEquals("190", config.getProperty("entWizardId"));
		assertEquals("/thaumcraft/resources/wizard.png", VillagerRegistry.instance().villagerSkins.get(190));
		assertNotNull(Thaumcraft.class.getResource("/thaumcraft/resources/wizard.png"));
		assertEquals(6400, GameRegistry.getFuelValue(new ur(new up(25001), 1, 0)));
		// Only metadata 0 of the resource item burns: metadata 1 gives 0, and so does item 1 with
		// metadata 0.
		assertEquals(0, GameRegistry.getFuelValue(new ur(new up(25001), 1, 1)));
		assertEquals(400, GameRegistry.getFuelValue(new ur(new amq(2400))));
		assertEquals(0, GameRegistry.getFuelValue(new ur(new up(1), 1, 0)));
	}

	@Test
	void generatedChunksGetNodesWithTheirOwnKeysAndIdsGoOnInTheSave() {
		Set<Integer> before = new HashSet<Integer>(ThaumcraftApi.auraNodes.keySet());
		for (int chunkX = 0; chunkX < 40; chunkX++)
			GameRegistry.generateWorld(chunkX, 0, world);
		List<AuraNode> made = ThaumcraftApi.auraNodes.values().stream().filter(n -> !before.contains(n.key)).toList();
		// About one chunk in ten gets a node, so forty chunks should give more than one.
		assertTrue(made.size() > 1);
		int last = 0;
		for (AuraNode node : made) {
			assertEquals(0, node.dimension);
			// Forty chunks of 16 blocks keep x below 640, and every chunk sits at z 0, so z stays
			// below 16.
			assertTrue(node.xPos >= 0 && node.xPos < 640 && node.zPos >= 0 && node.zPos < 16);
			assertEquals(node.baseLevel, node.level);
			last = Math.max(last, node.key);
		}
		// The counter file holds the last id given out, so a fresh reader goes on from the highest
		// key plus one.
		assertEquals(last + 1, new NodeIdStorage(world.I()).getUniqueDataId());
	}

	@Test
	void auraThreadsRaiseAnUnlockedNodeKeepALockedOneAndRemoveASpentOne() throws Exception {
		// Negative keys cannot meet generated ones, which start at 1.
		AuraNode rising = node(-1, 1, 10, false);
		AuraNode locked = node(-2, 1, 10, true);
		node(-3, 0, 0, false);
		// The calculation thread makes a pass about once a second, so three seconds raise rising
		// by about three steps.
		Thread.sleep(3000);
		assertTrue(rising.level > 1);
		assertEquals(1, locked.level);
		assertSame(locked, ThaumcraftApi.auraNodes.get(-2));
		// Node -3 has a level and baseLevel of 0, so it was queued as spent and deleted.
		assertFalse(ThaumcraftApi.auraNodes.containsKey(-3));
	}
}
