/*
 * Checked query failure that pairs a non-null message with a public retryable flag, fixed when the
 * exception is built.
 */
package nz.co.belretro.droidbanking.queries.server;

import androidx.annotation.NonNull;

public final class RetryableQueryException extends QueryException {

    private static final long serialVersionUID = 1L;
    public final boolean retryable;

    public RetryableQueryException(@NonNull String detailMessage, boolean retryable) {
        super(detailMessage);
        this.retryable = retryable;
    }

}
