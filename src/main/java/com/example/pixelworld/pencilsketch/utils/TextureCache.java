package com.example.pixelworld.pencilsketch.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * One app-wide cache of decoded texture bitmaps, keyed by drawable id, so each stroke texture is
 * decoded once. It holds at most an eighth of the heap, counted in bitmap bytes.
 */
public class TextureCache {

    private static TextureCache cache;
    private final LruCache<Integer, Bitmap> memoryCache;

    private TextureCache() {
        // maxMemory() is a long, so an eighth of it is clamped to Integer.MAX_VALUE because
        // LruCache takes an int. A 512 MiB heap gives a 64 MiB cap.
        int maxBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        memoryCache = new LruCache<Integer, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(Integer key, Bitmap bitmap) {
                // Entries are weighed in bytes, so the cap counts bytes rather than bitmaps.
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Synchronized so two threads calling at once cannot each build a cache.
     */
    public static synchronized TextureCache getCache() {
        if (cache == null)
            cache = new TextureCache();
        return cache;
    }

    /** Returns the bitmap decoded for this drawable id, or null when it is not cached. */
    public Bitmap getBitmapFromMemCache(int resourceId) {
        return memoryCache.get(resourceId);
    }

    /** Keeps the bitmap for this drawable id; a null bitmap (a failed decode) is not kept. */
    public void addBitmapToMemoryCache(int resourceId, Bitmap bitmap) {
        if (bitmap != null)
            memoryCache.put(resourceId, bitmap);
    }
}
