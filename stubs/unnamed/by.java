// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// A list tag of compound tags.
public class by implements Serializable {
	private final List<bq> list = new ArrayList<>();

	public void a(bq tag) {
		list.add(tag);
	}

	public bq b(int index) {
		return list.get(index);
	}

	public int c() {
		return list.size();
	}
}
