/*
 * Builds the standard assessment view. It injects a view-model factory, inflates its layout into
 * itself, gets a view model scoped to the hosting context, and binds that model to the layout. The
 * view model also serves as the panel's assessmentListener and observes the host's lifecycle. Its
 * startActivity events are started from the same context.
 */
package lumpsum.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import telsara.databinding.StandardAssessmentPanelBinding
import app.di2.ActivityInjector
import app.di2.PanelComponent
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.StandardAssessmentPanelViewModel

class StandardAssessmentPanel : AssessmentView {
    val binding: StandardAssessmentPanelBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val assessmentListener: StandardAssessmentPanelViewModel
        get() {
            return standardAssessmentPanelViewModel
        }

    private val standardAssessmentPanelViewModel: StandardAssessmentPanelViewModel

    constructor(context: Context) : super(context) {
        (ActivityInjector.component() as PanelComponent).inject(this)
        // The host context must be both a ViewModelStoreOwner and a LifecycleOwner, such as an
        // activity; otherwise construction throws.
        if (context !is ViewModelStoreOwner) {
            throw IllegalArgumentException("The context must be an instance of ViewModelStoreOwner")
        }

        if (context !is LifecycleOwner) {
            throw IllegalArgumentException("The context must be an instance of LifecycleOwner")
        }

        binding = StandardAssessmentPanelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // The view model is scoped to the context's store, so panels inside the same host share
        // one view model instance.
        standardAssessmentPanelViewModel = ViewModelProvider(
            context,
            viewModelFactory
        )[StandardAssessmentPanelViewModel::class.java]
        context.lifecycle.addObserver(standardAssessmentPanelViewModel)
        binding.viewModel = standardAssessmentPanelViewModel
        // This movement method lets links in the title text respond to taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.linksClickable = true
        // Activity-start requests are observed with the host as lifecycle owner and are started
        // from the host context.
        standardAssessmentPanelViewModel.events.startActivity.observe(context, ContextActivityStarter(context))
    }

}
