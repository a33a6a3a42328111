// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common;

/**
 * Empty here, whereas FML's interface declares onCrafting and onSmelting.
 */
public interface ICraftingHandler {
}
