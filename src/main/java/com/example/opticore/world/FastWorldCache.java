/*
 * Keeps a one-entry, per-thread memo of the last light value stored for a packed position. Callers
 * test hasLightCache before getCachedLight, and each setCachedLight replaces the entry.
 */
package com.example.opticore.world;

public class FastWorldCache {
	/**
	 * Starts at Long.MAX_VALUE, so a fresh thread reports a hit only for that exact key.
	 */
	private static final ThreadLocal<Long> LAST_LIGHT_POS = ThreadLocal.withInitial(() -> Long.MAX_VALUE);
	private static final ThreadLocal<Integer> LAST_LIGHT_VAL = ThreadLocal.withInitial(() -> 0);

	public static boolean hasLightCache(long pos) {
		return LAST_LIGHT_POS.get() == pos;
	}

	public static int getCachedLight() {
		return LAST_LIGHT_VAL.get();
	}

	public static void setCachedLight(long pos, int light) {
		LAST_LIGHT_POS.set(pos);
		LAST_LIGHT_VAL.set(light);
	}
}
