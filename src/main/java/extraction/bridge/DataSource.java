/*
 * Readable byte range with a known size() whose parts are opened as streams through
 * openStream(offset, length).
 */
package extraction.bridge;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class DataSource implements Closeable {
    public abstract long size();

    public abstract InputStream openStream(long offset, long length) throws IOException;
}
