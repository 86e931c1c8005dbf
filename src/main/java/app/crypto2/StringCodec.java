/*
 * Signs a payload with a secret byte key, or encodes a pipe-delimited builder; either may return
 * null.
 */
package app.crypto2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.encoding.PipeDelimitedBuilder;

public interface StringCodec {
    @Nullable
    String sign(@NonNull String payload, @NonNull byte[] secret);

    @Nullable
    String encode(@NonNull PipeDelimitedBuilder builder);
}
