/*
 * Supplies a throwable's printed stack trace, including its causes, as one string. Each get call
 * prints it again into a fresh StringWriter.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableText implements ThrowableLog.TextSupplier {
    public final Throwable cause;

    public ThrowableText(Throwable throwable) {
        this.cause = throwable;
    }

    @Override
    public final String get() {
        StringWriter writer = new StringWriter();
        this.cause.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
