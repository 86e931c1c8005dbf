/*
 * Binds a login screen to a LoginViewModel: the account and password fields, a sign-in button,
 * several text links, a logo, an error text and a loading panel. Five observables in the view
 * model's uiState are watched through registration slots 0 to 4. When one changes, onFieldChange
 * sets one dirty bit, from 0x1 to 0x10. A new view model sets 0x20 and a full invalidation sets
 * 0x40. executeBindings clears these bits and updates only the views that depend on them. Clicks
 * on the five clickable views reach onClick with ids 1 to 5. The sign-in id validates the input
 * and may start the first-factor login coroutine.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import amountvalidation.isValidAccountNumber
import app.binding2.ViewBindingAdapters
import app.callback.BindingClickListener
import coroutines.CoroutineLauncher
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.login.slowlogin.logic.firstFactorLoginCoroutine
import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel
import nz.co.belretro.droidbanking.styleguide.text.SGTextErrorDn
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.WebViewActivity
import nz.co.belretro.droidbanking.ui.WebViewBundleWrapper

class SlowLoginBindingImpl private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any>) : LoginFormBinding(bindingComponent,
        view,
        bindings[6] as SGCellFormDn,
        bindings[8] as SGPrimaryButtonGo,
        bindings[5] as SGTextErrorDn,
        bindings[10] as SGTextView,
        bindings[9] as SGTextView,
        bindings[4] as SGTextView,
        bindings[2] as AppCompatImageView,
        bindings[7] as SGCellFormDn,
        bindings[11] as SGTextView), BindingClickListener.ClickHandler {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, bindings(bindingComponent, view))

    /**
     * All bits start set, but init's invalidateAll call narrows this to 0x40 before the first
     * binding pass.
     */
    var mDirtyFlags: Long = (-1).toLong()
    val statusPanel: SGStatusPanel
    val helpIcon: AppCompatImageView
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback5: View.OnClickListener?
    val mCallback4: View.OnClickListener?
    val mCallback2: View.OnClickListener?

    // Click handler
    override fun onClick(which: Int) {
        // The ids match the listeners made in init: 1 is the help icon, 2 the sign-in button, 3
        // the subtitle, 4 the title and 5 the help text.
        when (which) {
            3 -> {
                // If we're using the generic onClick interface, we know it's the "subtitle" textview.
                val vm = viewModel
                vm?.openBrowser("https://www.bank.example/goto/passwordreset")
            }
            1 -> {
                // If we're using the generic onClick interface, we know it's the "help" icon.
                val vm = viewModel
                if (vm != null) {
                    vm.showHelpEvent.value = true
                }
            }
            5 -> {
                viewModel?.openBrowser("https://www.bank.example/mobileibtcs")
            }
            4 -> {
                val vm = viewModel
                if (vm != null) {
                    val gotoFn = vm.androidFrameworkClassFactory

                    // The intent is built through the view model's class factory, and the wrapper
                    // writes the URL and content type into it. The screen is then opened by
                    // posting the intent to launchActivityEvent, not by starting it here.
                    val intent = gotoFn.newIntentForClass(vm.getApplication<android.app.Application>(), WebViewActivity::class.java)
                    val wrapper = WebViewBundleWrapper(intent, gotoFn)
                    wrapper.setContentType(WebViewBundleWrapper.ContentType.URL)
                    wrapper.setUrl(vm.getApplication<android.app.Application>().getString(R.string.SlowLogin_FindAccessNumber_URI))
                    wrapper.putBoolean("WVBWWVELD", true)
                    vm.launchActivityEvent.value = intent
                    val exception = Exception("Clicked find my access number")
                    // The exception is only logged as an error record of this click; it is never
                    // thrown.
                    vm.crashlyticsProvider.logError(exception)
                }
            }
            2 -> {
                // If we're using the generic onClick interface, we know it's the "sign-in" button.
                val vm = viewModel
                if (vm != null) {
                    val uiState = vm.uiState
                    // Null form values are treated as empty strings, so the checks below never see
                    // null.
                    val accountNumber = uiState.accountNumberForm.value.get() ?: ""
                    val password = uiState.passwordForm.value.get() ?: ""

                    // isEmpty is set only by the account check. A login is attempted only when it
                    // stays false.
                    var isEmpty = false
                    // Validation for blank fields.
                    if (accountNumber.isEmpty()) {
                        // An empty account number gets an empty error string rather than null,
                        // which is what the clear branch sets.
                        uiState.accountNumberForm.errorText.set("")
                        isEmpty = true
                    } else {
                        uiState.accountNumberForm.errorText.set(null)
                    }

                    if (password.isEmpty()) {
                        uiState.passwordForm.errorText.set("")
                    } else {
                        val passwordValidator = vm.passwordValidator
                        // unlock() runs on every non-empty password, before the length check and
                        // before isRestricted.
                        passwordValidator.unlock()
                        // The password cannot exceed 60 characters.
                        if (password.length > 60) {
                            uiState.passwordForm.errorText.set(vm.getApplication<android.app.Application>().getString(R.string.SlowLogon_InvalidDetails))
                        } else {
                            uiState.passwordForm.errorText.set(null)
                            if (!isEmpty) {
                                val passwordIsValid = passwordValidator.isRestricted(password)
                                // Both checks must hold to log in. If either fails,
                                // showInvalidLoginError is called instead. An empty password
                                // reaches neither branch, so it only leaves its field error.
                                if (accountNumber.isValidAccountNumber() && passwordIsValid) {
                                    // Commence login
                                    vm.dismissKeyboardEvent.value = null
                                    // The loading state is set and the error is hidden before the
                                    // launch, so the screen shows progress before the coroutine
                                    // runs on vm.scope.
                                    uiState.inProgress.set(true)
                                    uiState.errorVisibility.set(View.INVISIBLE)
                                    uiState.showError.set(false)
                                    CoroutineLauncher.launch(vm.scope, null, { vm.firstFactorLoginCoroutine(accountNumber, password) }, 3)

                                } else {
                                    vm.showInvalidLoginError()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setViewModel(viewModel: LoginViewModel?) {
        this.viewModel = viewModel

        // Bit 0x20 marks a new view model. Every mask in executeBindings includes it, so the next
        // pass reads every observable and both form models again.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun executeBindings() {
        var isShowError = false
        var viewModelUiStateErrorMessage: ObservableField<String>? = null
        var errorVisibilityViewModelUiState = 0
        var logoResIdViewModelUiState = 0
        var inProgressViewModelUiState = false
        var passwordForm: SGCellFormModel? = null
        var accountForm: SGCellFormModel? = null

        val dirtyFlags: Long
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        if (dirtyFlags and 0x7fL != 0L) {
            // uiState is read once and shared by every branch below. If the view model is null,
            // each observable is registered as null and gets its default value.
            var uiState: LoginViewModel.UiState? = null
            if (viewModel != null) {
                uiState = viewModel.uiState
            }

            // The masks pair each observable's own bit with 0x20 and 0x40. For example, 0x61
            // covers showError (0x1), a new view model or a full invalidation.
            if (dirtyFlags and 0x61L != 0L) {
                val viewModelUiStateShowError = uiState?.showError

                updateRegistration(0, viewModelUiStateShowError)

                isShowError = viewModelUiStateShowError?.get() ?: false
            }

            if (dirtyFlags and 0x60L != 0L) {
                // read uiState.accountNumberForm
                if (uiState != null) {
                    // read uiState.passwordForm
                    passwordForm = uiState.passwordForm
                    accountForm = uiState.accountNumberForm
                }
            }

            if (dirtyFlags and 0x62L != 0L) {
                viewModelUiStateErrorMessage = uiState?.errorMessage

                updateRegistration(1, viewModelUiStateErrorMessage)

                // This value is not stored. The error text is bound from the observable itself
                // further down.
                viewModelUiStateErrorMessage?.get()
            }

            if (dirtyFlags and 0x64L != 0L) {
                val viewModelUiStateInProgress = uiState?.inProgress
                updateRegistration(2, viewModelUiStateInProgress)

                inProgressViewModelUiState = viewModelUiStateInProgress?.get() ?: false
            }

            if (dirtyFlags and 0x68L != 0L) {
                val viewModelUiStateLogoResId = uiState?.logoResId
                updateRegistration(3, viewModelUiStateLogoResId)

                logoResIdViewModelUiState = viewModelUiStateLogoResId?.get() ?: 0
            }

            if (dirtyFlags and 0x70L != 0L) {
                val viewModelUiStateErrorVisibility = uiState?.errorVisibility
                updateRegistration(4, viewModelUiStateErrorVisibility)

                errorVisibilityViewModelUiState = viewModelUiStateErrorVisibility?.get() ?: 0
            }
        }

        // All eight views share the single errorVisibility int, which holds a View visibility
        // constant such as INVISIBLE (set when a login starts).
        if (dirtyFlags and 0x70L != 0L) {
            usernameField.setVisibility(errorVisibilityViewModelUiState)
            loginButton.setVisibility(errorVisibilityViewModelUiState)
            titleText.setVisibility(errorVisibilityViewModelUiState)
            subtitleText.setVisibility(errorVisibilityViewModelUiState)
            footerText.setVisibility(errorVisibilityViewModelUiState)
            helpIcon.setVisibility(errorVisibilityViewModelUiState)
            passwordField.setVisibility(errorVisibilityViewModelUiState)
            helpText.setVisibility(errorVisibilityViewModelUiState)
        }

        if (dirtyFlags and 0x60L != 0L) {
            accountForm?.let { usernameField.setFormModel(it) }
            passwordForm?.let { passwordField.setFormModel(it) }
        }
        // The five click listeners are attached only on a full invalidation, since they never
        // change.
        if (dirtyFlags and 0x40L != 0L) {
            loginButton.setOnClickListener(mCallback2)
            titleText.setOnClickListener(mCallback4)
            subtitleText.setOnClickListener(mCallback3)
            helpIcon.setOnClickListener(mCallback1)
            helpText.setOnClickListener(mCallback5)
        }
        if (dirtyFlags and 0x61L != 0L) {
            ViewBindingAdapters.bindVisibility(errorText, isShowError)
        }
        if (dirtyFlags and 0x62L != 0L) {
            viewModelUiStateErrorMessage?.let { ViewBindingAdapters.bindText(errorText, it) }
        }
        if (dirtyFlags and 0x68L != 0L) {
            logoImage.setImageResource(logoResIdViewModelUiState)
        }
        if (dirtyFlags and 0x64L != 0L) {
            ViewBindingAdapters.bindVisibility(statusPanel, inProgressViewModelUiState)

            statusPanel.setLoadingIndicatorVisible(inProgressViewModelUiState)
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
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        // Each slot number matches the updateRegistration call for the same observable in
        // executeBindings. Unknown slots report no change.
        when (localFieldId) {
            0 -> return onChangeViewModelUiStateShowError(`object` as ObservableBoolean, fieldId)
            1 -> return onChangeViewModelUiStateErrorMessage(`object` as ObservableField<*>, fieldId)
            2 -> return onChangeViewModelUiStateInProgress(`object` as ObservableBoolean, fieldId)
            3 -> return onChangeViewModelUiStateLogoResId(`object` as ObservableInt, fieldId)
            4 -> return onChangeViewModelUiStateErrorVisibility(`object` as ObservableInt, fieldId)
        }
        return false
    }

    private fun onChangeViewModelUiStateShowError(observable: ObservableBoolean, fieldId: Int): Boolean {
        // A fieldId of 0 means the whole observable changed. Other ids are ignored, as in the
        // handlers below.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeViewModelUiStateErrorMessage(observable: ObservableField<*>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeViewModelUiStateInProgress(observable: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeViewModelUiStateLogoResId(observable: ObservableInt, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeViewModelUiStateErrorVisibility(observable: ObservableInt, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 6 is the only accepted one. Any other id returns false so the caller knows
        // it was not set.
        if (6 == variableId) {
            setViewModel(variable as LoginViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds: SparseIntArray?

        init {
            // Gives the view with id packer its own slot, 12, in the mapped array. This is why
            // mapBindings is asked for 13 slots.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.packer, 12)
        }

        private fun bindings(bindingComponent: DataBindingComponent?, root: View): Array<Any> {
            return ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
        }
    }

    init {

        // Slot 0 is the root ScrollView. Only its tag is cleared here, and the status panel field
        // itself comes from slot 1.
        val statusPanel = (bindings[0] as ScrollView)
        statusPanel.tag = null
        this.statusPanel = bindings[1] as SGStatusPanel
        this.statusPanel.tag = null
        helpIcon = bindings[3] as AppCompatImageView
        helpIcon.tag = null
        usernameField.tag = null
        loginButton.tag = null
        errorText.tag = null
        titleText.tag = null
        subtitleText.tag = null
        footerText.tag = null
        logoImage.tag = null
        passwordField.tag = null
        helpText.tag = null
        setRootTag(view)
        // listeners
        mCallback3 = BindingClickListener(this, 3)
        mCallback1 = BindingClickListener(this, 1)
        mCallback5 = BindingClickListener(this, 5)
        mCallback4 = BindingClickListener(this, 4)
        mCallback2 = BindingClickListener(this, 2)
        invalidateAll()
    }
}
