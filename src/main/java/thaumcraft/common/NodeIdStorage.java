/*
 * Keeps one counter per save folder as decimal text, reading it once in the constructor and
 * rewriting it after each increment.
 */
package thaumcraft.common;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;

import unnamed.aih;

// Gives out aura node ids unique within a save; the last one given is kept in the save's folder.
public class NodeIdStorage {
	private final File file;
	private int lastId;

	public NodeIdStorage(aih saveHandler) {
		file = new File(saveHandler.b(), "tc_nodeids.txt");
		try {
			// A missing file leaves lastId at 0, so the first id given out is 1.
			lastId = Integer.parseInt(Files.readString(file.toPath()).trim());
		} catch (IOException e) {
			// no id given out in this save yet
		}
	}

	/**
	 * The method is synchronized, so concurrent callers get distinct ids; a failed write is logged
	 * and the id is still returned.
	 */
	public synchronized int getUniqueDataId() {
		lastId++;
		try {
			Files.writeString(file.toPath(), Integer.toString(lastId));
		} catch (IOException e) {
			FMLLog.log(Level.WARNING, e, "[Thaumcraft] Unable to write node ids to %s", file.getAbsolutePath());
		}
		return lastId;
	}
}
