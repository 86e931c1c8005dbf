/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package otputil;

import java.util.Base64;

public final class Base64Codec {
    private Base64Codec() {
    }

    /** Base64 text of the bytes; a positive lineLength wraps lines (MIME style), 0 does not. */
    public static String base64Encode(int lineLength, byte[] data) {
        Base64.Encoder encoder = lineLength > 0 ? Base64.getMimeEncoder(lineLength, new byte[]{'\n'}) : Base64.getEncoder();
        return encoder.encodeToString(data);
    }

    /** The bytes of Base64 text (line breaks allowed); throws IllegalArgumentException on bad input. */
    public static byte[] base64Decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    /** The token serial number (decimal digits, dashes allowed) as a number. */
    public static long decodeSerial(String serialNumber) {
        return OtpUtils.parseNumber(10, serialNumber);
    }

    /** The number as 8 bytes, high byte first. */
    public static byte[] toKeyBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
