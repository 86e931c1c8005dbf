/*
 * Builds the arrears assessment panel: construction injects the factory, inflates the layout into
 * the panel, fetches the view model from the hosting context, and connects that model to the
 * lifecycle, the binding and activity launches. The context must implement both
 * ViewModelStoreOwner and LifecycleOwner, or construction throws IllegalArgumentException.
 */
package assessment.views

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject
import app.di2.ActivityInjector
import app.di2.PanelComponent
import app.rollover.databinding.HomeLoanLumpSumArrearsPanelBinding as ArrearsAssessmentPanelBinding
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.ArrearsAssessmentPanelViewModel

class ArrearsAssessmentPanel(context: Context) : AssessmentView(context) {

    /**
     * Filled by the injection call at the top of init; it must be set before the view model is
     * requested below, or access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val binding: ArrearsAssessmentPanelBinding
    override fun getAssessmentListener(): ArrearsAssessmentPanelViewModel = viewModel

    private val viewModel: ArrearsAssessmentPanelViewModel

    init {
        (ActivityInjector.component() as PanelComponent).inject(this)
        val viewModelOwner: ViewModelStoreOwner = (context as? ViewModelStoreOwner)
            ?: throw IllegalArgumentException(
                "The context must be an instance of ViewModelStoreOwner"
            )

        val owner: LifecycleOwner = (context as? LifecycleOwner)
            ?: throw IllegalArgumentException(
                "The context must be an instance of LifecycleOwner"
            )

        // Passing true attaches the inflated layout to this panel straight away.
        binding = ArrearsAssessmentPanelBinding.inflate(LayoutInflater.from(context), this, true)

        // Keyed by class in the context's view model store, so a second panel of this type in the
        // same owner receives the same instance.
        viewModel = ViewModelProvider(viewModelOwner, viewModelFactory)
            .get(ArrearsAssessmentPanelViewModel::class.java)

        owner.lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)
        // Each intent the view model emits is started from the panel's own context.
        viewModel.events.startActivity.observe(owner) { intent ->
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
