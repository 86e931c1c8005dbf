/*
 * Asks the given parser for the orientation of a held ByteBuffer, lending it the ArrayPool, then
 * passes the buffer to p2.a_2.c.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class d implements ImageHeaderParserUtils.OrientationReader {
    public final ByteBuffer a;
    public final ArrayPool b;

    public d(ByteBuffer byteBuffer, ArrayPool arrayPool) {
        this.a = byteBuffer;
        this.b = arrayPool;
    }

    @Override
    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        ByteBuffer byteBuffer = this.a;
        try {
            return imageHeaderParser.getOrientation(byteBuffer, b);
        } finally {
            // Placed in finally, so it runs whether the parser returns or throws.
            p2.a_2.c(byteBuffer);
        }
    }
}
