// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common;

import java.util.logging.Level;

public class FMLLog {
	public static void log(Level level, String format, Object... data) {
		FMLCommonHandler.instance().getFMLLogger().log(level, String.format(format, data));
	}

	public static void log(Level level, Throwable ex, String format, Object... data) {
		FMLCommonHandler.instance().getFMLLogger().log(level, String.format(format, data), ex);
	}
}
