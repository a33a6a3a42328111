// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillagerRegistry {
	private static final VillagerRegistry INSTANCE = new VillagerRegistry();
	public final List<IVillageCreationHandler> creationHandlers = new ArrayList<>();
	public final Map<Integer, String> villagerSkins = new HashMap<>();
	public final Map<Integer, IVillageTradeHandler> tradeHandlers = new HashMap<>();

	public interface IVillageCreationHandler {
	}

	public interface IVillageTradeHandler {
	}

	public static VillagerRegistry instance() {
		return INSTANCE;
	}

	public void registerVillageCreationHandler(IVillageCreationHandler handler) {
		creationHandlers.add(handler);
	}

	public void registerVillagerType(int villagerId, String villagerSkin) {
		// A repeated id overwrites the earlier skin here, whereas FML throws on a duplicate
		// villager id.
		villagerSkins.put(villagerId, villagerSkin);
	}

	public void registerVillageTradeHandler(int villagerId, IVillageTradeHandler handler) {
		tradeHandlers.put(villagerId, handler);
	}
}
