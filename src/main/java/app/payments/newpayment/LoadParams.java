package app.payments.newpayment;

import app.accounts.AccountResource;
import app.callbacks2.ResultListener;

/**
 * Told the outcome of a DataSource load for a screen state: the created or found resource, or the
 * failure.
 */
public interface LoadParams extends ResultListener<AccountResource> {
}
