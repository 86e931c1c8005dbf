/*
 * Holds the shared logic for password-entry bottom sheets, with subclasses providing the views
 * through three abstract getters. onCreate gets a PasswordEntryViewModel shared with the host
 * activity and seeds it from fragment arguments. setupDialog, which runs after onCreate, sizes the
 * sheet to the activity's content height and maps view model events to the tick animation, locking
 * and keyboard hiding. Because the view model outlives the sheet, onDismiss clears the password
 * fields and reports confirmSucceeded.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.changepassword.PasswordEntryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import app.media.ActivityUtils
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import app.util.settings.ValueSource

abstract class PasswordEntryBottomSheetBase : SGBaseBottomSheetFragment() {

    // view models
    private lateinit var viewModel: PasswordEntryViewModel

    /**
     * Valid only after onCreate; calling it earlier throws because viewModel is lateinit.
     */
    fun getViewModel(): PasswordEntryViewModel = viewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: ValueSource

    abstract fun getStatusPanel(): SGStatusPanel

    abstract fun getRootView(): View

    abstract fun getPasswordCell(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activityViewModels scopes the instance to the host activity, so this sheet shares the
        // view model with the activity and any other fragment asking for this type.
        val viewModelLazy by activityViewModels<PasswordEntryViewModel> { this.viewModelFactory }
        viewModel = viewModelLazy

        // Missing values get defaults: with no arguments bundle, both passwords become "" and
        // isPinChange becomes false.
        viewModelLazy.storedPassword = arguments?.getString("PEBSBI") ?: ""
        viewModelLazy.fallbackPassword = arguments?.getString("PEBSPC") ?: ""
        viewModelLazy.isPinChange = arguments?.getBoolean("PEBSCP") ?: false

        // Observed with the fragment as lifecycle owner, so dismissal requests only act while the
        // sheet is alive.
        getViewModel().events.dismissBottomSheet.observe(this, Observer{
            dismiss()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is activity-scoped and outlives the dialog, so text and error are cleared
        // here, or the next sheet would show them.
        getViewModel().bindings.passwordModel.errorText.set(null)
        getViewModel().bindings.passwordModel.text.set("")
        // The result is reported first; storedPassword is cleared only after that.
        getViewModel().onResult(getViewModel().confirmSucceeded)
        getViewModel().storedPassword = ""
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The root must be in the dialog before its parent is read; BottomSheetBehavior.from
        // throws if that parent lacks a bottom sheet behavior.
        dialog.setContentView(getRootView())

        // Get the BottomSheet params and set the max height to the content view height.
        val layoutParams = getRootView().layoutParams
        val parent = getRootView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // Uses the activity content height; for a 1800 px content area, sheet height and peek
        // height are both 1800, so the sheet opens fully expanded. The !! throws if the content
        // view is missing.
        layoutParams.height = requireActivity().findViewById<View>(android.R.id.content)!!.height
        // Copies the edited params into FrameLayout params and reassigns them, so the new height
        // is applied.
        getRootView().layoutParams = FrameLayout.LayoutParams(layoutParams)
        bottomSheetBehavior.peekHeight = layoutParams.height

        // observe the animation event and hand the listener to the status panel
        getViewModel().events.showTickAnimation.observe(this, Observer {
            getStatusPanel().setAnimationEndListener(getViewModel().animationListener)
        })

        // observe loading to disable and enable non-hideable
        getViewModel().events.lockBottomSheet.observe(this, Observer<Boolean> { isLoading: Boolean ->
            bottomSheetBehavior.isHideable = !isLoading
            isCancelable = !isLoading
        })

        getViewModel().events.hideKeyboard.observe(this, Observer {
            // Hides the keyboard for the window that holds the password cell.
            ActivityUtils.hideKeyboard(getPasswordCell())
        })
    }
}
