/*
 * Shows the confirmation after an insurance quote or callback request by reading a customer
 * relationship and an insurance type from the launching intent into the view model, then
 * publishing either a content state or an error state for the Compose content to render. Member
 * injection runs in the initializer, so the factory is ready when onCreate builds the view model.
 * onCreate wires the view model's primary and secondary intent streams to a launcher and a finish
 * handler, fills the state unless there is no valid session, logs an analytics event and sets the
 * themed Compose content last. The result launcher clears the view model's failure intent whenever
 * a launched activity returns.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import app.injection.accounts.ApplyNowInsuranceConfirmationUiState
import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel
import app.injection.accounts.InsuranceIntentModel
import javax.inject.Inject
import app.logging5.EventLoggerProvider
import app.applynow.binding.ApplyNowInsuranceConfirmationFinishHandler
import app.applynow.binding.ApplyNowInsuranceConfirmationLauncher
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.theme2.AppTheme

/**
 * Confirmation screen shown after an insurance quote or callback request.
 */
class ApplyNowInsuranceConfirmationActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ApplyNowInsuranceConfirmationViewModel

    init {
        // Injects fields during construction, before onCreate reads viewModelFactory; injecting
        // any later would leave the lateinit factory unset, and reading it would throw.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Registered in a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires; any returned result, successful or not, resets
     * failureIntent to null.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.failureIntent.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ApplyNowInsuranceConfirmationViewModel::class.java
        )

        // Each primaryIntent emission goes to the launcher and each secondaryIntent emission to
        // the finish handler, both tied to this activity's lifecycle.
        viewModel.intents.primaryIntent.observe(this,
            ApplyNowInsuranceConfirmationLauncher(this)
        )
        viewModel.intents.secondaryIntent.observe(this,
            ApplyNowInsuranceConfirmationFinishHandler(this)
        )
        val currentState = viewModel.state
        val intent = intent
        val framework = viewModel.androidFrameworkClassFactory
        val sessionProvider = viewModel.sessionProvider
        run {
            // Without a valid session the block exits without touching the state, leaving whatever
            // value it already holds.
            if (sessionProvider.hasNoValidSession()) {
                return@run
            }
            // The try yields null when both extras are present and the caught exception otherwise;
            // a missing relationship throws before the insurance type is read, so the type stays
            // unset in that case.
            val illegalState = try {
                val customerRelationship = InsuranceIntentModel(intent, framework).getParcelable<CustomerRelationship>("ANIBWKCR")
                    ?: throw IllegalArgumentException("The customer relationship is missing")
                viewModel.customerRelationship = customerRelationship
                val insuranceType = InsuranceIntentModel(intent, framework).getParcelable<InsuranceType>("ANIBWKT")
                    ?: throw IllegalArgumentException("The insurance type is missing")
                viewModel.insuranceType = insuranceType
                null
            } catch (ex: IllegalArgumentException) {
                ex
            }
            if (illegalState != null) {
                currentState.value =
                    ApplyNowInsuranceConfirmationUiState.Error
                viewModel.crashlyticsProvider.logError(illegalState)
                return@run
            }
            val app = viewModel.app
            try {
                // ARRANGE_CALLBACK selects the callback title and paragraph; every other insurance
                // type gets the quote wording.
                val title = app.getString(
                    if (viewModel.insuranceType == InsuranceType.ARRANGE_CALLBACK) {
                        R.string.ApplyNowInsurance_Confirmation_Title_Callback
                    } else {
                        R.string.ApplyNowInsurance_Confirmation_Title_Quote
                    }
                )
                val body = app.getString(
                    if (viewModel.insuranceType == InsuranceType.ARRANGE_CALLBACK) {
                        R.string.ApplyNowInsurance_Confirmation_Paragraph_1_Callback
                    } else {
                        R.string.ApplyNowInsurance_Confirmation_Paragraph_1_Quote
                    }
                )
                val privacyText = viewModel.buildPrivacyPolicyText()
                // Consent starts unticked with no error shown; because this state is set before
                // the analytics event, an IllegalArgumentException thrown while logging replaces
                // it with Error.
                currentState.value =
                    ApplyNowInsuranceConfirmationUiState.ApplyNowInsuranceConfirmationState(
                        screenTitle = title,
                        confirmationQuoteOrCallback = body,
                        consentTicked = false,
                        showConsentError = false,
                        privacyPolicyCopy = privacyText
                    )
                EventLoggerProvider.EventBuilder().apply {
                    setId("IAGGetQuoteInsuranceFlow:confirmationScreen")
                    putData("customerNumber", viewModel.customerRelationship.customerNumber)
                    // Joint customers are tagged J and all others I.
                    putData("CustomerType", if (viewModel.customerRelationship.jointCustomer) "J" else "I")
                }.build(viewModel.eventLoggerProvider)
            } catch (failure: IllegalArgumentException) {
                currentState.value = ApplyNowInsuranceConfirmationUiState.Error
                viewModel.crashlyticsProvider.logError(failure)
            }
        }

        // Content is set in every case, including the no-session exit, so the screen renders
        // whatever state the view model holds.
        setContent {
            AppTheme {
                ConfirmationScreenContent(this).Content()
            }
        }
    }
}
