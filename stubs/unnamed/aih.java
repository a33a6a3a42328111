// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

import java.io.File;

// A save handler: b() is the save's folder, g() its name, "none" where there is no folder (a client).
public class aih {
	private final File dir;

	public aih(File dir) {
		this.dir = dir;
	}

	public File b() {
		return dir;
	}

	public String g() {
		return dir == null ? "none" : dir.getName();
	}
}
