/*
 * Presents credit card rewards downloaded from a fixed address. refresh fires the request, and the
 * listener reports either the rewards or a fatal error message to the view. A failed network call
 * and a failure while handling the body both log a tagged message and send message code 1 with the
 * general fatal error text.
 */
package rewards

import android.content.Context
import com.google.gson.Gson
import com.google.gson.p_2
import java.io.IOException
import listener.MessageListener.ResultListener
import app.logging3.MessageLogger
import app.network3.NetworkService
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.rewards.logic.providers.CreditCardRewards
import presenter.BasePresenter
import app.screen.ScreenActions
import rewards.view.CreditCardRewardsView

internal class CreditCardRewardsProvider constructor(
    private val networkRequestProvider: NetworkService,
    private val analyticsProvider: MessageLogger,
    private val buildUtilsProvider: ScreenActions,
    private val context: Context
) : BasePresenter<ResultListener<CreditCardRewards>>(
    ResultListener::class.java as Class<ResultListener<CreditCardRewards>>
), CreditCardRewardsView {

    override fun refresh() {
        buildUtilsProvider.apply {
            hideProgress()
            onCancel()
        }
        networkRequestProvider.downloadFile("https://www.bank.example/content/rewardsinfo", object : NetworkService.ErrorListener {
            override fun onNetworkError(e: IOException?) {
                analyticsProvider.logTagged("CreditCardRewardsProvider", "$e" + "Unable to load credit card rewards from CMS")
                view.onMessage(1, context.getString(R.string.general_fatal_error))
            }

            override fun onMessage(responseBody: String) {
                try {
                    // Only exceptions of type p_2 are caught here; any other exception thrown by
                    // this call is not.
                    val creditCardRewards = Gson().f(CreditCardRewards::class.java, responseBody)
                    // A null result or an empty rewards list reports nothing to the view, neither
                    // success nor error.
                    if (null != creditCardRewards && creditCardRewards.rewards.isNotEmpty()) {
                        view.onSuccess(creditCardRewards)
                    }
                } catch (exception: p_2) {
                    analyticsProvider.logTagged("CreditCardRewardsProvider", "Unable to parse response: exception=$exception")
                    view.onMessage(1, context.getString(R.string.general_fatal_error))
                }
            }
        })
    }
}
