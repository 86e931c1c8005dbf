/*
 * Shows the cell models held in CellCache through an SGCellPickerViewLogic. Flags in the argument
 * bundle set the picker up: dark mode, search, divider, title and read-only. onCreateView must run
 * before the other callbacks, because it creates the lateinit viewLogic and binding that they all
 * use. Search text typed in the options-menu SearchView goes into searchQuery and
 * viewLogic.search. searchQuery is saved under "SGCPVLSK" and restored in onViewCreated. Each
 * viewLogic observes the process lifecycle from onCreateView until onDestroyView.
 */
package nz.co.belretro.droidbanking.styleguide.cellpicker.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.bundle.CellModelArgs
import app.binding2.CellCache
import styleguide.cellsearch.CellSearchFilter
import app.databinding5.CellPickerBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.ItemClickListener
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.LogicPropertyListener
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerViewLogic
import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredFactory
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import java.util.Objects

open class SGCellPickerFragment : Fragment() {

    /**
     * Created anew in each onCreateView. Any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewLogic: SGCellPickerViewLogic
    @JvmField
    var searchQuery: String? = null
    private lateinit var binding: CellPickerBinding
    /**
     * Set from the bundle in onViewCreated and read when the menu is built, to show or hide the
     * search item.
     */
    private var showSearch: Boolean = false
    private var queryHint: String? = null
    /**
     * Assigned to viewLogic in onViewCreated. Its only shown member is a reference back to this
     * fragment.
     */
    private val listener = FragmentCallback()

    init {
        // The instance is kept across configuration changes, so its fields survive, while
        // viewLogic and binding are rebuilt with the view.
        retainInstance = true
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.search_menu, menu)

        menu.findItem(R.id.action_search).setVisible(showSearch)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView = menuItem.actionView as SearchView

        // activity!! throws if the fragment is not attached when the menu is built.
        searchView.setSearchableInfo((activity!!.getSystemService(Context.SEARCH_SERVICE) as
                SearchManager).getSearchableInfo(activity!!.componentName))

        // Lifts the default width cap, so the expanded SearchView can fill the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE

        searchView.queryHint = queryHint

        // If a query was typed earlier, for example "abc", the search view opens again with that
        // text and the list is filtered at once.
        if (!searchQuery.isNullOrEmpty()) {
            searchView.isIconified = false
            menuItem.expandActionView()
            searchView.setQuery(searchQuery, true)
            viewLogic.search(searchQuery!!)
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both submit and each text change store the text and filter again. Returning false
            // leaves the default handling to the SearchView.
            override fun onQueryTextSubmit(newText: String): Boolean {
                searchQuery = newText
                viewLogic.search(newText)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                viewLogic.search(newText)
                return false
            }
        })

        searchView.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewLogic.isSearchActive = true
            }
        })

        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            // Only the logic's query is cleared here. Returning false lets the SearchView collapse
            // as usual.
            override fun onClose(): Boolean {
                viewLogic.query = ""
                return false
            }
        })

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewLogic = SGCellPickerViewLogic(CellSearchFilter(context!!))
        // Removed in onDestroyView, so each view's logic is registered only while its view exists.
        ProcessLifecycleOwner.get().lifecycle.addObserver(viewLogic)
        binding = CellPickerBinding.inflate(inflater, container, false)
        binding.recyclerView.setCustomViewHolderGenerator(CellCenteredFactory())
        with(binding.recyclerView) {
            darkMode = false
        }

        binding.setModel(viewLogic)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu, so onCreateOptionsMenu runs again with the current showSearch and
        // searchQuery.
        activity!!.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(viewLogic)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SGCPVLSK", searchQuery)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        val context = context
        viewLogic.listener = listener
        if (context != null) {
            viewLogic.searchHint = context.applicationContext.getString(R.string.Search_Hint_Text)
            viewLogic.repository.setNoResultsText(context.getString(R.string.Search_NoResults))
            queryHint = viewLogic.searchHint
        }

        // arguments!! throws if the fragment was created without an arguments bundle.
        val bundle = CellModelArgs(arguments!!, 0).bundle
        viewLogic.items = CellCache.getInstance().getSGCellModelList()

        // Dark mode is applied before the list and search colours are set up.
        val darkMode = bundle.getBoolean("SGCPBWPDTE")
        if (darkMode) {
            setDarkMode()
        }

        // Message
        val query = bundle.getString("FSGCPBWPM")
        // A missing or empty message gives hasQuery false, so loading stays off.
        val hasQuery = !query.isNullOrEmpty()
        viewLogic.state.query.set(query)
        viewLogic.state.loading.set(hasQuery)

        if (viewLogic.items.isNotEmpty()) {
            // Only one toggle may be selected in a single select picker
            for (model in viewLogic.items) {
                // Cell type 3 is treated as a toggle and cast to SGCellToggleModel.
                if (model.getCellType() == 3) {
                    val toggleModel = model as SGCellToggleModel
                    if (toggleModel.checked.get()) {
                        val selected = viewLogic.selected
                        // If two toggles A and B are both checked, A becomes selected first. Then
                        // B differs from A, so the method throws.
                        if (selected != null && selected !== model) {
                            throw UnsupportedOperationException("More than one item selected in a single select picker")
                        }
                        viewLogic.selected = toggleModel
                    }
                }
            }
            // End the list with a section gap
            if (!darkMode) {
                val items = viewLogic.items
                // Only in light mode, a section gap is appended unless the last cell is already
                // type 4. This branch ensures the list is not empty here.
                if (items[items.size - 1].getCellType() != 4) {
                    viewLogic.items.add(SGCellSectionGapModel())
                }
            }
            // The shown results are replaced with the full item list.
            val cells = viewLogic.state.results
            cells.clear()
            cells.addAll(viewLogic.items)
        } else if (!viewLogic.state.loading.get() && viewLogic.listener != null) {
            // Nothing to show, so close the activity
            activity!!.finish()
        }

        // Show search
        if (bundle.getBoolean("SGCPBWPSH")) {
            // The menu is turned on and rebuilt, so the search item appears.
            showSearch = true
            setHasOptionsMenu(true)
            activity!!.invalidateOptionsMenu()
        }

        // Search enabled
        val searchModel = viewLogic.state.search
        if (bundle.getBoolean("SGCPBWPASH")) {
            searchModel.visible.set(true)
            // Changes to the in-list search label are forwarded to viewLogic through
            // LogicPropertyListener.
            searchModel.label.addOnPropertyChangedCallback(
                LogicPropertyListener(
                    viewLogic
                )
            )
            searchModel.hint.set(viewLogic.searchHint)
            searchModel.icon.set(R.drawable.sg_icon_search)
        }

        // Divider line
        if (bundle.getBoolean("SGCPBWPDLE")) {
            binding.recyclerView.addDividerDecoration()
        }

        // Title
        val title = Objects.toString(bundle.getString("SGCPBWPT"), "")
        val activity = activity
        if (activity != null) {
            val toolbar = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
            if (toolbar != null) {
                toolbar.contentInsetStartWithNavigation = 0
            }
            val spannableTitle = SpannableString(title)
            val font = ResourcesCompat.getFont(activity, R.font.serranopro_bold)
            // The bold font span covers the whole title.
            spannableTitle.setSpan(CustomTypefaceSpan(font, ""), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            activity.title = spannableTitle
        }

        // After a restore, the menu is turned on and the saved query fills both searchQuery and
        // the in-list label. The menu item's visibility still follows showSearch.
        if (savedInstanceState != null) {
            val searchQuery =
                savedInstanceState.getString("SGCPVLSK") ?: ""
            setHasOptionsMenu(true)
            this.searchQuery = searchQuery
            searchModel.label.set(searchQuery)
        }

        // Item selected listener
        val itemClickListener = if (!bundle.getBoolean("SGCPBWIROL")) {
            ItemClickListener(
                viewLogic
            )
        } else {
            null
        }

        binding.recyclerView.setUpAdapter(itemClickListener)

        if (darkMode) {
            // Dark colours are set last, after the search model was set up above.
            searchModel.backgroundColor.set(R.color.SG_DN_Card_Shadow)
            searchModel.textColor.set(R.color.SG_DN_Background_Primary)
            searchModel.hintColor.set(R.color.SG_DN_Card_Disabled)
        }
    }

    /**
     * Uses binding, so it must only run after onCreateView.
     */
    private fun setDarkMode() {
        val recyclerView = binding.recyclerView
        with(recyclerView) {
            darkMode = true
            setBackgroundResource(R.color.SG_DN_Background_Primary)
        }

        binding.rootLayout.setBackgroundResource(R.color.SG_DN_Background_Primary)

        binding.titleText.setTextType(SGTextType.SGTextDescriptionSmallDn)
    }

    /**
     * Implements SGCellPickerViewLogic.Listener and gives the logic access to the outer fragment
     * through its fragment field.
     */
    inner class FragmentCallback : SGCellPickerViewLogic.Listener {
        @JvmField
        val fragment: SGCellPickerFragment = this@SGCellPickerFragment
    }
}
