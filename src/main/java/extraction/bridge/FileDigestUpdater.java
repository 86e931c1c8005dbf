/*
 * Feeds one region of a file to several MessageDigests; the region starts offset bytes into the
 * channel, and positions are relative to that start.
 */
package extraction.bridge;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileDigestUpdater implements DigestUpdater {
    public final FileChannel channel;
    public final long offset;
    public final long length;

    public FileDigestUpdater(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void updateDigests(MessageDigest[] digests, long position, int length) throws IOException {
        FileChannel channel = this.channel;

        long off1 = offset;
        long off2 = position;

        FileChannel.MapMode mode = FileChannel.MapMode.READ_ONLY;
        // The length parameter shadows the field, so each call maps length bytes at offset +
        // position, e.g. offset 100, position 20, length 8 maps file bytes 120 to 127.
        MappedByteBuffer byteBuffer = channel.map(mode, off1 + off2, length);

        byteBuffer.load();
        for (MessageDigest digest : digests) {
            // update(ByteBuffer) consumes the buffer up to its limit, so rewinding is needed for
            // each digest after the first to see the same bytes.
            byteBuffer.position(0);
            digest.update(byteBuffer);
        }
    }

    @Override
    public long getDataLength() {
        return length;
    }
}
