// Stands in for the base game's operating system kinds.
package net.minecraft.client;

public enum EnumOS {
	LINUX,
	SOLARIS,
	WINDOWS,
	MACOS,
	UNKNOWN;

	public static EnumOS getOS() {
		String name = System.getProperty("os.name", "").toLowerCase();
		if(name.contains("win")) {
			return WINDOWS;
		} else if(name.contains("mac")) {
			return MACOS;
		} else if(name.contains("solaris") || name.contains("sunos")) {
			return SOLARIS;
		} else if(name.contains("linux") || name.contains("unix")) {
			return LINUX;
		} else {
			return UNKNOWN;
		}
	}
}
