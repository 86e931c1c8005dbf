/*
 * Renders a required list of SGCellModel rows in a dark-styled bottom sheet that opens fully
 * expanded and reports the tapped row's position to listener. Factory.create writes the list into
 * the arguments and onCreate copies it into the holder. onCreateView builds the dark recycler and
 * its adapter, and onStart expands the sheet. listener must be set before a row is tapped, or taps
 * only close the sheet.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import app.bundle.BundleWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding5.RecyclerViewBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

class SGActionBottomSheetFragmentDn : SGBaseBottomSheetFragment() {

    lateinit var viewBinding: RecyclerViewBinding
    private val items = ItemsHolder()
    var listener: ActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments make requireArguments throw IllegalStateException, and a missing list
        // reaches the IllegalArgumentException below; Factory.create(null) stores a null list, so
        // it ends there too.
        val args = requireArguments()
        val reader = ArgumentsReader(args)
        reader.bundle?.getParcelableArrayList<SGCellModel>("SGABSDI")?.let { list ->
            items.items.clear()
            items.items.addAll(list)
        } ?: throw IllegalArgumentException("Items arraylist is required as an argument to this fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = RecyclerViewBinding.inflate(layoutInflater, container, false)
        viewBinding.recyclerView.darkMode = true

        viewBinding.recyclerView.setUpAdapter { position ->
            dismiss()
            listener?.onActionSelected(position)
        }

        (viewBinding.recyclerView.adapter as? SGRecyclerView.CellAdapter)?.updateModels(items.items, animate = false)

        return viewBinding.root
    }

    /**
     * The behaviour belongs to the parent of the inflated root, which the dialog supplies once the
     * view is shown, so this runs in onStart; STATE_EXPANDED opens the sheet fully instead of at
     * its peek height.
     */
    override fun onStart() {
        super.onStart()

        (viewBinding.root.parent as View).let { it ->
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * The inherited onCreateDialog reads theme, so this override alone gives the dialog its own
     * style.
     */
    override fun getTheme() = R.style.SG_Bottom_Sheet_Dialog_Theme_Dn

    interface ActionListener {
        fun onActionSelected(position: Int)
    }

    class ItemsHolder {
        val items = ObservableArrayList<SGCellModel>()
    }

    class ArgumentsReader(bundle: Bundle) : BundleWrapper(bundle)

    object Factory {
        fun create(items: ArrayList<SGCellModel>?) =
            SGActionBottomSheetFragmentDn().apply {
                val reader = ArgumentsReader(Bundle())
                reader.bundle?.putParcelableArrayList("SGABSDI", items)
                arguments = reader.bundle
            }
    }
}
