/*
 * Decides whether an image size may be used. A pixel size under 75 on either side fails. Any other
 * size gets a cached verdict on whether the process holds fewer than 750 open file descriptors.
 */
package app.image3;

import coil.size.PixelSize;
import coil.size.Size;

import java.io.File;

public final class FdLimitSizeResolver extends com.google.gson.internal.s_2 {
    /**
     * Starts true, so calls made before the first count accept the size.
     */
    public static volatile boolean cachedResult;
    public static volatile int checkCount;
    public static final FdLimitSizeResolver INSTANCE = new FdLimitSizeResolver();
    public static final File fdDirectory = new File("/proc/self/fd");

    static {
        cachedResult = true;
    }

    // Rejects small pixel sizes; otherwise re-counts the open file descriptors on every 50th call.
    @Override
    public final boolean B(Size size) {
        if (size instanceof PixelSize) {
            PixelSize pixelSize = (PixelSize) size;
            if (pixelSize.n < 75 || pixelSize.o < 75) {
                return false;
            }
        }
        boolean result;
        synchronized (this) {
            int i = checkCount;
            checkCount = i + 1;
            // checkCount is read before it is incremented. Calls that see i = 0 to 49 reuse
            // cachedResult. The call that sees i = 50 recounts the descriptors and resets
            // checkCount to 0.
            if (i >= 50) {
                checkCount = 0;
                String[] strArrList = fdDirectory.list();
                // A null listing counts as zero descriptors, so cachedResult becomes true.
                if (strArrList == null) {
                    strArrList = new String[0];
                }
                boolean z = (strArrList.length < 750) ? true : false;
                cachedResult = z;
            }
            result = cachedResult;
        }
        return result;
    }
}
