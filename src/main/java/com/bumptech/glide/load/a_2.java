/*
 * Reads the image type from a held stream through the given parser, resetting the stream afterward
 * even if parsing throws.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 implements ImageHeaderParserUtils.TypeReader {
    public final InputStream a;

    public a_2(InputStream inputStream) {
        this.a = inputStream;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        InputStream inputStream = this.a;
        try {
            return imageHeaderParser.getType(inputStream);
        } finally {
            // Returns to the stream's mark so a later reader sees the same bytes again.
            inputStream.reset();
        }
    }
}
