// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

import java.io.File;

// A server world, saved in its save handler's folder; other dimensions than 0 in a folder inside it.
public class in extends yc {
	public in(aih saveHandler, int dimension, long seed) {
		super(saveHandler, dimension, seed);
		getChunkSaveLocation().mkdirs();
	}

	public File getChunkSaveLocation() {
		return u.h == 0 ? I().b() : new File(I().b(), "DIM" + u.h);
	}
}
