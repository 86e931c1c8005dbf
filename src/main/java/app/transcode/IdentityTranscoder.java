/*
 * Pass-through transcoder for when no conversion is needed: transcode returns the same resource
 * object and ignores Options.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * One shared stateless instance; callers cast it to the type they need.
     */
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Nullable
    @Override
    public final Resource<Z> transcode(
            @NonNull Resource<Z> toTranscode,
            @NonNull Options options) {
        return toTranscode;
    }
}
