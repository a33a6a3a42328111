// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common;

import java.util.logging.Logger;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private final Logger logger = Logger.getLogger("ForgeModLoader");

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public Logger getFMLLogger() {
		return logger;
	}
}
