package extraction.bridge;

// Forwards to a provider that is set after construction.
public final class DelegatingProvider implements Provider {

    public Provider delegate;

    @Override
    public Object get() {
        if (delegate != null) {
            return delegate.get();
        }
        // Calling get before the delegate is assigned throws IllegalStateException.
        throw new IllegalStateException();
    }
}
