/*
 * Hosts the delivery-options landing screen in Compose. The injected factory builds a
 * DeliveryOptionsViewModel, which is added as a lifecycle observer. Its finish and start-activity
 * events are routed to callbacks bound to this activity. The screen reads the view model's
 * screenState and sends user input to screenActions, so the view model must be assigned before the
 * observers and setContent use it.
 */
package nz.co.belretro.droidbanking.managedocuments.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import documents.ui.callbacks.ManageDocumentsLandingFinishCallback
import documents.ui.callbacks.ManageDocumentsLandingStartActivityCallback
import app.di.providers2.ManageDocumentsComponentImpl
import app.di.providers2.ManageDocumentsComponents
import javax.inject.Inject
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel
import deliveryoptions.compose.DeliveryOptionsScreen

class ManageDocumentsLandingActivity : AppCompatActivity() {

    /**
     * Filled by injectLandingActivity in the init block and read once in onCreate to build the
     * view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: DeliveryOptionsViewModel

    init {
        // Dependencies are injected on construction, before onCreate runs
        (ManageDocumentsComponents.getComponent() as ManageDocumentsComponentImpl)
            .injectLandingActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change, so view model state outlives recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeliveryOptionsViewModel::class.java)

        lifecycle.addObserver(viewModel)

        // Both observers use this activity as owner, so their callbacks are tied to its lifecycle
        // and are registered again on each onCreate.
        viewModel.events.finishActivity.observe(this,
            ManageDocumentsLandingFinishCallback(
                this))
        viewModel.events.startActivity.observe(
            this,
            ManageDocumentsLandingStartActivityCallback(
                this
            )
        )

        setContent {
            DeliveryOptionsScreen(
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
