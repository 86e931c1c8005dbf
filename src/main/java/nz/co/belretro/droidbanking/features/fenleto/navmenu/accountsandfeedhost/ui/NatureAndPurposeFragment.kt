/*
 * Shows the nature and purpose form as a bottom sheet dialog bound to a CrsFormViewModel.
 * Injection in the constructor supplies the factory that onCreate uses to build the view model.
 * onCreate then hooks up the dismiss and start-activity handlers before setupDialog binds the same
 * view model to the sheet's layout. Cancelling records the current timestamp under the not-now
 * preference key.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ixdavik.CrsFormViewModel
import app.drasano.callbacks.DismissNaturePurposeHandler
import app.drasano.callbacks.StartNaturePurposeActivityHandler
import app.databinding7.NaturePurposeFragmentBinding
import app.injection.PersonalDaggerHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment

class NatureAndPurposeFragment: SGBaseBottomSheetFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CrsFormViewModel
    private lateinit var bottomSheetBehavior : BottomSheetBehavior<View>

    /**
     * Reset to false when the sheet is cancelled.
     */
    var isShown = false

    init {
        // Runs at construction, so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.crashlyticsProvider.log("IxdaVikHostViewLogic, select not now")
        viewModel.sharedPreferencesProvider.setLong(PersonalSharedPreferenceKey.NATURE_AND_PURPOSE_NOT_NOW_TIME,
                viewModel.timestampProvider.timestamp)
        isShown = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CrsFormViewModel::class.java)
        // Observed with the fragment itself as lifecycle owner, so the handlers stay active until
        // the fragment is destroyed.
        viewModel.events.dismissLiveData.observe(this, Observer(DismissNaturePurposeHandler(this)))
        viewModel.events.intentLiveData.observe(this, Observer(StartNaturePurposeActivityHandler(this)))
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(R.layout.nature_purpose_fragment, null, false)
        dialog.setContentView(contentView)
        val binding = NaturePurposeFragmentBinding(contentView, DataBindingUtil.getDefaultComponent())
        binding.model = viewModel

        val parent = contentView.parent as View
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout params
        // carry no BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // Opens fully expanded rather than at peek height.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Ensure we don't collapse the view when swiping down
        bottomSheetBehavior.skipCollapsed = true
    }

    override fun getTheme(): Int {
        return R.style.NP_Bottom_Sheet_Dialog_Theme
    }
}
