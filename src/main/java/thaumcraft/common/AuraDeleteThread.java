/*
 * Removes each spent node's key from the shared table as keys arrive.
 */
package thaumcraft.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import thaumcraft.api.ThaumcraftApi;

public class AuraDeleteThread implements Runnable {
	// Keys of spent nodes, handed on by the calculation thread.
	static final BlockingQueue<Integer> spent = new LinkedBlockingQueue<Integer>();

	@Override
	public void run() {
		try {
			while (true)
				ThaumcraftApi.auraNodes.remove(spent.take());
		} catch (InterruptedException e) {
			// the game is closing
		}
	}
}
