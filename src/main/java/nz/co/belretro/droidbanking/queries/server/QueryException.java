/*
 * Abstract checked base for query failures, built from either a detail message or a wrapped cause.
 */
package nz.co.belretro.droidbanking.queries.server;

public abstract class QueryException extends Exception {

    private static final long serialVersionUID = 1L;

    public QueryException(String detailMessage) {
        super(detailMessage);
    }

    public QueryException(Throwable throwable) {
        super(throwable);
    }

}
