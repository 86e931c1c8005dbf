package injection;

public final class NoOpActionProvider implements fc.a_2 {
    /**
     * Each call builds a new NoOpAction; Holder keeps a single provider instance.
     */
    @Override
    public final Object get() {
        return new NoOpAction();
    }

    public static final class Holder {
        public static final NoOpActionProvider instance = new NoOpActionProvider();
    }
}
