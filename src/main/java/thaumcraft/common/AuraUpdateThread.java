/*
 * Writes queued new levels onto nodes in the shared table, one change at a time, and blocks while
 * none wait.
 */
package thaumcraft.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import thaumcraft.api.AuraNode;
import thaumcraft.api.ThaumcraftApi;

public class AuraUpdateThread implements Runnable {
	// Node key and new level, handed on by the calculation thread.
	static final BlockingQueue<int[]> levels = new LinkedBlockingQueue<int[]>();

	@Override
	public void run() {
		try {
			while (true) {
				int[] change = levels.take();
				AuraNode node = ThaumcraftApi.auraNodes.get(change[0]);
				// A node deleted after its change was queued is no longer found, so the change is
				// dropped.
				if (node != null) node.level = (short) change[1];
			}
		} catch (InterruptedException e) {
			// the game is closing
		}
	}
}
