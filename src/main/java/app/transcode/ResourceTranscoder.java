package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import u1.h_2;

import w1.w_2;

public interface ResourceTranscoder<Z, R> {
    /**
     * May return null. The implementations here do so for input they cannot convert.
     */
    @Nullable
    w_2<R> transcode(@NonNull w_2<Z> toTranscode, @NonNull h_2 options);
}
