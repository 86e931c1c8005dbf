/*
 * Shows a list of SGCellModel rows in a bottom sheet, taking the list from the fragment arguments.
 * Factory.create stores the list under one key, and onCreate copies it into the ItemsHolder.
 * onCreateView then inflates the recycler, sets up its adapter with ActionSheetListener and pushes
 * the copied items into it without animation. Because onCreate runs before onCreateView, the
 * adapter receives an already filled list.
 */
package nz.co.belretro.droidbanking.styleguide.bottomsheet.ui

import bottomsheet.ActionSheetListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import app.bundle.BundleWrapper
import app.databinding5.RecyclerViewBindingBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView

/**
 * This fragment is used to render selectable actions in a bottom sheet format
 * It is not backed by a view model; instead the fragment arguments should contain
 * a list of items to render
 */
class SGActionBottomSheetFragment : SGBaseBottomSheetFragment() {

    private lateinit var viewBinding: RecyclerViewBindingBase
    private val items = ItemsHolder()
    var listener: ActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or no list under the key, the items stay empty and the sheet shows no
        // rows without raising an error.
        arguments?.let { args ->
            val reader = ArgumentsReader(args)
            reader.bundle?.getParcelableArrayList<SGCellModel>("SGABSI")?.let { list ->
                items.items.clear()
                items.items.addAll(list)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = RecyclerViewBindingBase.inflate(layoutInflater, container, false)

        // The adapter comes from setUpAdapter, so the cast below only works after this call; if
        // the adapter is not a CellAdapter, the items are not pushed.
        viewBinding.recyclerView.setUpAdapter(ActionSheetListener(this))

        (viewBinding.recyclerView.adapter as? SGRecyclerView.CellAdapter)
            ?.updateModels(items.items, animate = false)

        return viewBinding.root
    }

    interface ActionListener {
        fun onActionSelected(position: Int)
    }
    class ItemsHolder {
        val items = ObservableArrayList<SGCellModel>()
    }

    class ArgumentsReader(bundle: Bundle) : BundleWrapper(bundle)

    object Factory {
        /**
         * The key must match the one read in onCreate; the list goes into a fresh Bundle that
         * becomes the fragment arguments.
         */
        fun create(items: ArrayList<SGCellModel>) =
            SGActionBottomSheetFragment().apply {
                val reader = ArgumentsReader(Bundle())
                reader.bundle?.putParcelableArrayList("SGABSI", items)
                arguments = reader.bundle
            }
    }
}
