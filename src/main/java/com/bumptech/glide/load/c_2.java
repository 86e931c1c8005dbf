/*
 * Reads the image type from a file descriptor. The descriptor from the rewinder's c() is wrapped
 * in a RecyclableBufferedInputStream that draws on the pool, and the parser reads from that
 * stream. On success and on failure alike, the code then calls b() on the stream and c() on the
 * rewinder.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;

public final class c_2 implements ImageHeaderParserUtils.TypeReader {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public c_2(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool arrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = arrayPool;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
        ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = this.a;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        ImageHeaderParser.ImageType type;
        try {
            // If this constructor throws, the stream variable stays null, so the catch block skips
            // b().
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.c().getFileDescriptor()), b);
            type = imageHeaderParser.getType(recyclableBufferedInputStream);
        } catch (Throwable th) {
            if (recyclableBufferedInputStream != null) {
                recyclableBufferedInputStream.b();
            }
            // Runs before the rethrow so that failure ends with the same rewinder call as success.
            parcelFileDescriptorRewinder.c();
            throw th;
        }
        // The type is held in a local so this cleanup can run before it is returned.
        recyclableBufferedInputStream.b();
        parcelFileDescriptorRewinder.c();
        return type;
    }
}
