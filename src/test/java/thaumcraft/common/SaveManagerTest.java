/*
 * Tests SaveManager through the event bus, with real files under one temporary game folder: nodes
 * and research round trip per world, legacy files are moved over and deleted, a broken research
 * file falls back to its backup, and a legacy aura file holding a class other than a node is
 * refused. The mod loads once for the class, and each test clears both maps first and uses its own
 * save folder.
 */
package thaumcraft.common;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.Loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import thaumcraft.api.AuraNode;
import thaumcraft.api.EnumTag;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.common.research.ResearchManager;

import unnamed.aih;
import unnamed.in;

class SaveManagerTest {
	@TempDir
	static File game;

	@BeforeAll
	static void start() throws Exception {
		Loader.load(game, false);
	}

	@BeforeEach
	void empty() {
		ThaumcraftApi.auraNodes.clear();
		// Both maps are static, so without this step one test's nodes and research would leak into
		// the next test.
		Thaumcraft.proxy.getCompletedResearch().clear();
	}

	static in world(String save, int dimension) {
		// Worlds with the same save name share one folder.
		return new in(new aih(new File(game, save)), dimension, 0);
	}

	static void post(Object event) {
		MinecraftForge.EVENT_BUS.post(event);
	}

	@Test
	void nodesAndResearchAreSavedWithTheirWorldAndLoadedBack() {
		in overworld = world("a", 0), nether = world("a", -1);
		ThaumcraftTest.node(101, 5, 5, false);
		AuraNode away = ThaumcraftTest.node(102, 5, 5, true);
		// Node 102 belongs to the nether, so the overworld save and load must leave it out.
		away.dimension = -1;
		away.flux.add(EnumTag.FIRE, 3);
		ResearchManager.completeResearch("Steve", "alpha");
		post(new WorldEvent.Save(overworld));
		post(new WorldEvent.Save(nether));
		empty();
		post(new WorldEvent.Load(overworld));
		// Only 101 comes back with the overworld, and 102 waits for the nether load.
		assertEquals(Set.of(101), ThaumcraftApi.auraNodes.keySet());
		assertEquals(List.of("alpha"), ResearchManager.getResearchForPlayer("Steve"));
		post(new WorldEvent.Load(nether));
		AuraNode loaded = ThaumcraftApi.auraNodes.get(102);
		assertEquals(-1, loaded.dimension);
		// The locked flag and the flux also survive the round trip.
		assertTrue(loaded.locked);
		assertEquals(3, loaded.flux.getAmount(EnumTag.FIRE));
	}

	@Test
	void legacyFilesAreMovedOverAndDeleted() {
		in world = world("b", 0);
		ThaumcraftTest.node(201, 5, 5, false);
		ResearchManager.completeResearch("Alex", "beta");
		SaveManager legacy = new SaveManager(world.I(), world);
		// The calls without arguments write the legacy files that the load is to move over.
		legacy.saveAuras();
		legacy.saveAllResearch();
		assertEquals(4, world.getChunkSaveLocation().list().length);
		empty();
		post(new WorldEvent.Load(world));
		assertTrue(ThaumcraftApi.auraNodes.containsKey(201));
		assertEquals(List.of("beta"), ResearchManager.getResearchForPlayer("Alex"));
		// Loading left none of the legacy files behind.
		assertEquals(0, world.getChunkSaveLocation().list().length);
		post(new WorldEvent.Save(world));
		assertEquals(Set.of("auras.dat", "research.dat"), Set.of(world.getChunkSaveLocation().list()));
	}

	@Test
	void aBrokenResearchFileIsReadFromItsBackupUnderThePlayersName() throws Exception {
		in world = world("c", 0);
		ResearchManager.completeResearch("Steve", "gamma");
		new SaveManager(world.I(), world).saveAllResearch();
		// One of Steve's research files is overwritten with text that cannot be read.
		Files.writeString(SaveManager.getResearchSaveFile(world, "Steve", false).toPath(), "broken");
		empty();
		post(new WorldEvent.Load(world));
		// gamma still comes back, read from the other file.
		assertEquals(Map.of("Steve", List.of("gamma")), Thaumcraft.proxy.getCompletedResearch());
		assertEquals(0, world.getChunkSaveLocation().list().length);
	}

	@Test
	void aLegacyAuraFileHoldingAForeignClassIsRefused() throws Exception {
		in world = world("d", 0);
		AuraNode kept = ThaumcraftTest.node(401, 5, 5, false);
		HashMap<Integer, Object> foreign = new HashMap<Integer, Object>(Map.of(402, new File("x")));
		// Written as a legacy aura file: a gzipped, serialized map, here mapping key 402 to a
		// File.
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(SaveManager.getAuraSaveFile(world, false))))) {
			out.writeObject(foreign);
		}
		post(new WorldEvent.Load(world));
		// Map equality compares the nodes by identity, so 401 must be the very object put in, and
		// 402 must be absent.
		assertEquals(Map.of(401, kept), ThaumcraftApi.auraNodes);
	}
}
