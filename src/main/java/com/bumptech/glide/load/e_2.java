/*
 * Asks the given parser for the orientation of a held InputStream, lending it the ArrayPool, then
 * resets the stream.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public final class e_2 implements ImageHeaderParserUtils.OrientationReader {
    public final InputStream a;
    public final ArrayPool b;

    public e_2(InputStream inputStream, ArrayPool arrayPool) {
        this.a = inputStream;
        this.b = arrayPool;
    }

    @Override
    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        InputStream inputStream = this.a;
        try {
            return imageHeaderParser.getOrientation(inputStream, b);
        } finally {
            // Resetting in finally returns to the stream's mark even on failure, so another reader
            // can reuse the same stream.
            inputStream.reset();
        }
    }
}
