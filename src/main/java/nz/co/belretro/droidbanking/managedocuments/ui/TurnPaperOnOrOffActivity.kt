/*
 * Shows the screen for turning paper delivery on or off for one delivery option. onCreate gets the
 * view model and wires its finish and start-activity events to callbacks. It then reads a
 * DeliveryOption from the launching intent, stores it on the view model and logs one screen event
 * chosen by isTurnPaperOff. Finally it starts loading customer details and sets the Compose
 * content. deliveryOption is assigned before the branch and the logging calls, which pass it on.
 */
package nz.co.belretro.droidbanking.managedocuments.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import documents.ui.callbacks.TurnPaperOnOrOffFinishCallback
import documents.ui.callbacks.TurnPaperOnOrOffStartActivityCallback
import app.di.providers2.ManageDocumentsComponentImpl
import app.di.providers2.ManageDocumentsComponents
import javax.inject.Inject
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.managedocuments.logic.getCustomerDetails
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import app.paper.IntentBackedScreenModel
import deliveryoptions.compose.TurnPaperOnOrOffScreen

class TurnPaperOnOrOffActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Public lateinit; reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TurnPaperOnOrOffViewModel

    init {
        // Dependencies are injected on construction, before onCreate runs
        (ManageDocumentsComponents.getComponent() as ManageDocumentsComponentImpl)
            .injectTurnPaperActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(TurnPaperOnOrOffViewModel::class.java)

        viewModel.events.finish.observe(this, TurnPaperOnOrOffFinishCallback(this))
        viewModel.events.startActivity.observe(
            this,
            TurnPaperOnOrOffStartActivityCallback(
                this
            )
        )

        // The intent is read through the view model's androidFacade rather than directly.
        val intentBackedScreenModel =
            IntentBackedScreenModel(intent, viewModel.androidFacade)
        // Only individual delivery options are accepted here
        val deliveryOption = intentBackedScreenModel
            .getParcelable<DeliveryOption>("TPOOOBWKDO")
            ?.takeIf { it.relationshipType == DeliveryOption.RelationshipType.Individual }
            ?: throw IllegalArgumentException("document option to be individual type")

        // On a retained view model this overwrites any earlier option with the one from the
        // current intent.
        viewModel.deliveryOption = deliveryOption

        // Runs on every onCreate, so after recreation the retained view model logs
        // logNonPersonalUnableToChangeOnline or logPaperOffScreenViewed again for the same option.
        if (viewModel.isTurnPaperOff()) {
            viewModel.deliveryOptionActions.logNonPersonalUnableToChangeOnline(viewModel.deliveryOption)
        } else {
            viewModel.deliveryOptionActions.logPaperOffScreenViewed(viewModel.deliveryOption)
        }

        // The coroutine runs in viewModelScope, so it is cancelled only when the view model is
        // cleared, not when the activity is destroyed. onCreate does not wait for it, so the
        // screen can render before the details arrive, and each recreation launches another call.
        viewModel.viewModelScope.launch {
            viewModel.getCustomerDetails()
        }

        // The screen reads screenState from the view model and reports user input through
        // screenActions.
        setContent {
            TurnPaperOnOrOffScreen(
                uiState = viewModel.screenState.value,
                interactions = viewModel.screenActions
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window and focus flag are forwarded on every focus change, gained or lost.
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }
}
