/*
 * Adapts a ByteBuffer to e_2: the nested Factory wraps a ByteBuffer handed over as Object, and
 * each call to a() rewinds before returning, so repeated reads start at the beginning. b() does
 * nothing.
 */
package app.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.e_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Hands out the wrapped buffer rewound to position 0.
 */
public final class ByteBufferRewinder implements e_2 {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static final class Factory implements e_2.a_2 {
        @Override
        @NonNull
        public final Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        @NonNull
        public final e_2 b(Object data) {
            // Unchecked cast; a non-ByteBuffer argument throws ClassCastException.
            return new ByteBufferRewinder((ByteBuffer) data);
        }
    }

    @Override
    public final void b() {
    }

    @Override
    @NonNull
    public final Object a() throws IOException {
        ((Buffer) this.buffer).position(0);
        // Only the position changes; the limit stays, and the same buffer instance is returned,
        // not a copy.
        return this.buffer;
    }
}
