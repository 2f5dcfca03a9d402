package com.example.opticore.world;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;

public class AOCache {
	public static class AOCacheEntry {
		public final float[] brightness = new float[4];
		public final int[] light = new int[4];

		public AOCacheEntry(float[] brightnessIn, int[] lightIn) {
			// Copies four values from each array, so callers can reuse their buffers; both inputs
			// need at least four elements.
			System.arraycopy(brightnessIn, 0, this.brightness, 0, 4);
			System.arraycopy(lightIn, 0, this.light, 0, 4);
		}
	}

	/**
	 * Each call locks the map; a get followed by a put from two threads is not atomic.
	 */
	private static final Long2ObjectMap<AOCacheEntry> CACHE = Long2ObjectMaps.synchronize(new Long2ObjectOpenHashMap<>(8192));

	public static void put(long packedPosAndDir, float[] brightness, int[] light) {
		CACHE.put(packedPosAndDir, new AOCacheEntry(brightness, light));
	}

	public static AOCacheEntry get(long packedPosAndDir) {
		return CACHE.get(packedPosAndDir);
	}

	// Removes the entries for all six directions of the given packed block position.
	public static void invalidate(long packedPos) {
		long base = packedPos << 3;
		for (int i = 0; i < 6; i++) {
			// Same keys as pack produces for direction ordinals 0 to 5.
			CACHE.remove(base | i);
		}
	}

	public static void clear() {
		CACHE.clear();
	}

	// Key layout: block position in the upper bits, direction ordinal in the low 3 bits.
	public static long pack(BlockPos pos, int dirOrdinal) {
		return (pos.asLong() << 3) | (dirOrdinal & 7);
	}
}
