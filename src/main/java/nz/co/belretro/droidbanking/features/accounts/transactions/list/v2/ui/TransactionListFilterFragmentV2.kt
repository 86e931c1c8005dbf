/*
 * Shows the transaction list filter screen. Injection fills the view model factory at
 * construction, onCreate builds the filter view model and registers it as a lifecycle observer,
 * and onCreateView inflates the data-bound layout. onViewCreated then gives the view model to the
 * binding, sets up the recycler view with the transaction cell factory and decorations, and
 * subscribes handlers to the view model's event streams. The callbacks must run in that order,
 * because each one reads a lateinit property that the previous step set.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.databinding7.TransactionListFilterBinding
import app.handlers.CellClickListener
import app.handlers.FilterSelectionHandler
import app.handlers.StartActivityAction
import app.handlers.ViewRefreshAction
import app.injection.PersonalDaggerHelper

import javax.inject.Inject

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.TransactionListFilterViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class TransactionListFilterFragmentV2 : BNZLoggedInFragment() {
    lateinit var viewBinding: TransactionListFilterBinding
    lateinit var viewModel: TransactionListFilterViewModelV2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    init {
        // Runs in the constructor so viewModelFactory is set before onCreate reads it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // Calling the factory directly bypasses any ViewModelStore, so each onCreate builds a
        // fresh view model instead of reusing a retained one.
        viewModel =
            viewModelFactory.create(TransactionListFilterViewModelV2::class.java)
        lifecycle.addObserver(viewModel)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = DataBindingUtil.inflate<TransactionListFilterBinding>(inflater, R.layout.transaction_list_filter_fragment_v2, container, false).apply {
            viewBinding = this
        }.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.viewModel = viewModel
        val sgRecyclerView = viewBinding.recyclerView
        sgRecyclerView.setCustomViewHolderGenerator(TransactionListCellFactoryV2())
        sgRecyclerView.addDividerDecoration()
        sgRecyclerView.darkMode = true
        sgRecyclerView.addSpacingDecoration()
        sgRecyclerView.setUpAdapter(CellClickListener(this, 0))

        // Tied to viewLifecycleOwner, so the observer registers again cleanly each time the view
        // is recreated.
        viewModel.events.showFatalQueryCodeMessage.observe(viewLifecycleOwner, FilterSelectionHandler(this))
        viewModel.events.startActivity.observe(viewLifecycleOwner, StartActivityAction(this))
        // Bound to the view, so this observer is removed with the fragment's
        // view.
        viewModel.events.refreshPinnedHeaders.observe(viewLifecycleOwner, ViewRefreshAction(this))
    }
}
