/*
 * Sends an upgrade request for an EFTPOS card and reports the outcome to the attached
 * CardConfirmListener. showEftposCard runs on a main-dispatcher coroutine scope: it builds the
 * request from the card number and fixed instance, OS and version values, then turns the response
 * into onCardUpgraded or a message passed to onConfirm. Network exceptions get their own messages,
 * and any other throwable is logged before a generic failure message is shown. disconnect detaches
 * the view and cancels the job that parents every coroutine launched here.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import android.content.Context
import androidx.annotation.StringRes
import cardmanagement.contracts.CardDetailsView
import app.coroutines3.DispatcherProvider
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging3.MessageLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import presenter.BasePresenter
import app.util2.AppUtils

class FlexiDebitProvider(
    private val flexiDebitService: FlexiDebitUpgradeApi,
    private val analyticsProvider: MessageLogger,
    coroutineDispatcherProvider: DispatcherProvider,
    private val context: Context
) : BasePresenter<CardDetailsView.CardConfirmListener>(CardDetailsView.CardConfirmListener::class.java), CardDetailsView {
    /**
     * With a SupervisorJob, one failed child does not cancel the scope, so later showEftposCard
     * calls can still launch; cancelling it in disconnect stops them all.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope =
        AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + job)

    /**
     * The listener added here is the one read by showMessage and the success branch.
     */
    override fun setConfirmListener(listener: CardDetailsView.CardConfirmListener) = addListener(listener)

    override fun showEftposCard(card: EftposCard) {
        scope.launch {
            try {
                val requestDTO = FlexiDebitUpgradeRequestDTO(
                    eftposCardNumber = card.cardNumber,
                    instanceName = "flexiDebitVisaUpgrade-MIB-Android",
                    operatingSystem = "android",
                    version = "2"
                )
                // Any exception from this call, or a RuntimeException thrown below, lands in one
                // of the catch blocks, so every outcome reaches the delegate as a message or
                // onCardUpgraded.
                val res = flexiDebitService.upgradeToFlexiDebit(requestDTO)
                // The body only counts when the HTTP call itself succeeded
                val flexiDebitUpgradeResponse = res.takeIf { it.raw().isSuccessful }?.body()
                // The branch order matters: the null check comes first so the later branches can
                // read fields. A missing submitId fails before the warning flag is looked at, so a
                // body of {warning: true, submitId: null} ends in the generic failure message, not
                // the warning.
                when {
                    flexiDebitUpgradeResponse == null -> {
                        throw RuntimeException("ApplyForFlexiDebitUpgrade $res")
                    }

                    flexiDebitUpgradeResponse.submitId == null -> {
                        throw RuntimeException("ApplyForFlexiDebitUpgrade SubmitId is null $res")
                    }

                    // A warning counts as a completed request, but the user sees a message instead
                    // of onCardUpgraded.
                    flexiDebitUpgradeResponse.warning == true -> {
                        showMessage(R.string.CardManagement_FlexiDebitUpgradeWarningMessage)
                    }

                    else -> {
                        listener?.onCardUpgraded()
                    }
                }
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                showMessage(R.string.CardManagement_FlexiDebitUpgradeFailureNoInternetMessage)
            } catch (e: NetworkErrorInterceptor.ServerUnreachableException) {
                showMessage(R.string.LogonConnectionErrors_BNZServerFailure_AuthenticatedMessage)
            } catch (e: Throwable) {
                // Only unexpected failures are logged, including the RuntimeExceptions thrown
                // above.
                analyticsProvider.logException(e)
                showMessage(R.string.CardManagement_FlexiDebitUpgradeFailureMessage)
            }
        }
    }

    // Passes the given string resource to the attached delegate, if there is one
    private fun showMessage(@StringRes messageId: Int) =
        listener?.onConfirm(context.getString(messageId))

    /**
     * Detaching first means no listener is left to receive messages from work that is still
     * finishing.
     */
    override fun disconnect() {
        detachView()
        job.cancel()
    }

    /**
     * Gson writes these private fields under the SerializedName keys, so operatingSystem goes out
     * as "os".
     */
    data class FlexiDebitUpgradeRequestDTO(
        @SerializedName("eftposCardNumber") private val eftposCardNumber: String? = null,
        @SerializedName("instanceName") private val instanceName: String? = null,
        @SerializedName("os") private val operatingSystem: String? = null,
        @SerializedName("version") private val version: String? = null
    ) : Serializable

    /**
     * Both fields are nullable so that absent JSON keys stay null, which the when block treats as
     * failure (submitId) or as no warning.
     */
    data class FlexiDebitUpgradeResponseDTO(
        @SerializedName("warning") val warning: Boolean? = null,
        @SerializedName("submitId") val submitId: Int? = null
    ) : Serializable
}
