// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

// A compound tag: named values, set with a(name, value) and read back by type.
public class bq implements Serializable {
	private final Map<String, Object> map = new HashMap<>();

	public void a(String name, Object value) {
		map.put(name, value);
	}

	public boolean b(String name) {
		return map.containsKey(name);
	}

	/**
	 * A missing name throws here, unlike the game's tag, which returns zero.
	 */
	public byte c(String name) {
		return (Byte) map.get(name);
	}

	public short d(String name) {
		return (Short) map.get(name);
	}

	public int e(String name) {
		return (Integer) map.get(name);
	}

	public double h(String name) {
		return (Double) map.get(name);
	}

	public String i(String name) {
		return (String) map.get(name);
	}

	public by m(String name) {
		return (by) map.get(name);
	}

	public boolean n(String name) {
		return (Boolean) map.get(name);
	}
}
