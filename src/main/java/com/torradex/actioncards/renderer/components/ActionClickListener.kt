package com.torradex.actioncards.renderer.components

import android.view.View
import app.addresslookup.ContactDetailsViewModel
import app.addresslookup.TaxDetailsViewModel
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import io.intercom.android.sdk.homescreen.NewConversationCardViewHolder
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
            2 -> IntercomArticleSearchActivity.V((target as IntercomArticleSearchActivity), view)
            3 -> NewConversationCardViewHolder.a((target as NewConversationCardViewHolder), view)
            // Clears the field's text.
            4 -> (target as SGCellFormModel).text.set("")
            5 -> {
                // Resets the search before clearing the selection.
                val viewModel = target as ContactDetailsViewModel
                viewModel.resetSearch()
                viewModel.selection.value = null
            }
            // Any other kind casts to a nullable type, so a null target does nothing.
            6 -> (target as TaxDetailsViewModel).dismiss()
            else -> (target as SGNotificationActionModel?)?.listener?.onAction()
        }
    }
}
