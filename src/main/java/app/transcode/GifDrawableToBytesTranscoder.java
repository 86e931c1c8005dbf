/*
 * Produces a byte-array resource holding the data buffer reached through the h2.c_2 drawable's
 * n.a.a chain. The input resource is not recycled, and Options are ignored.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class GifDrawableToBytesTranscoder implements ResourceTranscoder<h2.c_2, byte[]> {
    @Nullable
    @Override
    public final Resource<byte[]> transcode(
            @NonNull Resource<h2.c_2> toTranscode,
            @NonNull Options options) {
        h2.c_2 gifDrawable = toTranscode.get();
        // asReadOnlyBuffer gives an independent position and limit, so reading here never moves
        // the drawable's own buffer.
        ByteBuffer byteBuffer = gifDrawable.n.a.a.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = p2.a_2.a;
        p2.a_2.b_2 backingArray;
        // array() is only called on a writable, array-backed buffer, since read-only buffers throw
        // ReadOnlyBufferException from it.
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            backingArray = new p2.a_2.b_2(array, arrayOffset, limit);
        } else {
            backingArray = null;
        }
        byte[] bytes;
        // Reuse the backing array when it covers the whole buffer, otherwise copy the contents.
        if (backingArray != null && backingArray.a == 0 && backingArray.b == backingArray.c.length) {
            bytes = byteBuffer.array();
        } else {
            ByteBuffer readOnly = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            // Position is reset to 0 first, so the copy holds bytes 0 up to limit; for example, a
            // limit of 1200 gives a 1200-byte array whatever the earlier position was.
            readOnly.get(bytes);
        }
        return new e2.b_2(bytes);
    }
}
