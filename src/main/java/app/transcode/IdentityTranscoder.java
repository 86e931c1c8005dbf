package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import u1.h_2;

import w1.w_2;

/**
 * Returns its input unchanged. It holds no state, so the single shared INSTANCE serves every type.
 */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Nullable
    @Override
    public final w_2<Z> transcode(
            @NonNull w_2<Z> toTranscode,
            @NonNull h_2 options) {
        return toTranscode;
    }
}
