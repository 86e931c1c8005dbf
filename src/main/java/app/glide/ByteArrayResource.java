/*
 * Wraps a byte array as a w_2 resource, reporting byte[] as its class and the array length as its
 * size.
 */
package app.glide;

import androidx.annotation.NonNull;

import w1.w_2;

public final class ByteArrayResource implements w_2<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // Rejects null up front, so get and getSize never dereference null.
        if (bytes == null) {
            throw new NullPointerException("Argument must not be null");
        } else {
            this.bytes = bytes;
        }
    }

    @Override
    @NonNull
    public final Class<byte[]> a() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final byte[] get() {
        return bytes;
    }

    @Override
    public final int getSize() {
        // For example, a 1024-byte array reports 1024.
        return bytes.length;
    }

    @Override
    public final void recycle() {
    }
}
