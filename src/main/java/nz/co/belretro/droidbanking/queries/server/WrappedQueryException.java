/*
 * Final query exception that only wraps a throwable as its cause and has no message-only
 * constructor.
 */
package nz.co.belretro.droidbanking.queries.server;

public final class WrappedQueryException extends QueryException {

    private static final long serialVersionUID = 7208197832881827050L;

    public WrappedQueryException(Throwable throwable) {
        super(throwable);
    }

}
