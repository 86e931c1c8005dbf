/*
 * Random-byte source that uses a new SecureRandom on each call: write fills the caller's array in
 * place, and size returns a random long.
 */
package app.crypto;

import androidx.compose.runtime.internal.StabilityInferred;

import java.security.SecureRandom;

import app.crypto2.ByteSink;

@StabilityInferred(parameters = 0)
public final class SecureRandomSource implements ByteSink {

    @Override
    public void write(byte[] bytes) {
        new SecureRandom().nextBytes(bytes);
    }

    @Override
    public long size() {
        return new SecureRandom().nextLong();
    }
}
