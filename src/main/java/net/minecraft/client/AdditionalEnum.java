/*
 * Gives each EnumOS constant a fixed case number (LINUX 1, SOLARIS 2, WINDOWS 3, MACOS 4), stored
 * at that constant's ordinal.
 */
package net.minecraft.client;

/**
 * Ordinal lookup table used by switches over {@link EnumOS}.
 */
public final class AdditionalEnum {
    /**
     * Sized to the constant count; any slot not assigned below stays 0.
     */
    static final int[] osCaseNumbers = new int[EnumOS.values().length];

    static {
        // Each store has its own try, so a constant missing at run time skips only its own slot.
        try {
            osCaseNumbers[EnumOS.LINUX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            osCaseNumbers[EnumOS.SOLARIS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            osCaseNumbers[EnumOS.WINDOWS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            osCaseNumbers[EnumOS.MACOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
