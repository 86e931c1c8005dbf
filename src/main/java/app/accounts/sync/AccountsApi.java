package app.accounts.sync;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountListDto;

import retrofit2.http.GET;

/**
 * Api definition for fetching accounts from the backend.
 */
@SuppressWarnings("ALL")
public interface AccountsApi {

    /**
     * Fetches the list of accounts from the "/mib/api/accounts" endpoint as an
     * {@link AccountListDto}.
     *
     * @param continuation The continuation used for asynchronous execution.
     * @return A {@link Object} representing the asynchronous operation.
     * @throws IOException If an I/O error occurs while making the request.
     */
    @GET("/mib/api/accounts")
    Object fetchAccounts(Continuation<? super AccountListDto> continuation) throws IOException;
}
