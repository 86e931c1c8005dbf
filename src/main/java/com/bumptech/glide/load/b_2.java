/*
 * Reads the image type from a held ByteBuffer through the given parser, then passes the buffer to
 * p2.a_2.c.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class b_2 implements ImageHeaderParserUtils.TypeReader {
    public final ByteBuffer a;

    public b_2(ByteBuffer byteBuffer) {
        this.a = byteBuffer;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        ByteBuffer byteBuffer = this.a;
        try {
            return imageHeaderParser.getType(byteBuffer);
        } finally {
            // Sits in finally, so it runs both when the parser returns and when it throws.
            p2.a_2.c(byteBuffer);
        }
    }
}
