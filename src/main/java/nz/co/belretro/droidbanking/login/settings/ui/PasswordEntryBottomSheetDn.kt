/*
 * Works like PasswordEntryBottomSheet but with its own layout and theme, and calls enableDarkMode
 * on the password model before base setup. The binding is inflated once, on first use. On resume
 * the password field gets focus and the keyboard appears after 500 ms, unless the sheet is locked.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.databinding2.DnFormStatusBindingBase as PasswordEntryBottomSheetDnBinding
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class PasswordEntryBottomSheetDn : PasswordEntryBottomSheetBase() {
    override fun onResume() {
        super.onResume()

        // Request the password entry focus.
        if (getViewModel().events.lockBottomSheet.value != true) {
            getBinding().formCell.requestFocus()
            // The keyboard is shown 500 ms after focus, posted on the root view; a null lock value
            // counts as unlocked.
            getBinding().root.postDelayed(
                {
                    getBinding().formCell.showKeyboard()
                },
                500
            )
        }
    }

    /**
     * Inflated on the first getBinding call and reused, so all three view getters share one layout
     * instance.
     */
    private val bindingLazy = lazy {
        DataBindingUtil
            .inflate(
                    layoutInflater,
                    nz.co.belretro.droidbanking.login.R.layout.password_entry_bottom_sheet_dn,
                    null,
                    false
                ) as PasswordEntryBottomSheetDnBinding
    }

    fun getBinding(): PasswordEntryBottomSheetDnBinding = bindingLazy.value

    override fun getTheme(): Int {
        return nz.co.belretro.droidbanking.R.style.SG_Bottom_Sheet_Dialog_Theme_Dn
    }

    override fun getStatusPanel(): SGStatusPanel {
        return getBinding().statusPanel
    }

    override fun getRootView(): View {
        return getBinding().root
    }

    override fun getPasswordCell(): View {
        return getBinding().formCell
    }

    /**
     * Fills the base class's injected fields before onCreate, through this class's own injector
     * method.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectPasswordEntryBottomSheetDn(this@PasswordEntryBottomSheetDn)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        getBinding().setViewModel(getViewModel())
        // Runs on the password model after binding and before super.setupDialog, which sets the
        // content view and registers observers.
        getViewModel().bindings.passwordModel.enableDarkMode()
        super.setupDialog(dialog, style)
    }
}
