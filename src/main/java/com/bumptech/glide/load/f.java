/*
 * Reads the image orientation from a file descriptor. The descriptor from the rewinder's c() is
 * wrapped in a RecyclableBufferedInputStream, and one ArrayPool serves both that stream and the
 * parser. Success and failure both end with b() on the stream, when it exists, and c() on the
 * rewinder.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;

public final class f implements ImageHeaderParserUtils.OrientationReader {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public f(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool arrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = arrayPool;
    }

    @Override
    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        ArrayPool arrayPool = this.b;
        ParcelFileDescriptorRewinder parcelFileDescriptorRewinder = this.a;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        int orientation;
        try {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.c().getFileDescriptor()), arrayPool);
            orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, arrayPool);
        } catch (Throwable th) {
            // The stream is null only if opening it threw, and then there is no stream to call b()
            // on.
            if (recyclableBufferedInputStream != null) {
                recyclableBufferedInputStream.b();
            }
            parcelFileDescriptorRewinder.c();
            throw th;
        }
        // Cleanup after success matches the catch path, and orientation stays in a local until
        // cleanup finishes.
        recyclableBufferedInputStream.b();
        parcelFileDescriptorRewinder.c();
        return orientation;
    }
}
