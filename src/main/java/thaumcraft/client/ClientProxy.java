/*
 * Client proxy that inherits all its behaviour from CommonProxy unchanged.
 */
package thaumcraft.client;

import thaumcraft.common.CommonProxy;

public class ClientProxy extends CommonProxy {
}
