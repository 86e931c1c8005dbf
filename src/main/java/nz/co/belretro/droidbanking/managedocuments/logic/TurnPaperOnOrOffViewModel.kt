package nz.co.belretro.droidbanking.managedocuments.logic

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.deliveryoptions.DeliveryOptionActions
import app.deliveryoptions.DeliveryOptionRepository
import app.deliveryoptions.DeliveryTextFormatter
import deliveryoptions.compose.TurnPaperOnOrOffScreenInteractions
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The turn paper on or off screen of one individual delivery option. It loads the customer's
 * details (getCustomerDetails), shows where the documents go now, and once the disclaimer sheet is
 * confirmed posts the new method (postDeliveryOptions): online when paper is turned off, paper when
 * it is turned on. The click handlers are the *OnClickFunction classes of this package.
 */
class TurnPaperOnOrOffViewModel(
    app: Application,
    val deliveryOptionRepository: DeliveryOptionRepository,
    val customerDetailsApi: CustomerDetailsApi,
    val deliveryOptionActions: DeliveryOptionActions,
    val annotatedStrings: DeliveryTextFormatter,
    val androidFacade: AndroidFacade,
) : AndroidViewModel(app) {

    val context: Application get() = getApplication()
    val intentFactory: AndroidFacade get() = androidFacade

    /** Set by the activity from its intent before anything else reads it. */
    lateinit var deliveryOption: DeliveryOption
    lateinit var customerDto: CustomerDTO

    /** The e-mail or postal address the documents go to after the change, set by the action button. */
    var validatedChangeToDeliveryDestination: String? = null

    /** Paper is on for some documents, so this screen turns it off. */
    fun isTurnPaperOff(): Boolean = deliveryOption.hasPaperOn()

    /** The change asked for is to online delivery (paper off). */
    val isOnlineDelivery: Boolean get() = isTurnPaperOff()

    val launchIntent = SingleLiveEvent<Intent>()
    /** Set (to null) when the screen is to close. */
    val navigateTo = SingleLiveEvent<Void?>()
    val events = Events(navigateTo, launchIntent)

    data class Events(val finish: LiveData<Void?>, val startActivity: LiveData<Intent>)

    val screenState = mutableStateOf<ScreenState>(ScreenState.Loading)

    fun setScreenState(state: ScreenState) {
        screenState.value = state
    }

    /** Opens or closes the disclaimer sheet; only while the screen is displayed. */
    fun setBottomSheetContentState(state: ScreenState.DisplayScreenState.BottomSheetContentState) {
        (screenState.value as? ScreenState.DisplayScreenState)?.let { setScreenState(it.copy(bottomSheetContentState = state)) }
    }

    val screenActions = TurnPaperOnOrOffScreenInteractions(
        topBarBackArrowOnClick = TopBarBackArrowOnClickFunction(this),
        actionButtonOnClick = ActionButtonOnClickFunction(this),
        bottomSheetContinueOnClick = BottomSheetContinueOnClickFunction(this),
        bottomSheetCancelOnClick = BottomSheetCancelOnClickFunction(this),
        paperDocumentFeeBottomSheetMoreAboutFeeOnClick = PaperDocumentFeeMoreAboutFeeOnClickFunction(this),
        alertDialogConfirmOnClick = AlertDialogConfirmOnClickFunction(this),
        paperOffCollapsibleDeclarationCommunicationsInfoOnClick = PaperOffCollapsibleInfoOnClickFunction(this),
    )

    /** The customer's e-mail address, where online documents are notified; null when there is none. */
    fun onlineDestination(): String? = customerDto.contactDetails?.email?.takeIf { it.isNotBlank() }

    /** The customer's postal address, on one line or one line per address line; null when there is none. */
    fun paperDestination(oneLine: Boolean): String? {
        val address = customerDto.postalAddress?.address ?: return null
        val lines = listOf(address.line1, address.line2, address.line3, address.line4, address.postCode)
            .filterNot { it.isNullOrBlank() }
        return if (lines.isEmpty()) null else lines.joinToString(if (oneLine) ", " else "\n")
    }

    /** Shows the screen for the loaded customer: where the documents go now, and the change it offers. */
    fun launchPostDeliveryOptions() {
        val current = if (isTurnPaperOff()) paperDestination(true) else onlineDestination()
        setScreenState(
            ScreenState.DisplayScreenState(
                isPaperOn = isTurnPaperOff(),
                headerInformation = deliveryOption.name,
                amountInformation = current?.let {
                    annotatedStrings.format(context.getString(R.string.TurnPaperOnOrOffScreen_CurrentDeliveryDestination), it)
                } ?: AnnotatedString(""),
            )
        )
    }

    sealed class ScreenState {
        object Loading : ScreenState()

        /** title is null when the generic error text is to be shown. */
        data class Error(val title: String?) : ScreenState()

        data class DisplayScreenState(
            val isPaperOn: Boolean,
            val headerInformation: String,
            val amountInformation: AnnotatedString,
            val bottomSheetContentState: BottomSheetContentState = BottomSheetContentState.Hidden,
            val showAlertDialog: Boolean = false,
            val title: String = "",
            val message: String = "",
        ) : ScreenState() {
            enum class BottomSheetContentState {
                Hidden,
                ShowTurnPaperOnDisclaimer,
                ShowTurnPaperOffDisclaimer
            }
        }
    }
}
