// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Reads (a) and writes (b) a compound tag as a gzip file.
public class ca {
	public static bq a(File file) throws IOException {
		// Uses Java serialization, unlike the game's own tag format, so real save files cannot be
		// read.
		try (ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(new FileInputStream(file)))) {
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("unnamed.*;java.lang.*;java.util.*;!*"));
			return (bq) in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	public static void b(bq tag, File file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
			out.writeObject(tag);
		}
	}
}
