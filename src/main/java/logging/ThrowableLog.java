/*
 * Defers building throwable text: of wraps a throwable in a Message whose toString asks its
 * TextSupplier again on every call.
 */
package logging;

public abstract class ThrowableLog {
    public static final class Message {
        public final TextSupplier text;

        public Message(TextSupplier provider) {
            this.text = provider;
        }

        @Override
        public final String toString() {
            return this.text.get();
        }
    }

    public interface TextSupplier {
        String get();
    }

    public static Message of(Throwable throwable) {
        // A null throwable yields null rather than a Message.
        if (throwable == null) {
            return null;
        }
        return new Message(new ThrowableText(throwable));
    }
}
