/*
 * Builds one pipe-delimited string in buffer: the constructor writes a leading 1, and each
 * appendEscaped call adds a '|' and one escaped value. For example, after appendEscaped("a|b%")
 * the buffer holds 1|a%7cb%25.
 */
package app.util.encoding;

import androidx.annotation.Nullable;

public final class PipeDelimitedBuilder {

    public final StringBuilder buffer = new StringBuilder();

    public PipeDelimitedBuilder() {
        StringBuilder sb = this.buffer;
        if (sb.length() > 0) {
            sb.append('|');
        }
        // The leading 1 is the first field, so every later value, even an empty string, gets a '|'
        // before it; appendEscaped("") leaves 1|.
        sb.append(1);
    }

    // Escapes '%' and '|' as %xx so values cannot break the delimiter; "nil" stands for null.
    public final void appendEscaped(@Nullable String value) {
        StringBuilder sb = this.buffer;
        if (sb.length() > 0) {
            sb.append('|');
        }
        String escaped;
        if (value == null) {
            escaped = "nil";
        } else if ("nil".equals(value)) {
            // A real "nil" string is written as %6eil so that it stays distinct from the null
            // marker.
            escaped = "%6eil";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                int c = value.charAt(i);
                if (c == '%' || c == '|') {
                    String hexString = Integer.toHexString(c);
                    if (hexString.length() == 1) {
                        hexString = "0".concat(hexString);
                    }
                    builder.append('%');
                    builder.append(hexString);
                } else {
                    builder.append((char) c);
                }
            }
            escaped = builder.toString();
        }
        sb.append(escaped);
    }
}
