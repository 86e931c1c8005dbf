/*
 * A divider item whose colour may be null, meaning the default colour.
 */
package ui.modal.actions

import androidx.annotation.ColorInt

data class ModalSeparator(@ColorInt val sheetItemDividerColor: Int?) : ModalItem()
