// Stand-in for RxCache (com.zchu.rxcache): caches request results by key as JSON files (Gson) in
// one directory, each stamped with the time it was stored, and wraps Observables with a strategy.
package com.zchu.rxcache;

import com.google.gson.Gson;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.IObservableStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unlike the library, which is built through RxCache.Builder with a memory cache in front of a
 * size-limited disk cache, this stub is built from one directory, keeps no memory layer and never
 * evicts entries by size.
 */
public class RxCache {

    private final File dir;
    private final Gson gson = new Gson();

    public RxCache(File dir) {
        this.dir = dir;
    }

    public <T> ObservableTransformer<T, CacheResult<T>> transformObservable(final String key, final Type type,
                                                                           final IObservableStrategy strategy) {
        return new ObservableTransformer<T, CacheResult<T>>() {
            @Override
            public ObservableSource<CacheResult<T>> apply(Observable<T> upstream) {
                return strategy.execute(RxCache.this, key, upstream, type);
            }
        };
    }

    /** The value stored under key if it is younger than maxAgeMillis, else null. */
    public synchronized <T> T load(String key, Type type, long maxAgeMillis) {
        File file = file(key);
        if (!file.isFile()) return null;
        try {
            String text = read(file);
            int nl = text.indexOf('\n');
            long storedAt = Long.parseLong(text.substring(0, nl));
            if (System.currentTimeMillis() - storedAt >= maxAgeMillis) return null;
            return gson.fromJson(text.substring(nl + 1), type);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** Stores value under key, stamped now; a failed write only leaves the entry uncached. */
    public synchronized void save(String key, Object value) {
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((System.currentTimeMillis() + "\n" + gson.toJson(value)).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /** Removes every stored entry. */
    public synchronized void clear2() throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (!f.delete()) throw new IOException("cannot delete " + f);
        }
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(dir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
