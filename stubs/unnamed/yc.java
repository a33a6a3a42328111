// Stand-in for the host: the part of the game that the mod calls, under the game's own short names.
package unnamed;

// A world: u is its provider, I() its save handler, F() its seed.
public class yc {
	public final acn u;
	private final aih z;
	private final long seed;

	public yc(aih saveHandler, int dimension, long seed) {
		u = new acn(dimension);
		z = saveHandler;
		this.seed = seed;
	}

	public aih I() {
		return z;
	}

	public long F() {
		return seed;
	}
}
