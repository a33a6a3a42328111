/*
 * Declares a class with no fields or methods.
 */
package thaumcraft.client;

public class RenderEventHandler {
}
