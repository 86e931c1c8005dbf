/*
 * Lets callers load an account's details, build an Intent for an account and test whether an
 * account is supported.
 */
package accounts.actions;

import android.content.Intent;

import kotlin.Unit;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

public interface AccountIntentProvider {
    /**
     * Callers must handle NoInternetConnectionException as well as any other Exception this
     * declares.
     */
    Object loadAccountDetails(String accountId, kotlin.coroutines.Continuation<? super Unit> continuation) throws NetworkErrorInterceptor.NoInternetConnectionException, Exception;

    Intent buildIntent(Account account);

    boolean isSupported(Account account);
}
