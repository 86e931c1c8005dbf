/*
 * Caches LoadPath instances by TypeKey and keeps one atomically replaceable TypeKey.
 */
package app.registry;

import androidx.collection.ArrayMap;

import app.transcode.IdentityTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import key.TypeKey;

import com.bumptech.glide.load.engine.LoadPath;
import load.TranscodePath;

public final class LoadPathCache {
    /**
     * This is a shared Object-to-Object load path built once when the class loads. Its single
     * transcode path has an empty list and an identity transcoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY_LOADPATH;

    public final ArrayMap<TypeKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();

    public final AtomicReference<TypeKey> lastKey = new AtomicReference<>();

    static {
        EMPTY_LOADPATH = new LoadPath<>(Object.class, Object.class, Object.class,
                Collections.singletonList(
                        new TranscodePath<>(Object.class, Object.class, Object.class,
                                Collections.emptyList(), new IdentityTranscoder<>(), null)),
                null);
    }
}
