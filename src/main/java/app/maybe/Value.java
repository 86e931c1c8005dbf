/*
 * Abstract Maybe branch with three subtypes, each exposing a shared INSTANCE. Present overrides
 * isEmpty to true and Loading gets true from the base check, so only Missing reports false.
 */
package app.maybe;

public abstract class Value extends Maybe {
    public static final class Loading extends Value {
        public static final Loading INSTANCE = new Loading();

    }

    public static final class Missing extends Value {
        public static final Missing INSTANCE = new Missing();

    }

    public   static final class Present extends Value {
        public static final Present INSTANCE = new Present();
        @Override
        public final boolean isEmpty() {return true;}

    }
}
