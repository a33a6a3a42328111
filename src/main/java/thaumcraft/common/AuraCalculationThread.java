/*
 * Only reads the shared table; the update and delete threads do every write, fed through their
 * queues.
 */
package thaumcraft.common;

import thaumcraft.api.AuraNode;
import thaumcraft.api.ThaumcraftApi;

// About once a second, moves each unlocked node's level one step toward its baseLevel and hands on
// the nodes that are spent; the other two threads make those changes.
public class AuraCalculationThread implements Runnable {
	@Override
	public void run() {
		while (true) {
			for (AuraNode node : ThaumcraftApi.auraNodes.values()) {
				if (node.locked) continue;
				// Spent means level and baseLevel are both at or below 0, so a node at level 0
				// with baseLevel 10 rises instead.
				if (node.level <= 0 && node.baseLevel <= 0)
					AuraDeleteThread.spent.add(node.key);
				else if (node.level != node.baseLevel)
					AuraUpdateThread.levels.add(new int[] { node.key, node.level + Integer.signum(node.baseLevel - node.level) });
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
