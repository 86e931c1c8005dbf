/*
 * Builds an assessment panel that inflates its own layout and binds it to a view model taken from
 * the hosting context. The context must be both a ViewModelStoreOwner, which scopes the view
 * model, and a LifecycleOwner, which drives the view model as a lifecycle observer and scopes the
 * observation of its startActivity events. Each intent emitted there is launched through the
 * context.
 */
package app.meldavex

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import telsara.databinding.MeldaVexStandardAssessmentPanelBinding
import app.di2.ActivityInjector
import app.di2.PanelComponent
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel

class MeldaVexStandardAssessmentPanel(context: Context) : AssessmentPanel(context) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val binding: MeldaVexStandardAssessmentPanelBinding

    override val assessmentListener: MeldaVexStandardAssessmentPanelViewModel

    /**
     * Injection must run first, because viewModelFactory is read further down in this block.
     */
    init {
        (ActivityInjector.component() as PanelComponent).inject(this)
        require(context is ViewModelStoreOwner) { "The context must be an instance of ViewModelStoreOwner" }
        require(context is LifecycleOwner) { "The context must be an instance of LifecycleOwner" }
        binding = MeldaVexStandardAssessmentPanelBinding.inflate(LayoutInflater.from(context), this, true)
        // Panels built on the same context receive the same view model instance from its store.
        val model = ViewModelProvider(context, viewModelFactory)
            .get(MeldaVexStandardAssessmentPanelViewModel::class.java)
        context.lifecycle.addObserver(model)
        binding.viewModel = model
        // Make links inside the text clickable
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.linksClickable = true
        // The observer is tied to the context's lifecycle, so events stop arriving once it is
        // destroyed.
        model.events.startActivity.observe(context) { intent ->
            ContextCompat.startActivity(context, intent, null)
        }
        assessmentListener = model
    }
}
