/*
 * A tappable sheet row: an icon, a label and a click callback.
 */
package ui.modal.actions

import androidx.annotation.DrawableRes

data class ModalAction(@DrawableRes val iconDrawable: Int, val text: String, val action: () -> Unit) : ModalItem()
