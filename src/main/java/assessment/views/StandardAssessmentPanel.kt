/*
 * Builds the standard assessment panel in the same way as the arrears panel: construction injects
 * the factory, inflates the layout, fetches the view model from the hosting context, and connects
 * it to the lifecycle, the binding, a link-enabled conditions text and activity launches. A
 * context that lacks ViewModelStoreOwner or LifecycleOwner makes construction throw.
 */
package assessment.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import assessment.AssessmentListener
import javax.inject.Inject
import app.di2.ActivityInjector
import app.di2.PanelComponent
import app.rollover.databinding.BindingBase as HomeLoanLumpSumStandardAssessmentPanelBinding
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.StandardAssessmentPanelViewModel

class StandardAssessmentPanel(context: Context) : AssessmentView(context) {

    /**
     * Set by the injection call at the top of init, which must run before the view model is
     * requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val binding: HomeLoanLumpSumStandardAssessmentPanelBinding
    /**
     * Exposed only through the AssessmentListener interface, not the concrete view model type.
     */
    override fun getAssessmentListener(): AssessmentListener = viewModel

    private val viewModel: StandardAssessmentPanelViewModel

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

        binding = HomeLoanLumpSumStandardAssessmentPanelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // Keyed by class in the context's store, so panels of this type in the same owner share
        // one instance.
        viewModel = ViewModelProvider(viewModelOwner, viewModelFactory)
            .get(StandardAssessmentPanelViewModel::class.java)

        owner.lifecycle.addObserver(viewModel)
        binding.setViewModel(viewModel)
        // A link movement method makes taps on links in the conditions text act on those links
        // instead of being ignored.
        binding.conditionsText.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setLinksClickable(true)
        }

        // Each intent the view model emits is started from the panel's context.
        viewModel.events.startActivity.observe(owner) { intent ->
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
