/*
 * Backs the insurance quote screen, where quoteState holds Compose state that the UI reads and
 * that onRelationshipSelected and onRetry replace with copies. onRetry either emits an Intent for
 * ApplyNowInsuranceConfirmationActivity with the chosen relationship and insurance type, or flags
 * the missing relationship in the state. Intents reach observers through single-shot events that
 * IntentEvents exposes read-only. The state must already be an ApplyNowInsuranceGetQuoteState
 * before either callback has an effect. QuoteHeadings separately maps an insurance type to the
 * screen's title, heading, icon and label.
 */
package app.injection.accounts

import android.app.Application
import android.content.Intent
import accounts3.AccountRepository
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.apply.applynow.logic.insurance.InsuranceType
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowInsuranceConfirmationActivity
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.util.BundleWrapper
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class ApplyNowInsuranceViewModel(
    private val app: Application,
    val sessionProvider: AccountRepository,
    val androidFrameworkClassFactory: AndroidFacade,
    val crashlyticsProvider: ErrorLogger,
    val eventLoggerProvider: EventLogger
) : AndroidViewModel(app), RelationshipCallbacks {

    /**
     * Starts as Error. onRetry does nothing and onRelationshipSelected throws ClassCastException
     * until an ApplyNowInsuranceGetQuoteState has been set.
     */
    val quoteState = mutableStateOf<ApplyNowInsuranceGetQuoteUiState>(ApplyNowInsuranceGetQuoteUiState.Error)
    /**
     * Only this class posts to the two events; callers observe them through intentEvents, which
     * exposes them as plain LiveData.
     */
    private val quoteIntentEvents = SingleLiveEvent<Intent>()
    private val callbackIntentEvents = SingleLiveEvent<Intent>()
    val intentEvents = IntentEvents(quoteIntentEvents, callbackIntentEvents)

    /** The intent of a step that failed; cleared whenever a launched screen returns. */
    val failureIntent = SingleLiveEvent<Intent>()

    override fun onRetry() {
        val state = quoteState.value as? ApplyNowInsuranceGetQuoteUiState.ApplyNowInsuranceGetQuoteState ?: return
        val relationship = state.customerRelationship
        // A selected relationship is required to move on; without one the screen shows an error
        // instead of navigating.
        if (relationship != null) {
            val intent = androidFrameworkClassFactory.newIntentForClass(app,
                ApplyNowInsuranceConfirmationActivity::class.java)
            // Both extras are put through InsuranceIntentModel, which is constructed around the
            // new intent.
            val extras: BundleWrapper = InsuranceIntentModel(intent, androidFrameworkClassFactory)
            extras.putParcelable("ANIBWKCR", relationship)
            extras.putParcelable("ANIBWKT", state.insuranceType)
            // Setting the value delivers the intent to observers of intentEvents.quoteIntent.
            quoteIntentEvents.value = intent
        } else {
            // The rest of the state is kept and only the error flag turns on, so the UI can prompt
            // for a relationship.
            quoteState.value = state.copy(customerRelationship = null, showRelationshipError = true)
        }
    }

    override fun onRelationshipSelected(relationship: CustomerRelationship) {
        val currentState = quoteState.value as ApplyNowInsuranceGetQuoteUiState.ApplyNowInsuranceGetQuoteState
        // Choosing a relationship also clears any error raised by an earlier retry, so the next
        // onRetry can navigate.
        quoteState.value = currentState.copy(customerRelationship = relationship, showRelationshipError = false)
    }

    /**
     * Holds the events typed as LiveData so observers can read them but not set them.
     */
    class IntentEvents(quoteIntent: SingleLiveEvent<Intent>, callbackIntent: SingleLiveEvent<Intent>) {
        val quoteIntent: LiveData<Intent> = quoteIntent
        val callbackIntent: LiveData<Intent> = callbackIntent
    }

    /**
     * Resolves display text and icon once, in init, from the insurance type. The three quote types
     * share one title and relationship label and differ only in heading and icon, while
     * ARRANGE_CALLBACK uses its own title, heading, icon and label. UNKNOWN or null throws
     * IllegalArgumentException, so construct this only with a known type.
     */
    class QuoteHeadings(app: Application, insuranceType: InsuranceType?) {

        val title: String
        val heading: String
        val iconRes: Int
        val relationshipLabel: String

        init {
            when (insuranceType) {
                InsuranceType.VEHICLE_INSURANCE -> {
                    title = app.getString(R.string.ApplyNowInsurance_Quote_Title_Quote)
                    heading = app.getString(R.string.ApplyNowInsurance_Quote_Heading_Vehicle)
                    iconRes = R.drawable.ic_apply_now_insurance_car_dn
                    relationshipLabel = app.getString(R.string.ApplyNowInsurance_Quote_CustomerRelationshipLabel)
                }
                InsuranceType.HOME_CONTENT_INSURANCE -> {
                    title = app.getString(R.string.ApplyNowInsurance_Quote_Title_Quote)
                    heading = app.getString(R.string.ApplyNowInsurance_Quote_Heading_HomeAndContents)
                    iconRes = R.drawable.ic_apply_now_insurance_home_content_dn
                    relationshipLabel = app.getString(R.string.ApplyNowInsurance_Quote_CustomerRelationshipLabel)
                }
                InsuranceType.LANDLORD_INSURANCE -> {
                    title = app.getString(R.string.ApplyNowInsurance_Quote_Title_Quote)
                    heading = app.getString(R.string.ApplyNowInsurance_Quote_Heading_Landlord)
                    iconRes = R.drawable.ic_apply_now_insurance_landlord_dn
                    relationshipLabel =app.getString(R.string.ApplyNowInsurance_Quote_CustomerRelationshipLabel)
                }
                InsuranceType.ARRANGE_CALLBACK -> {
                    title = app.getString(R.string.ApplyNowInsurance_Quote_Title_Callback)
                    heading = app.getString(R.string.ApplyNowInsurance_Quote_Heading_Callback)
                    iconRes = R.drawable.ic_apply_now_insurance_call_dn
                    relationshipLabel = app.getString(R.string.ApplyNowInsurance_Quote_CustomerRelationshipLabelForCallback)
                }
                InsuranceType.UNKNOWN, null -> throw IllegalArgumentException("Unknown insurance type")
            }
        }
    }
}
