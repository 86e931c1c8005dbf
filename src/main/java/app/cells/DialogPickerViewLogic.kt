package app.cells

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * The state of an SGDialogPicker (header, footer, error text and the cells to pick from) and the
 * route a picked cell takes back to the picker's delegate.
 */
class DialogPickerViewLogic {

    /** Told of the picked cell; the picker then forwards it to its callbacks and closes. */
    interface ViewLogicDelegate {
        fun forwardSelection(index: Int, value: Int)

        fun dismiss()

        /** The picked position goes first, the picker's id (pickerId) second, as DialogPickerCallbacks take them. */
        fun onItemSelected(position: Int, data: Int) = forwardSelection(position, data)
    }

    lateinit var delegate: ViewLogicDelegate

    /** The request code the picker was opened with (its "SGDPDI" argument). */
    var displayIndex = 0
    val data: Int
        get() = displayIndex

    /** Set by the first click, so a second click before dismissal delivers nothing. */
    var itemSelected = false

    @JvmField
    val state = DialogPickerState()

    class DialogPickerState {
        @JvmField val headerVisible = ObservableBoolean(false)
        @JvmField val headerText = ObservableField<String>()
        @JvmField val footerVisible = ObservableBoolean(false)
        @JvmField val footerText = ObservableField<String>()
        /** The error text, shown when there is nothing to pick. */
        @JvmField val titleText = ObservableField<String>()
        @JvmField val titleTextVisible = ObservableBoolean(false)
        @JvmField val recyclerViewVisible = ObservableBoolean(false)
        @JvmField val items = ObservableArrayList<SGCellModel>()
        @JvmField val isLarge = ObservableBoolean(false)

        // The names SGDialogPicker fills them under
        val hasHeader get() = headerVisible
        val hasFooter get() = footerVisible
        val errorText get() = titleText
        val isEmpty get() = titleTextVisible
        val hasItems get() = recyclerViewVisible
        val models get() = items
        val loadMoreChanged get() = isLarge
    }
}
