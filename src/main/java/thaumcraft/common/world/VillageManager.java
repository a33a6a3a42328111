/*
 * Implements the village creation and trade handler interfaces and adds no members.
 */
package thaumcraft.common.world;

import cpw.mods.fml.common.registry.VillagerRegistry.IVillageCreationHandler;
import cpw.mods.fml.common.registry.VillagerRegistry.IVillageTradeHandler;

public class VillageManager implements IVillageCreationHandler, IVillageTradeHandler {
}
