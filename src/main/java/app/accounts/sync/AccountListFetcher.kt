/*
 * Fetches the account list over the network and passes the parsed result, or an error, to the
 * presenter's view; listeners are added to that view through registerListener. onRefreshRequested
 * sends one JSON query, and its callback object routes each outcome. Server errors go to onError
 * with a generic fatal message. Failed requests, empty bodies and unparseable JSON go to onMessage
 * with a generic non-fatal message. A Gson instance built once for the account-list type does the
 * parsing.
 */
package app.accounts.sync

import android.content.Context

import vk.accounts.AccountListSource
import app.accounts2.AccountListCallback
import app.connection.ListenableConnection.ResultListener
import app.logging3.MessageLogger
import app.network3.NetworkService
import presenter.BasePresenter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDtoDeserializer

/**
 * Class used for fetching the account list from the API.
 *
 */
class AccountListFetcher(val analyticsProvider: MessageLogger, val context: Context,
                              val networkRequestProvider: NetworkService) :
        BasePresenter<ResultListener<List<AccountDto>>>(ResultListener::class.java as Class<ResultListener<List<AccountDto>>>),
        AccountListCallback {

    /**
     * The deserializer is registered for ACCOUNT_LIST_TYPE, so it applies only when fromJson is
     * called with that same type, as onResponse does.
     */
    private val gson: Gson = GsonBuilder().run {
        registerTypeAdapter(AccountListSource.ACCOUNT_LIST_TYPE, AccountDtoDeserializer)
        create()
    }

    override fun registerListener(resultListener: ResultListener<List<AccountDto>>) = addListener(resultListener)

    override fun onRefreshRequested() {
        networkRequestProvider.buildJsonQuery("JsonAccountList", "/api/accounts",
                object : NetworkService.RequestListener {
                    // Only the log receives the server's message; the user sees a generic fatal
                    // string, with the response code passed through.
                    override  fun onError(responseCode : Int, errMsg: String?){
                        analyticsProvider.logWarning("$errMsg");
                        view.onError(responseCode, context.getString(R.string.Error_GenericFatal));
                    }

                    // Reports through onMessage rather than onError, so the view treats this as
                    // recoverable.
                    override fun onRequestFailure(responseCode: Int, errorMsg: String?) {
                        analyticsProvider.logWarning(errorMsg)
                        view.onMessage(responseCode, context.getString(R.string.Error_GenericNonFatal))
                    }

                    // The response body arrives here. A null body or any parse failure is reported
                    // through onRequestFailure, which is a non-fatal error with code 0, not a fatal one.
                    override  fun onResponse(result: String?){
                        if(result == null){
                            onRequestFailure(0, "Null result from api")
                            return
                        }
                        try {
                            // Because view.onSuccess sits inside the try, an exception thrown by
                            // the view is also caught and reported as invalid JSON.
                            val accountListDto = gson.fromJson<List<AccountDto>>(result, AccountListSource.ACCOUNT_LIST_TYPE)
                            view.onSuccess(accountListDto)
                        }catch(exception : Exception){
                            onRequestFailure(0, "Invalid json returned from api");
                        }
                    }
                })
    }
}
