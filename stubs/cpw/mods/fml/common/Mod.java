// Stand-in for the host: the part of the mod loader that the mod calls.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
	String modid();

	/**
	 * Required here, whereas FML defaults name, version and dependencies to empty.
	 */
	String name();

	String version();

	String dependencies();

	@Retention(RetentionPolicy.RUNTIME)
	@interface Instance {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface PreInit {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface Init {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface PostInit {
	}
}
