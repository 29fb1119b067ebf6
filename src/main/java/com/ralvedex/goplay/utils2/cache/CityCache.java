package com.ralvedex.goplay.utils2.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.ralvedex.goplay.utils2.Md5Utils;

import java.io.File;
import java.io.IOException;

/**
 * Disk cache of city data (the city list, the selected city) as text under a key, kept in the
 * "city" folder of the app's cache dir. All instances share one DiskLruCache, so what one of
 * them saves the others read.
 */
public class CityCache {
    private static final int APP_VERSION = 1;
    private static final long MAX_SIZE = 1024 * 1024;
    private static DiskLruCache diskCache;

    /**
     * @throws IOException when the cache folder cannot be opened
     */
    public CityCache(Context context) throws IOException {
        synchronized (CityCache.class) {
            if (diskCache == null || diskCache.isClosed()) {
                diskCache = DiskLruCache.open(new File(context.getCacheDir(), "city"), APP_VERSION, 1, MAX_SIZE);
            }
        }
    }

    /**
     * The text saved under key, or null when there is none.
     */
    public String get(String key) {
        try {
            DiskLruCache.Snapshot snapshot = diskCache.get(toFileKey(key));
            if (snapshot == null) {
                return null;
            }
            try {
                return snapshot.getString(0);
            } finally {
                snapshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces what is saved under key. Failures are logged, never thrown.
     */
    public void save(String key, String value) {
        try {
            DiskLruCache.Editor editor = diskCache.edit(toFileKey(key));
            if (editor == null) {
                // Another edit of the same key is in progress.
                return;
            }
            try {
                editor.set(0, value);
            } catch (IOException e) {
                editor.abort();
                throw e;
            }
            editor.commit();
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * DiskLruCache takes only lower-case letters, digits, "_" and "-" as keys.
     */
    private static String toFileKey(String key) {
        return Md5Utils.md5(key);
    }
}
