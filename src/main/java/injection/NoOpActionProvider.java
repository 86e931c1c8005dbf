/*
 * A raw Provider that builds a new NoOpAction on every get. Holder keeps one shared provider,
 * created when Holder is first loaded.
 */
package injection;

public final class NoOpActionProvider implements javax.inject.Provider {
    @Override
    public final Object get() {
        return new NoOpAction();
    }

    public static final class Holder {
        public static final NoOpActionProvider instance = new NoOpActionProvider();
    }
}
