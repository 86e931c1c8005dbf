/*
 * Shows the confirmation screen after paper delivery is turned on or off.
 * IntentBackedScreenModelAlt reads three intent extras: a turn-off flag, an optional
 * DeliveryOption and a required destination string. The flag picks the message template, which
 * annotatedStringProvider turns into the paragraph. The flag and paragraph are stored in
 * resultState and read back by the Compose screen. The done button calls doneButtonOnClick, and
 * the view model's finishActivity event goes to a callback bound to this activity.
 */
package nz.co.belretro.droidbanking.managedocuments.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import documents.ui.callbacks.TurnPaperOnOrOffSuccessFinishCallback
import app.di.providers2.ManageDocumentsComponentImpl
import app.di.providers2.ManageDocumentsComponents
import javax.inject.Inject
import nz.co.belretro.droidbanking.manageDocuments.R
import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption
import nz.co.belretro.droidbanking.util.BundleWrapper
import app.paper.DocumentViewModel
import app.paper.IntentBackedScreenModelAlt
import deliveryoptions.compose.TurnPaperOnOrOffSuccessScreen

class TurnPaperOnOrOffSuccessActivity : AppCompatActivity() {

    /**
     * Filled by injectTurnPaperSuccessActivity in the init block and read once in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DocumentViewModel

    init {
        // Dependencies are injected on construction, before onCreate runs
        (ManageDocumentsComponents.getComponent() as ManageDocumentsComponentImpl)
            .injectTurnPaperSuccessActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so a configuration change returns the same
        // DocumentViewModel with its earlier resultState.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(DocumentViewModel::class.java)

        viewModel.events.finishActivity.observe(
            this,
            TurnPaperOnOrOffSuccessFinishCallback(this)
        )

        // Declared as BundleWrapper, so only that interface's getters are used on the intent.
        val intentBackedScreenModel: BundleWrapper =
            IntentBackedScreenModelAlt(intent, viewModel.androidFrameworkClassFactory)

        val isTurnOff = intentBackedScreenModel
            .getBoolean("TPOOOSBWKITPOF")

        val uddExtra = intentBackedScreenModel
            .getParcelable<DeliveryOption>("TPOOOSBWKUDD")

        // The !! throws NullPointerException when the destination extra is missing. This happens
        // before resultState is set and before any logging.
        val deliveryDestination = intentBackedScreenModel
            .getString("TPOOOSBWKDD")!!

        // viewModel.app is used only to resolve the two string resources below.
        val resources = viewModel.app

        // The two messages are built differently. Turning off passes the template and destination
        // to annotatedStringProvider.format. Turning on fills the template with String.format first and
        // passes only the result.
        val messageString = if (isTurnOff) {
            viewModel.annotatedStringProvider.format(
                resources.getString(
                    R.string.TurnPaperOffSuccessScreen_DeliveryDestination
                ), deliveryDestination
            )
        } else {
            viewModel.annotatedStringProvider.format(
                String.format(
                    resources.getString(
                        R.string.TurnPaperOnSuccessScreen_DeliveryDestination
                    ),
                    deliveryDestination
                )
            )
        }

        // Each onCreate replaces the stored state, so after recreation the message is rebuilt from
        // the current intent.
        viewModel.resultState.value = DocumentViewModel.TurnPaperOnOrOffSuccessScreenState(
            isTurnPaperOffFlow = isTurnOff,
            deliveryDestinationParagraph = messageString
        )

        // Logging is skipped when the option extra is absent. Turning off logs logPaperOffCompleted and
        // turning on logs logPaperOnCompleted. Because this runs in onCreate, a recreated activity logs
        // again.
        if (uddExtra != null) {
            if (isTurnOff) {
                viewModel.documentEventLoggerProvider.logPaperOffCompleted(uddExtra)
            } else {
                viewModel.documentEventLoggerProvider.logPaperOnCompleted(uddExtra)
            }
        }

        setContent {
            // The cast to a nullable type lets a null state pass through. A non-null value of
            // another state type throws ClassCastException during composition.
            TurnPaperOnOrOffSuccessScreen(
                state =
                viewModel.resultState.value as DocumentViewModel.TurnPaperOnOrOffSuccessScreenState?,
                doneButtonOnClick = viewModel::doneButtonOnClick
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window and focus flag are forwarded on every focus change, gained or lost.
        nz.co.belretro.droidbanking.util.WindowStyler.onFocusChanged(window, hasFocus)
    }
}
