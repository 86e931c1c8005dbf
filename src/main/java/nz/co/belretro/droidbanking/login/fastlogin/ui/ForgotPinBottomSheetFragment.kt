/*
 * Shows a bottom sheet whose content is inflated from a layout, data-bound to an
 * AuthMaintenanceViewModel, and closed whenever that view model's dismiss event fires. Injection
 * runs at construction, the view model is fetched in onCreate, setupDialog inflates the layout and
 * binds it, and onStart expands the sheet. That order matters: setupDialog reads viewModel and
 * onStart reads binding, and both are lateinit.
 */
package nz.co.belretro.droidbanking.login.fastlogin.ui

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding2.LoadingBinding
import app.di.LoginComponentHolder
import javax.inject.Inject
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragmentDn
import app.login.welcomeback.AuthMaintenanceViewModel

class ForgotPinBottomSheetFragment : SGBaseBottomSheetFragmentDn() {

    init {
        // Injecting in init fills viewModelFactory before onCreate needs it.
        LoginComponentHolder.getComponent().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AuthMaintenanceViewModel
    lateinit var binding: LoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(AuthMaintenanceViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // The parent of the inflated root is the sheet container; forcing it expanded makes the
        // sheet open at full height.
        BottomSheetBehavior.from(binding.root.parent as View)
            .setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = dialog.layoutInflater
            .inflate(R.layout.forgot_pin_bottomsheet_fragment, null, false)
        dialog.setContentView(view)
        // The !! throws if the layout yields no data binding.
        binding = DataBindingUtil.bind(view)!!
        binding.setViewModel(viewModel)
  
        // Close the sheet whenever the view model emits an event
        viewModel.events.dismiss.observe(this, Observer {
            dismiss()
        })
    }
}
