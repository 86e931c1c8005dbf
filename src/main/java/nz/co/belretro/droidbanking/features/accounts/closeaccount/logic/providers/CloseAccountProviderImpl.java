/*
 * Runs the account-closing operations behind CloseAccountView and reports each outcome to the
 * listener held in `view`. transferAndCloseAccount submits a transfer-and-close request and
 * closeAccount sends a DELETE. Each one wraps the network callbacks in an anonymous listener that
 * turns null messages into empty strings and forwards them to `view`. On success both paths remove
 * the closed account from the repository's current AccountList, which is the same list canClose
 * counts accounts in, so a later canClose sees the removal. Callbacks read `view` when they fire,
 * so the listener set by setCloseListener at that moment receives the result.
 */
package nz.co.belretro.droidbanking.features.accounts.closeaccount.logic.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonSyntaxException;

import presenter.BasePresenter;
import presenter.ProxyFactory;

import java.lang.reflect.Type;
import java.util.Arrays;

import app.network3.NetworkService;

import accounts3.AccountRepository;
import account.closeaccount.CloseAccountView;
import app.account.AccountList;
import app.currency2.Currency;
import app.logging3.MessageLogger;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponse;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountErrorResponseWrapper;
import nz.co.belretro.droidbanking.features.accounts.closeaccount.model.CloseAccountRequest;
import nz.co.belretro.droidbanking.receipt.BalanceDto;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class CloseAccountProviderImpl extends BasePresenter<CloseAccountView.CloseAccountListener>
        implements CloseAccountView {

    /**
     * Used only to look up the not-available text given to amounts in a close error body.
     */
    @NonNull
    public final Context context;
    public final NetworkService client;
    public final AccountRepository accountRepository;
    public final MessageLogger errorReporter;
    /**
     * Only its onSessionRefresh is called, after a transfer-and-close has updated the account list
     * and balances and before the listener hears onSuccess.
     */
    public final SessionStateListener accountsCache;

    public CloseAccountProviderImpl(
            @NonNull Context context,
            @NonNull NetworkService client,
            @NonNull AccountRepository accountRepository,
            @NonNull MessageLogger errorReporter,
            @NonNull SessionStateListener accountsCache) {
        super(CloseAccountView.CloseAccountListener.class);
        this.context = context;
        this.client = client;
        this.accountRepository = accountRepository;
        this.errorReporter = errorReporter;
        this.accountsCache = accountsCache;
    }

    /**
     * Submits a CloseAccountRequest naming the contra account to the closing account's
     * transferAndClose path. For accountId "abc" the path is "/api/accounts/abc/transferAndClose"
     * and the body is a JSON object holding contraAccountHashId.
     */
    @Override
    public final void transferAndCloseAccount(
            @NonNull final String accountId, @NonNull final String contraAccountId) {

        CloseAccountRequest closeAccountRequest = new CloseAccountRequest();

        closeAccountRequest.contraAccountHashId = contraAccountId;

        // A Gson tree of a plain object is a JSON object, so getAsJsonObject succeeds; the tree is
        // turned back into a string for the request body.
        final JsonElement js = new Gson().toJsonTree(closeAccountRequest).getAsJsonObject();

        final String path = "/api/accounts/" + accountId + "/transferAndClose";

        client.submitTransfer(
                "TransferAndCloseAccount",
                path,
                js.toString(),
                new NetworkService.ServerErrorListener() {
                    @Override
                    public final void onRequestFailure(int statusCode, @Nullable String errorMessage) {
                        // Null messages become "" so the listener never receives null;
                        // onRequestFailure keeps the status code, while onError drops it.
                        view.onHttpError(statusCode, errorMessage == null ? "" : errorMessage);
                    }

                    @Override
                    public final void onError(int statusCode, @Nullable String errorMessage) {
                        view.onFailure(errorMessage == null ? "" : errorMessage);
                    }

                    @Override
                    public final void onResponse(@Nullable String json) {
                        // Both ids are looked up in the repository; the target account is only
                        // checked for presence and is not otherwise used.
                        final Account closeAccount = accountRepository.getAccountByName(accountId);
                        final Account targetAccount =
                                accountRepository.getAccountByName(contraAccountId);
                        final AccountList allAccounts = accountRepository.getCurrentAccountList();

                        // If either account or the list is missing, or the body is empty or blank,
                        // the result is onHttpError with status 0 and an empty message, even
                        // though this is the response callback.
                        if (closeAccount != null
                                && targetAccount != null
                                && allAccounts != null
                                && !StringUtil.isBlank(json)) {

                            BalanceDto closedAccount = null;
                            try {
                                // A malformed body is logged and leaves closedAccount null, which
                                // then takes the same onHttpError(0, "") route.
                                closedAccount = new Gson().fromJson(json, BalanceDto.class);
                            } catch (JsonSyntaxException e) {
                                errorReporter.logException(new Throwable(
                                        "CloseAccountProvider", e));
                            }
                            if (closedAccount != null) {
                                // remove the account to be closed from the list
                                allAccounts.removeAccount(closeAccount);

                                // update the balances from the response
                                accountRepository.setBalances(
                                        Arrays.asList(closedAccount));

                                // The list removal and balance update happen before the refresh
                                // and before onSuccess, so both fire with the repository already
                                // changed.
                                accountsCache.onSessionRefresh();

                                view.onSuccess();
                            } else {
                                view.onHttpError(0, "");
                            }
                        } else {
                            view.onHttpError(0, "");
                        }
                    }

                    @Override
                    public final void onServerError(
                            int httpError,
                            @NonNull String message,
                            @Nullable String returnMessage) {
                        // Only returnMessage reaches the listener; the status code and the second
                        // message are dropped.
                        view.onFailure(returnMessage == null ? "" : returnMessage);
                    }
                });
    }

    /**
     * True only when closing is enabled, the account is savings, a closable account or product
     * type, or ZensaZo, closure is not blocked, and the account list is loaded.
     */
    @Override
    public final boolean canClose(@NonNull Account account) {
        boolean canClose = false;

        if (accountRepository.isCloseAccountEnabled()
                && (account.isSavings()
                || account.isClosableAccountType()
                || account.isClosableProductType()
                || account.isZensaZo())
                && !account.isClosureBlocked()) {
            // A null list leaves canClose false even for an otherwise eligible account.
            AccountList accountList = accountRepository.getCurrentAccountList();
            if (accountList != null) {
                // Savings is tested before ZensaZo, so an account that is both is counted only
                // among savings. The count includes the account itself when it is in the list.
                // With a single savings account the count is 1, so closing is refused.
                if (account.isSavings()) {
                    // allow close if more than one savings account, prevents closure
                    // of last available savings account
                    canClose = true;
                    int count = 0;
                    for (Account a : accountList)
                        if (a.isSavings()) count++;
                    if (count <= 1)
                        canClose = false;
                } else if (account.isZensaZo()) {
                    // allow close only if more than one ZensaZo account
                    canClose = true;
                    int count = 0;
                    for (Account a : accountList)
                        if (a.isZensaZo()) count++;
                    if (count <= 1)
                        canClose = false;
                } else {
                    // Other closable account or product types need no count, so even the last one
                    // of its kind can be closed.
                    canClose = true;
                }
            }
        }
        return canClose;
    }

    @Override
    public final void setCloseListener(@Nullable CloseAccountView.CloseAccountListener listener) {
        // Replaces `view` with a proxy for the new listener. Callbacks of requests already in
        // flight read the field when they fire, so they report to this listener.
        view = ProxyFactory.create(CloseAccountView.CloseAccountListener.class, listener);
    }

    /**
     * Sends DELETE for the account. On success the local copy is removed and ZensaZo state is
     * reset. A server error that carries a final balance goes to onErrorResponse, and any other
     * error goes to onFailure.
     */
    @Override
    public final void closeAccount(@NonNull final String hashedAccountId) {

        // Despite its name this is the account's own path, for example "/api/accounts/abc", and it
        // is the target of the DELETE.
        final String errorPath = "/api/accounts/" + hashedAccountId;

        client.delete(
                errorPath,
                new NetworkService.ResponseListener() {
                    @Override
                    public final void onHttpError(
                            int statusCode,
                            @Nullable String throwableMessage) {
                        view.onHttpError(statusCode, throwableMessage == null ? "" : throwableMessage);
                    }

                    @Override
                    public final void onFailure(int statusCode, @Nullable String throwableMessage) {
                        view.onFailure(throwableMessage == null ? "" : throwableMessage);
                    }

                    @Override
                    public final void onSuccess(@Nullable String jsonResponse) {
                        final Account errorAccount = accountRepository.getAccountByName(hashedAccountId);

                        final AccountList allAccounts = accountRepository.getCurrentAccountList();

                        // As in transferAndCloseAccount, a success for an account missing locally is
                        // reported as onHttpError(0, "").
                        if (allAccounts != null && errorAccount != null) {
                            // remove the account
                            allAccounts.removeAccount(errorAccount);
                            // resetZensaZo runs after every successful removal, whatever type the
                            // closed account had, and before onSuccess.
                            accountRepository.resetZensaZo();
                            view.onSuccess();
                        } else {
                            view.onHttpError(0, "");
                        }
                    }

                    public final void onServerError(int statusCode, @Nullable String returnMessage
                            ,
                                              @Nullable String json) {
                        // wrapper ends non-null only when the body parses, its generalErrors list
                        // is non-empty, and the first entry has errorCode
                        // "closeAccountHasFinalBalance" and a finalBalance. Every other case,
                        // including a null body, goes to onFailure.
                        CloseAccountErrorResponse wrapper = null;
                        if (json != null) {
                            try {
                                GsonBuilder gsonBuilder =
                                        new GsonBuilder();
                                // amounts are parsed as money, with a fallback text when not available
                                gsonBuilder.registerTypeAdapter(Money.class, new JsonDeserializer<Money>() {
                                    @Override
                                    public final Money deserialize(
                                            JsonElement element,
                                            Type type,
                                            JsonDeserializationContext jsonContext) throws JsonParseException {
                                        // Each Money field in the body is read from its string
                                        // form with the default currency, and the not-available
                                        // text is passed to MoneyKt.parse as its fallback.
                                        return MoneyKt.parse(element.getAsString(), Currency.DEFAULT,
                                                context.getString(R.string.AccountBalancesActivity_NotAvailable));
                                    }
                                });
                                // deserialise to wrapping object, this will deserialise the balances
                                Gson gson = gsonBuilder.create();
                                CloseAccountErrorResponseWrapper dto =
                                        gson.fromJson(
                                                json, CloseAccountErrorResponseWrapper.class);

                                //Do we have a final balance or not
                                if (dto != null && dto.balances.size() > 0) {
                                    wrapper = dto.balances.get(0);
                                    if (!wrapper.errorCode.equals("closeAccountHasFinalBalance")) {
                                        wrapper = null;
                                    }
                                    // A final-balance code without a finalBalance value is treated
                                    // as an ordinary failure.
                                    if (wrapper != null && wrapper.finalBalance == null) {
                                        wrapper = null;
                                    }
                                }

                            } catch (JsonSyntaxException e) {
                                errorReporter.logException(new Throwable(
                                        "CloseAccountProvider", e));
                                // A syntax error is logged and discards any partial result, so the
                                // listener gets onFailure.
                                wrapper = null;
                            }
                        }

                        if (wrapper == null) {
                            //We have some other error then a final balance error.
                            view.onFailure(returnMessage == null ? "" : returnMessage);
                        } else {
                            // The listener receives the server's message together with the parsed
                            // entry, whose finalBalance, accruedInterest and outstandingFees hold
                            // the amounts.
                            view.onErrorResponse(returnMessage == null ? "" : returnMessage,
                                    wrapper);
                        }
                    }
                });
    }
}
