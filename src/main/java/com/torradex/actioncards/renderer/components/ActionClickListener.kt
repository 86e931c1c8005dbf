package com.torradex.actioncards.renderer.components

import android.view.View
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

/**
 * One listener class serves many targets, and kind picks both the cast and the handler. A target
 * of the wrong type for its kind throws ClassCastException.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> DatePicker.handleContainerClick((target as DatePicker), view)
            1 -> TextImage.onTextImageClick((target as TextImage), view)
            // 2 and 3 ran the help centre's own private lambdas; the library runs them itself.
            // Clears the field's text.
            4 -> (target as SGCellFormModel).text.set("")
            5 -> {
                // Puts the form in edit mode before focusing the email field.
                val viewModel = target as ContactDetailsViewModel
                viewModel.refreshCellStates()
                viewModel.requestFocusOnEmail.value = null
            }
            // Any other kind casts to a nullable type, so a null target does nothing.
            6 -> (target as TaxDetailsViewModel).hideStatusPanel()
            else -> (target as SGNotificationActionModel?)?.listener?.onPrimary()
        }
    }
}
