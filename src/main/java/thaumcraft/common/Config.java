/*
 * Reads the block, item and entity ids from a properties file, over built-in defaults, into static
 * fields, and can write the properties back. initialize must run first, because save writes to the
 * file and properties it sets, and both initItems and CommonProxy.registerBlocks build their
 * objects from the ids it parses.
 */
package thaumcraft.common;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.logging.Level;

import unnamed.amq;
import unnamed.up;

public class Config {
	static File file;
	static Properties config;

	public static int blockMagicalLogId;
	public static int itemResourceId;
	public static int entWizardId;

	public static amq blockMagicalLog;
	public static up itemResource;

	/**
	 * Keys missing from the file keep their default, and keys the file holds replace it.
	 */
	public static void initialize(File configFile) throws IOException {
		file = configFile;
		// The defaults stand first, so that a save holds every id even when loading throws.
		config = new Properties();
		config.setProperty("blockMagicalLog", "2400");
		config.setProperty("itemResource", "25001");
		config.setProperty("entWizardId", "190");
		if (file.exists())
			try (InputStream in = new FileInputStream(file)) {
				config.load(in);
			}
		// A value that is not an integer throws NumberFormatException: with entWizardId=wizard,
		// the first two ids are already set, the third keeps its old value, and config keeps the
		// bad text.
		blockMagicalLogId = Integer.parseInt(config.getProperty("blockMagicalLog"));
		itemResourceId = Integer.parseInt(config.getProperty("itemResource"));
		entWizardId = Integer.parseInt(config.getProperty("entWizardId"));
	}

	public static void save() {
		// The file is truncated when it is opened; a failure is logged and not thrown.
		try (OutputStream out = new FileOutputStream(file)) {
			config.store(out, null);
		} catch (IOException e) {
			FMLLog.log(Level.SEVERE, e, "Thaumcraft could not save its configuration to %s", file);
		}
	}

	public static void initItems() {
		itemResource = new up(itemResourceId);
	}

	public static void initEntities() {
	}

	public static void initEntitySpawns() {
	}

	public static void initAchievements() {
	}

	public static void initOreDictionary() {
	}

	public static void initRecipes() {
	}

	public static void initTags() {
	}

	public static void initResearch() {
	}

	public static void initLoot() {
	}
}
