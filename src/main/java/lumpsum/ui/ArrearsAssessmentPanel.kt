/*
 * Custom view extending AssessmentView that inflates its data-bound layout into itself and wires
 * it to an ArrearsAssessmentPanelViewModel obtained from the hosting context. The constructor
 * first injects the factory and checks that the context is both a ViewModelStoreOwner and a
 * LifecycleOwner. It then builds the view model, registers it as a lifecycle observer and binds it
 * to the layout. Finally it forwards the view model's start-activity events to the platform.
 */
package lumpsum.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject
import telsara.databinding.ArrearsAssessmentPanelBinding
import app.di2.ActivityInjector
import app.di2.PanelComponent
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel

class ArrearsAssessmentPanel(
    context: Context
) : AssessmentView(context) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val binding: ArrearsAssessmentPanelBinding
    override val assessmentListener: ArrearsAssessmentPanelViewModel

    /**
     * The cast to PanelComponent throws if the injector's component is another type; injection
     * must run first because viewModelFactory is lateinit and is read below.
     */
    init {
        (ActivityInjector.component() as PanelComponent).inject(this)

        // These checks smart-cast context, so the ViewModelProvider, addObserver and observe calls
        // below can use it as owner.
        if (context !is ViewModelStoreOwner) {
            throw IllegalArgumentException("The context must be an instance of ViewModelStoreOwner")
        }
        if (context !is LifecycleOwner) {
            throw IllegalArgumentException("The context must be an instance of LifecycleOwner")
        }
        val layoutInflater = LayoutInflater.from(context)
        binding = ArrearsAssessmentPanelBinding.inflate(
            layoutInflater, this, true
        )
        // The view model is scoped to the context's store, so panels inside the same owner receive
        // the same instance.
        assessmentListener = ViewModelProvider(
            context, viewModelFactory
        ).get(ArrearsAssessmentPanelViewModel::class.java)

        context.lifecycle.addObserver(assessmentListener)
        binding.viewModel = assessmentListener

        // Without this movement method, links in the title text do not respond to taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.linksClickable = true

        assessmentListener.events.startActivity.observe(context) { intent ->
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
