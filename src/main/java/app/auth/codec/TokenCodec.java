package app.auth.codec;

import app.auth.EventLogger;

/**
 * Callers must handle or rethrow the checked exception that fetchToken declares.
 */
public interface TokenCodec {
    EventLogger fetchToken(String raw, String tokenType) throws Exception;

    String serialize(EventLogger token);

    EventLogger deserialize(String raw);

    String encodeToString(byte[] input);
}
