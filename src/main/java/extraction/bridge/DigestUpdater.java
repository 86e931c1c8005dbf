/*
 * Reports a data length and feeds data into several message digests at once, possibly failing with
 * IOException.
 */
package extraction.bridge;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestUpdater {
    long getDataLength();

    void updateDigests(MessageDigest[] messageDigests, long data, int length) throws IOException;
}
