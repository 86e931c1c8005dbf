/*
 * Shows the authorize step and binds its layout to the view model shared with the hosting
 * activity. Once the view exists, a scroll or a layout pass writes authorizeEnabled in the shared
 * state, where the activity's registered callback reacts to it.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding8.ChangeFundScrollBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel
import nz.co.belretro.droidbanking.ui.BNZFragment
import views.GlobalLayoutListener

class ChangeFundZensaZoAuthorizeFragment: BNZFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ChangeFundZensaZoViewModel
    lateinit var dataBinding: ChangeFundScrollBinding

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Using requireActivity() as the owner returns the activity's model instance rather than a
        // new one.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ChangeFundZensaZoViewModel::class.java)

        // Passing false for attachToParent leaves adding the returned root to the fragment
        // manager.
        dataBinding = DataBindingUtil.inflate<ChangeFundScrollBinding>(inflater, R.layout.change_fund_zensazo_authorize_fragment, container, false)
        .apply {
            this.viewModel = this@ChangeFundZensaZoAuthorizeFragment.viewModel
        }
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = dataBinding.scrollView

        // Any scroll sets authorizeEnabled to true. This listener never sets it back to false.
        scrollView.setOnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int ->
            viewModel.state.authorizeEnabled.set(true)
        }

        // The listener's boolean is inverted into the flag, so true disables authorize and false
        // enables it.
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(scrollView) { disabled: Boolean ->
            viewModel.state.authorizeEnabled.set(!disabled)
        })
    }
}
