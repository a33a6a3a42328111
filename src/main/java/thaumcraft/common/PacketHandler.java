/*
 * Implements the packet and connection handler interfaces and adds no members.
 */
package thaumcraft.common;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.IPacketHandler;

public class PacketHandler implements IPacketHandler, IConnectionHandler {
}
