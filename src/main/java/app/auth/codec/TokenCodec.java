/*
 * Turns MelvaVo tokens into strings and back; only fetchToken declares a checked Exception.
 */
package app.auth.codec;

import tokensdk.MelvaVo;

public interface TokenCodec {
    MelvaVo fetchToken(String raw, String tokenType) throws Exception;

    String serialize(MelvaVo token);

    MelvaVo deserialize(String raw);

    String encodeToString(byte[] input);
}
