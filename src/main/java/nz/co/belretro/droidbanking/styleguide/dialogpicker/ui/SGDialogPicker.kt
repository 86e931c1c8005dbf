/*
 * Dialog fragment that lists cell models from its arguments Bundle in an AlertDialog built around
 * a recycler with a header and footer. onCreateDialog creates a fresh DialogPickerViewLogic and
 * binds it to the layout. onStart then fills that view logic's state from the same arguments, so
 * it relies on onCreateDialog having run first. The view logic reports back through
 * dismissDelegate, which forwards selections to callbacks and closes the dialog. Callers open it
 * with show(act, callbacks), and arguments must be set beforehand.
 */
package nz.co.belretro.droidbanking.styleguide.dialogpicker.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding5.RecyclerWithHeaderBinding
import alvolix.CellClickListener
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredFactory
import app.cells.BundledCellModels
import app.cells.DialogPickerViewLogic
import util.lang.StringUtils as TextChecks

@StabilityInferred(parameters = 0)
class SGDialogPicker : DialogFragment() {

    /**
     * Handling quick access to properties being
     * passed to the recycler.
     */
    lateinit var viewLogic: DialogPickerViewLogic

    /**
     * Nullable; while it is null, the delegate drops selections.
     */
    var callbacks: DialogPickerCallbacks? = null

    private val dismissDelegate: DialogPickerViewLogic.ViewLogicDelegate =
        object : DialogPickerViewLogic.ViewLogicDelegate {
            override fun forwardSelection(index: Int, value: Int) {
                callbacks?.onSelectionChanged(index, value)
            }

            override fun dismiss() {
                this@SGDialogPicker.dismiss()
            }
        }

    init {
        // Keep the dialog alive across orientation change
        retainInstance = true
    }

    fun show(act: FragmentActivity, callbacks: DialogPickerCallbacks) {
        super.show(act.supportFragmentManager, "SGDPTAG")
        this.callbacks = callbacks
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewLogic = DialogPickerViewLogic()
        val builder = AlertDialog.Builder(activity, R.style.SG_Dialog_Picker)
        // Should be passing the model or values so the view logic can be initialized
        val args = arguments
                ?: throw IllegalArgumentException("Please supply arguments for the SGDialogPicker")
        // The dialog is cancelable unless SGDPIC is stored as false; a missing key means
        // cancelable.
        isCancelable = args.getBoolean("SGDPIC", true)
        val inflater = LayoutInflater.from(context)
        val binding = RecyclerWithHeaderBinding.inflate(inflater)
        binding.model = viewLogic
        binding.recyclerView.setCustomViewHolderGenerator(CellCenteredFactory())
        binding.recyclerView.setUpAdapter(CellClickListener(this, 2))
        val dialog = builder.setView(binding.root).create()
        return dialog
    }

    override fun onDestroyView() {
        // Workaround for retained dialogs disappearing on rotation:
        // with retainInstance set to true, clear the dismiss message here.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Throws NullPointerException when no arguments are set.
        val arags = arguments!!
        viewLogic.delegate = dismissDelegate
        // Convert bundled items to cell models
        val bundledModels = BundledCellModels(arags)
        // A missing SGDPDI key yields 0.
        viewLogic.displayIndex = arags.getInt("SGDPDI")
        // A null or absent header becomes the empty string, so hasHeader is false and headerText
        // is set to an empty string, never null.
        val headerText = arags.getString("SGDPHT").let {
            if (it != null) {
                it
            } else {
                ""
            }
        }
        viewLogic.state.hasHeader.set(TextChecks.isNotEmpty(headerText))
        viewLogic.state.headerText.set(headerText)
        // The footer follows the same null-to-empty rule as the header, and this value drives
        // hasFooter.
        val footerText = arags.getString("SGDPFT").let {
            if (it != null) {
                it
            } else {
                ""
            }
        }
        viewLogic.state.hasFooter.set(TextChecks.isNotEmpty(footerText))
        viewLogic.state.footerText.set(footerText)
        // Unlike the header and footer, the error text is stored as it is and may be null.
        viewLogic.state.errorText.set(arags.getString("SGDPET"))
        // isEmpty and hasItems are always opposites, and both are taken from the decoded list.
        viewLogic.state.isEmpty.set(bundledModels.getModels<SGCellModel>().isEmpty())
        viewLogic.state.hasItems.set(!bundledModels.getModels<SGCellModel>().isEmpty())
        // Clearing first keeps a repeated onStart, such as when the user returns to the dialog,
        // from appending the models twice.
        viewLogic.state.models.clear()
        viewLogic.state.models.addAll(bundledModels.getModels())
        // Defaults to false when the key is absent.
        viewLogic.state.loadMoreChanged.set(arags.getBoolean("SGDPLMLCH"))
    }

    /**
     * Callbacks used by this dialog fragment
     */
    interface DialogPickerCallbacks {

        /**
         * Notify clients of selection change
         */
        fun onSelectionChanged(position: Int, pickerId: Int)
    }
}
