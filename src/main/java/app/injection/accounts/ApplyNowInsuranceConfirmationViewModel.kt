/*
 * Drives the insurance confirmation screen by posting a digital quote request when the user
 * confirms. insuranceType and customerRelationship must be set before onOkButtonTapped. A
 * successful request emits an ACTION_VIEW intent for the returned handover URL, and any other
 * result sets Error. Work runs in a main-dispatcher scope under scopeJob, which onCleared cancels.
 */
package app.injection.accounts

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.applynow.providers.DigitalQuoteApi
import app.coroutines3.DispatcherProvider
import app.darktheme.DarkThemeStore
import app.injection.accounts.ApplyNowInsuranceConfirmationUiState.Error
import app.injection.accounts.ApplyNowInsuranceConfirmationUiState.Loading
import logging.Logger
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import styleguide.getThemeColor
import app.util2.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.apply.applynow.logic.models.DigitalQuote
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ApplyNowInsuranceConfirmationViewModel(
    val app: Application,
    val sessionProvider: AccountRepository,
    val androidFrameworkClassFactory: AndroidFacade,
    val crashlyticsProvider: ErrorLogger,
    coroutineDispatcherProvider: DispatcherProvider,
    private val generalInsuranceQuotesService: DigitalQuoteApi,
    val eventLoggerProvider: EventLogger,
    private val darkThemeProvider: DarkThemeStore
) : AndroidViewModel(app) {
    /**
     * Must be assigned before onOkButtonTapped; its apiCode becomes the quote's product.
     */
    lateinit var insuranceType: InsuranceType
    /**
     * Must be assigned before onOkButtonTapped; supplies the customer number and the joint or
     * individual type.
     */
    lateinit var customerRelationship: CustomerRelationship
    /**
     * Starts as Loading; within this class only onOkButtonTapped changes it.
     */
    val state: MutableState<ApplyNowInsuranceConfirmationUiState> = mutableStateOf(
        Loading
    )
    /**
     * Parent of every coroutine launched here, so cancelling it stops an in-flight request.
     */
    private val scopeJob = Job()
    private val coroutineScope =
        AppUtils.createCoroutineScope(coroutineDispatcherProvider.mainDispatcher + scopeJob)

    //NavigationIntents
    val successIntent = SingleLiveEvent<Intent>()
    val failureIntent = SingleLiveEvent<Intent>()
    val intents = NavigationIntents(
        primaryIntent = successIntent,
        secondaryIntent = failureIntent
    )

    fun onOkButtonTapped() {
        coroutineScope.launch {
            try {
                // Built before Loading is set, so an unassigned lateinit or a non-numeric customer
                // number throws straight into the catch and ends in Error.
                val digitalQuote = DigitalQuote(
                    customerNumber = customerRelationship.customerNumber.toInt(),
                    customerRelationshipType = if (customerRelationship.jointCustomer)
                        DigitalQuote.CustomerRelationshipType.JOINT
                    else DigitalQuote.CustomerRelationshipType.INDIVIDUAL,
                    product = insuranceType.apiCode
                )

                state.value = Loading

                // Any exception raised by this call is handled by the catch below.
                val response = generalInsuranceQuotesService.postDigitalQuote(digitalQuote)
                if (response.isSuccessful) {
                    // A null body makes this throw, which the catch turns into Error. On success
                    // the state stays Loading and successIntent drives navigation.
                    val responseBody = response.body()!!
                    successIntent.value = androidFrameworkClassFactory.newActionIntentWithData(
                        Intent.ACTION_VIEW,
                        responseBody.webHandoverURL,
                    )
                    logGetQuoteOutcome(success = true)
                } else {
                    // Only the code and message are logged; the error body is not read.
                    Logger.d("Response failed - code: ${response.code()}; message: ${response.message()}")
                    logGetQuoteOutcome(success = false)
                    state.value = Error
                }
            } catch (e: Exception) {
                // A failure is logged locally, sent to crashlyticsProvider and recorded as a
                // Failure outcome, in that order.
                Logger.e(e)
                crashlyticsProvider.logError(e)
                logGetQuoteOutcome(success = false)
                state.value = Error
            }
        }
    }

    /**
     * Sends one analytics event with a fixed id and an Outcome of Success or Failure.
     */
    private fun logGetQuoteOutcome(success: Boolean) {
        val outcome = if (success) "Success" else "Failure"
        val eventBuilder = EventLoggerProvider.EventBuilder()
        eventBuilder.setId("IAGGetQuoteInsuranceFlow:apiCall")
        eventBuilder.putData("Outcome", outcome)
        eventBuilder.build(eventLoggerProvider)
    }

    /**
     * Both spans read the dark-theme flag when this runs, so a later theme change needs another
     * call. The trailing period sits outside the underlined span.
     */
    fun buildPrivacyPolicyText(): AnnotatedString {
        val builtString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.getThemeColor(
                        app,
                        darkThemeProvider.isDarkThemeActive()
                    )
                )
            ) {
                append(app.getString(R.string.ApplyNowInsurance_Confirmation_Paragraph_2))
                withStyle(
                    style =
                    SpanStyle(
                        color = Color.getThemeColor(
                            app,
                            darkThemeProvider.isDarkThemeActive()
                        ),
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    // Tagged privacyLink so a click handler can find the link text by tag.
                    pushStringAnnotation("privacyLink", "")
                    append(app.getString(R.string.ApplyNowInsurance_Confirmation_Paragraph_2_Link))
                }
                append(".")
            }
        }

        return builtString
    }

    /**
     * Cancels scopeJob first so a pending quote request cannot write state after the screen is
     * gone.
     */
    override fun onCleared() {
        scopeJob.cancel()
        super.onCleared()
    }

    /**
     * Hands observers the events typed as read-only LiveData, while the view model keeps the
     * mutable ones.
     */
    class NavigationIntents(
        primaryIntent: SingleLiveEvent<Intent>,
        secondaryIntent: SingleLiveEvent<Intent>
    ) {
        val primaryIntent: LiveData<Intent> = primaryIntent
        val secondaryIntent: LiveData<Intent> = secondaryIntent
    }
}
