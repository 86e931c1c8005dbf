package app.errors4;

public final class UnexpectedStateError extends Error {
    public UnexpectedStateError(String message) {
        super(message);
    }
}
