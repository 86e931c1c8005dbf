/*
 * Exposes a window of another data source. Both bounds are clamped to that source's size, so the
 * window never starts below 0 or ends past the source's end.
 */
package extraction.bridge;

import java.io.IOException;
import java.io.InputStream;

public final class SlicedDataSource extends DataSource {
    public final DataSource source;
    public final long start;
    public final long end;

    public SlicedDataSource(com.google.android.play.core.assetpacks.d0_2 source, long offset, long length) {
        this.source = source;
        this.start = clampOffset(offset);
        // start is clamped first and end is derived from it, e.g. source size 100, offset 30,
        // length 100 give start 30, end 100 and size 70.
        this.end = clampOffset(this.start + length);
    }

    /**
     * Clamps into the range 0 to source.size(), inclusive, reading the source's size on each call.
     */
    public long clampOffset(long offset) {
        if (offset < 0) {
            return 0;
        }
        if (offset > this.source.size()) {
            return this.source.size();
        }
        return offset;
    }

    @Override
    public long size() {
        return this.end - this.start;
    }

    @Override
    public InputStream openStream(long offset, long length) throws IOException {
        // Offsets are relative to start: with start 30, offset 50 and length 40, it opens source
        // bytes 80 up to 100, a length of 20.
        long postStart = clampOffset(this.start + offset);
        long postEnd = clampOffset(postStart + length);
        long newLength = postEnd - postStart;
        return this.source.openStream(postStart, newLength);
    }

    @Override
    public void close() throws IOException {
    }
}
