/*
 * Reads text lines from a file stream through an 8192-byte buffer and accepts only one charset.
 * The unread bytes run from pos up to end in buffer. readLine returns a line found there directly;
 * a line that runs past the buffer is copied across refills into a growing byte stream. readLine
 * and close both lock on the stream, and close sets buffer to null, which later reads treat as
 * closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final InputStream stream;
    public final Charset charset;

    public byte[] buffer;
    
    public int pos;
    
    public int end;

    /**
     * A null charset throws NullPointerException. Any charset other than IoUtils.SUPPORTED_CHARSET
     * throws IllegalArgumentException.
     */
    public LineReader(final FileInputStream stream, final Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        } else if (!charset.equals(IoUtils.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Reads the next line without its "\n" or "\r\n" ending; throws EOFException when the stream ends first.
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                final int control = buffer.length;
                final int read = stream.read(buffer, 0, control);

                if (read == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = read;
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // A carriage return directly before the newline is dropped. For the bytes a b
                    // \r \n with pos 0, i is 3 and lineEnd is 2, so the result is "ab" and pos
                    // becomes 4.
                    final int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    final String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // No newline remains in the buffer, so the rest of the line is collected here.
            // toString drops one trailing carriage return, which also covers a \r\n pair split
            // across two reads.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    final int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (final UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, (end - pos));

                // Setting end to -1 first means a failing read leaves pos at or above end. The
                // next call then refills the buffer instead of rereading old bytes.
                end = -1;
                final int length = buffer.length;
                end =  stream.read(buffer, 0, length);
                // At end of stream the bytes gathered so far are dropped, so no partial last line
                // is returned.
                if (end == -1) {
                    throw new EOFException();
                }
                pos = 0;

                for (int index = pos; index != end; ++index) {
                    if (buffer[index] == '\n') {
                        if (index != pos) {
                            out.write(buffer, pos, index - pos);
                        }
                        pos = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // Closing twice is harmless: the second call finds buffer already null and does
            // nothing.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
