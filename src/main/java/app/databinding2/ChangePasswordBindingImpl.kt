/*
 * Binds a password-change screen (a primary button, a form cell and a status panel) to a
 * ButtonViewModel and checks the new password when the button is clicked. Each change is recorded
 * as a bit in mDirtyFlags: 0x1 means the view model's inProgress flag changed, 0x2 means a new
 * view model was set, and 0x4 means a full invalidation. executeBindings reads and clears these
 * bits and refreshes only the views that depend on them. A click reaches onClick through the
 * BindingClickListener created in init, which may start the credential change on a coroutine.
 */
package app.databinding2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.binding2.ViewBindingAdapters
import app.changepassword.ButtonViewModel
import app.changepassword.changePasswordWithExistingCredential
import kotlin.text.Regex
import app.callback.BindingClickListener
import coroutines.CoroutineLauncher
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class ChangePasswordBindingImpl private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any>) : ButtonFormStatusBindingBase(bindingComponent, view, bindings[3] as SGPrimaryButtonGo, bindings[2] as SGCellFormDn, bindings[1] as SGStatusPanel), BindingClickListener.ClickHandler {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, bindings(bindingComponent, view))

    /**
     * Starts with every bit set, but init's invalidateAll call replaces it with 0x4 before any
     * binding pass runs.
     */
    var mDirtyFlags: Long = -1
    val mCallback: View.OnClickListener?

    // Click handler
    override fun onClick(which: Int) {
        // With no view model bound, a click does nothing at all.
        val vm = viewModel
        if (vm != null) {
            val passwordForm = vm.formModel
            val password: String? = passwordForm.value.get()
            if (password != null) {
                // The password is accepted only if it has a digit, an ASCII letter and at least
                // six characters. For example, "abc123" passes, while "abcdef" (no digit) or
                // "ab12" (too short) falls through to the error text.
                val containsDigit = Regex("[0-9]").containsMatchIn(password)
                val containsLetter = Regex("[a-zA-Z]").containsMatchIn(password)
                val isAtLeastSixChars = password.length >= 6
                if (containsLetter && containsDigit && isAtLeastSixChars) {
                    vm.events.passwordAccepted.value = true
                    val newPassword = passwordForm.value.get()!!
                    // inProgress is set before the launch, so the listener registered in
                    // executeBindings hides the form and shows the loading panel.
                    vm.inProgress.set(true)
                    val userId = vm.sessionProvider.getSelectedAccountId()!!
                    val authentication = AuthenticationDTO("PASSWORD", userId, null, newPassword)
                    CoroutineLauncher.launch(vm.job, null, { vm.changePasswordWithExistingCredential(authentication) }, 3)
                    return
                }
            }
            // Reached when the password is null or fails any of the three checks.
            passwordForm.errorText.set(vm.app.getString(R.string.ChangePassword_IncorrectPassword))
        }

    }

    override fun setViewModel(viewModel: ButtonViewModel?) {
        this.viewModel = viewModel

        // The bit is set under the lock because field-change callbacks and executeBindings also
        // update mDirtyFlags.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun executeBindings() {
        var uiStateLoadingViewModelUiStateLoadingNot: Boolean = false
        var formModelViewModelPasswordForm: SGCellFormModel? = null
        var uiStateLoading: Boolean = false
        val dirtyFlags: Long
        // The flags are copied and cleared in one locked step. A change that arrives during
        // binding then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var viewModelUiStateLoading: ObservableBoolean? = null
        if (dirtyFlags and 0x07L != 0L) {

            if (dirtyFlags and 0x06L != 0L) {
                // read viewModel.formModel
                if (viewModel != null) {
                    // read viewModel.formModel
                    formModelViewModelPasswordForm = viewModel.formModel
                }
            }
            viewModelUiStateLoading = viewModel?.inProgress
            // Slot 0 watches inProgress, so its changes come back through onFieldChange as local
            // field id 0 and set bit 0x1.
            updateRegistration(0, viewModelUiStateLoading)

            uiStateLoading = viewModelUiStateLoading?.get() ?: false
            uiStateLoadingViewModelUiStateLoadingNot = !uiStateLoading
        }

        if (dirtyFlags and 0x07L != 0L) {
            // The button and form are visible only while not loading, and the status panel only
            // while loading.
            ViewBindingAdapters.bindVisibility(confirmButton, uiStateLoadingViewModelUiStateLoadingNot)
            ViewBindingAdapters.bindVisibility(formCell, uiStateLoadingViewModelUiStateLoadingNot)
            statusPanel.setLoadingIndicatorVisible(uiStateLoading)
            ViewBindingAdapters.bindVisibility(statusPanel, uiStateLoading)
        }
        // The click listener is attached only on a full invalidation, since it never changes.
        if (dirtyFlags and 0x04L != 0L) {
            confirmButton.setOnClickListener(mCallback)
        }
        if (dirtyFlags and 0x06L != 0L) {
            if (formModelViewModelPasswordForm != null) formCell.setFormModel(formModelViewModelPasswordForm)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        when (localFieldId) {
            // Only slot 0 is registered, so any other id is reported as unhandled.
            0 -> return onChangeViewModelUiStateLoading(`object` as ObservableBoolean, fieldId)
        }
        return false
    }

    private fun onChangeViewModelUiStateLoading(observable: ObservableBoolean, fieldId: Int): Boolean {
        // A fieldId of 0 means the whole observable changed. Other ids are ignored.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 6 is the only one this binding accepts. Returning false tells the caller
        // that other ids were not set here.
        if (6 == variableId) {
            setViewModel(variable as ButtonViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        private fun bindings(bindingComponent: DataBindingComponent?, root: View): Array<Any> {
            // Collects four views from the layout: index 0 is the root ConstraintLayout, 1 the
            // status panel, 2 the form cell and 3 the button. These indices match the casts in the
            // constructor.
            return ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null)
        }
    }

    init {

        this.confirmButton.tag = null
        this.formCell.tag = null
        val constraintLayout = bindings[0] as ConstraintLayout
        constraintLayout.tag = null
        this.statusPanel.tag = null
        setRootTag(view)
        // listeners
        mCallback = BindingClickListener(this, 1)
        invalidateAll()
    }
}
