/*
 * Tests that ids from a config file reach the registries on a client-side load, and that a file
 * with an id that cannot be parsed is still saved with every id.
 */
package thaumcraft.common;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.VillagerRegistry;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import thaumcraft.client.ClientProxy;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

class ConfigTest {
	@TempDir
	File game;

	@Test
	void otherIdsInTheConfigFileAreUsedOnTheClientSide() throws Exception {
		new File(game, "config").mkdirs();
		// All three values differ from the defaults 2400, 25001 and 190, so each assert shows that
		// the file was read.
		Files.writeString(new File(game, "config/Thaumcraft.cfg").toPath(), "blockMagicalLog=1500\nitemResource=26000\nentWizardId=77\n");
		Loader.load(game, true);
		assertInstanceOf(ClientProxy.class, Thaumcraft.proxy);
		assertEquals(6400, GameRegistry.getFuelValue(new ur(new up(26000), 1, 0)));
		assertEquals(400, GameRegistry.getFuelValue(new ur(new amq(1500))));
		assertEquals("/thaumcraft/resources/wizard.png", VillagerRegistry.instance().villagerSkins.get(77));
	}

	@Test
	void aConfigThatFailsToLoadIsStillSavedWithEveryId() throws Exception {
		File file = new File(game, "broken.cfg");
		Files.writeString(file.toPath(), "entWizardId=wizard\n");
		// Parsing fails at entWizardId, after the file has already been loaded into config.
		assertThrows(NumberFormatException.class, () -> Config.initialize(file));
		Config.save();
		String saved = Files.readString(file.toPath());
		// The bad value is written back as it was, next to the two defaults.
		assertTrue(saved.contains("blockMagicalLog=2400") && saved.contains("itemResource=25001") && saved.contains("entWizardId=wizard"));
	}
}
