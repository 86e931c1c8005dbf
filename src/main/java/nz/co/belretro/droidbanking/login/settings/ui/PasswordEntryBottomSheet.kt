/*
 * Supplies the layout, theme and views that PasswordEntryBottomSheetBase works with. The binding
 * is inflated once, on first use, so the root, status panel and password cell handed to the base
 * all come from one layout. setupDialog binds the view model before the base places the root in
 * the dialog. On resume it focuses the password field and shows the keyboard 500 ms later, unless
 * the sheet is locked.
 */
package nz.co.belretro.droidbanking.login.settings.ui

import android.app.Dialog
import android.view.View
import androidx.databinding.DataBindingUtil
import app.di.AppInjector
import app.di.LoginComponentHolder
import app.databinding2.CellFormStatusBindingBase as PasswordEntryBottomSheetBinding
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel

class PasswordEntryBottomSheet : PasswordEntryBottomSheetBase() {
    override fun onResume() {
        super.onResume()

        // Request the password entry focus.
        if (getViewModel().events.lockBottomSheet.value != true) {
            // The check is != true, so a lockBottomSheet value that was never set (null) counts as
            // unlocked and still gets focus.
            getBinding().formCell.requestFocus()
            // The keyboard is shown 500 ms later from the root's message queue, not at once.
            getBinding().root.postDelayed(
                {
                    getBinding().formCell.showKeyboard()
                },
                500
            )
        }
    }

    /**
     * Inflated on the first getBinding call and reused afterwards, so every getter returns views
     * from the same inflated layout.
     */
    private val bindingLazy = lazy { DataBindingUtil.inflate(layoutInflater, nz.co.belretro.droidbanking.login.R.layout.password_entry_bottom_sheet, null, false) as PasswordEntryBottomSheetBinding }

    fun getBinding(): PasswordEntryBottomSheetBinding = bindingLazy.value

    override fun getTheme(): Int {
        return nz.co.belretro.droidbanking.R.style.SG_Bottom_Sheet_Dialog_Theme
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
     * Fills the base class's injected fields at construction, before onCreate uses
     * viewModelFactory; the cast throws if the component is not an AppInjector.
     */
    init {
        (LoginComponentHolder.getComponent() as AppInjector).injectPasswordEntryBottomSheet(this@PasswordEntryBottomSheet)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        getBinding().setViewModel(getViewModel())
        // The view model is bound before super.setupDialog sets the root as the dialog's content
        // and starts observing events.
        super.setupDialog(dialog, style)
    }
}
