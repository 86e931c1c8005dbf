/*
 * Lets the customer pick the customer relationship to get an insurance quote for, building the
 * initial screen state from the insurance type in the launching intent and the relationships
 * loaded in the session. As on the confirmation screen, injection runs in the initializer, the
 * view model's quote and callback intent streams are wired to a launcher and a finish handler, and
 * the themed Compose content is set last. Validation failures are logged and set the state to
 * Loading instead of a content state.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import android.app.Application
import app.injection.PersonalDaggerHelper
import app.injection.accounts.ApplyNowInsuranceGetQuoteUiState
import app.injection.accounts.ApplyNowInsuranceViewModel
import app.injection.accounts.InsuranceIntentModel
import javax.inject.Inject
import app.logging5.EventLoggerProvider
import app.applynow.binding.ApplyNowInsuranceGetQuoteFinishHandler
import app.applynow.binding.ApplyNowInsuranceGetQuoteLauncher
import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.theme2.AppTheme

/**
 * Lets the customer choose the relationship to get an insurance quote for.
 */
class ApplyNowInsuranceGetQuoteActivity : BNZLoggedInActionBarActivity() {
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ApplyNowInsuranceViewModel

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Registered at construction, as the Activity Result API needs; every returned result clears
     * failureIntent.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.failureIntent.value = null
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ApplyNowInsuranceViewModel::class.java)

        viewModel.apply {
            intentEvents.quoteIntent.observe(this@ApplyNowInsuranceGetQuoteActivity, ApplyNowInsuranceGetQuoteLauncher(this@ApplyNowInsuranceGetQuoteActivity))
            intentEvents.callbackIntent.observe(this@ApplyNowInsuranceGetQuoteActivity, ApplyNowInsuranceGetQuoteFinishHandler(this@ApplyNowInsuranceGetQuoteActivity))
        }

        val quoteState = viewModel.quoteState
        val intent = intent
        val sessionProvider = viewModel.sessionProvider
        run {
            // With no valid session the state is left as it is and only the content is set.
            if (sessionProvider.hasNoValidSession()) {
                return@run
            }
            // On success the try returns out of the run block, so the lines after the catch run
            // only when an IllegalArgumentException was caught.
            val failure: Exception = try {
                val insuranceType: InsuranceType = InsuranceIntentModel(intent, viewModel.androidFrameworkClassFactory)
                    .getParcelable<InsuranceType>("ANIBWKT") ?: throw IllegalArgumentException("Insurance type must be set in bundle")
                // A null list and an empty list both fail, so the code below can rely on at least
                // one relationship.
                val customerRelationships: List<CustomerRelationship> = sessionProvider.customerRelationships
                    ?: throw IllegalArgumentException("User must have at least one relationship loaded")
                if (customerRelationships.isEmpty()) {
                    throw IllegalArgumentException("Must have at least one relationship")
                }
                // A single relationship is preselected; with two or more none is, so the user must
                // choose. For example, three relationships give null here and
                // multipleRelationships T.
                val customerRelationship =
                    if (customerRelationships.size > 1) null else customerRelationships[0]
                EventLoggerProvider.EventBuilder()
                    .apply {
                        setId("IAGGetQuoteInsuranceFlow:chooseRelationshipScreen")
                        putData("insuranceType", insuranceType.eventCode)
                        putData("multipleRelationships", if (customerRelationships.size > 1) "T" else "F")
                    }
                    .build(viewModel.eventLoggerProvider)
                // Title, heading, icon and relationship label all come from the application
                // context and the insurance type.
                val headings = ApplyNowInsuranceViewModel.QuoteHeadings(viewModel.getApplication<Application>(), insuranceType)
                // The relationship error starts hidden until the user acts.
                quoteState.value = ApplyNowInsuranceGetQuoteUiState.ApplyNowInsuranceGetQuoteState(
                    insuranceType = insuranceType,
                    screenTitle = headings.title,
                    productHeading = headings.heading,
                    productIconResourceId = headings.iconRes,
                    customerRelationshipLabel = headings.relationshipLabel,
                    customerRelationships = customerRelationships,
                    customerRelationship = customerRelationship,
                    showRelationshipError = false
                )
                return@run
            } catch (ex: IllegalArgumentException) {
                ex
            }
            // Reached only on failure: the screen shows Loading and the exception goes to the
            // crash reporter.
            quoteState.value = ApplyNowInsuranceGetQuoteUiState.Loading
            viewModel.crashlyticsProvider.logError(failure)
        }

        setContent {
            AppTheme {
                GetQuoteScreenContent(this).Content()
            }
        }
    }
}
