/*
 * Fragment that shows a filtered transaction list in a RecyclerView, driven by a
 * TransactionFilterViewModel built from an injected factory. The view model is created in
 * onCreateView, and the list and its adapter are set up in onViewCreated. Each event stream of the
 * view model is forwarded to a matching action object tied to the view lifecycle. restoreState
 * runs after every observer is attached. newInstance packs a tlbwfm number and an account hash
 * into the arguments that onViewCreated reads back.
 */
package nz.co.belretro.droidbanking.features.accounts.transactions.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.PersonalDaggerHelper
import app.transactionlist2.BundleArguments
import app.transactionlist2.TransactionFilterViewModel
import app.transactions.filter.*
import app.ui.model.AccountRowsModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.recyclerview.StickyHeaderDecoration
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment
import javax.inject.Inject

class TransactionListFilterFragment : BNZLoggedInFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TransactionFilterViewModel
    lateinit var transactionList: RecyclerView
    var recyclerAdapter: StickyHeaderDecoration? = null
    lateinit var transactionListAdapter: TransactionListAdapter

    init {
        // Injection runs in the constructor, so viewModelFactory is set before onCreateView uses
        // it.
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment, so the same instance survives view recreation
        // and configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TransactionFilterViewModel::class.java)

        return inflater.inflate(R.layout.transaction_list_filter_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter lets it be released while the fragment outlives its view.
        transactionList.adapter = null
        // Unregisters the view model as an observer of transactionListProvider when the view goes
        // away.
        viewModel.transactionListProvider.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        viewModel.screenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        transactionList = view.findViewById<View>(R.id.TransactionListFilterFragment_RecyclerView) as RecyclerView
        // A missing TLBWFM value gives 0. requireArguments throws if the fragment has no
        // arguments, and newInstance always supplies them.
        val tlbwfm = BundleArguments(requireArguments()).getInt("TLBWFM", 0)

        // For example, tlbwfm 3 gives the tag "TransactionList3".
        transactionList.tag = "TransactionList$tlbwfm"
        transactionList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        transactionList.setHasFixedSize(false)
        transactionListAdapter = TransactionListAdapter(requireActivity())
        transactionList.adapter = transactionListAdapter
        // Row clicks go straight to the view model, which decides what selecting a transaction
        // does.
        transactionListAdapter.transactions.listener = AccountRowsModel.RowClickListener { viewModel.onTransactionSelected(it) }

        // Each event builds a fresh action around this fragment and invokes it with the payload.
        // Using viewLifecycleOwner stops delivery once the view is destroyed and avoids duplicate
        // observers after the view is recreated.
        viewModel.events.hideLoadingIndicator.observe(viewLifecycleOwner, Observer {ResetHeaderFlagAction(this)(it)})
        viewModel.events.hideMessage.observe(viewLifecycleOwner, Observer {ResetItemFlagAction(this)(it)})
        viewModel.events.launchActivityForResult.observe(viewLifecycleOwner, Observer {StartActivityForResultAction(this)(it)})
        // The payload is copied into a new MutableList<Any>, so the action receives its own list
        // rather than the event's.
        viewModel.events.populateList.observe(viewLifecycleOwner, Observer {PopulateListAction(this)(it.toMutableList<Any>())})
        viewModel.events.showFatalQueryCodeMessage.observe(viewLifecycleOwner, Observer {ShowFilterResultAction(this)(it)})
        viewModel.events.showLoadingIndicator.observe(viewLifecycleOwner, Observer {SetHeaderFlagAction(this)(it)})
        viewModel.events.showMessage.observe(viewLifecycleOwner, Observer { ShowFilterAction(this)(it) })

        // Runs last, so any events it emits already have observers.
        viewModel.restoreState(null, arguments)
    }

    object FragmentFactory {
        /**
         * Stores tlbwfm under the same "TLBWFM" key that onViewCreated reads, and stores
         * accountHash through putTlbwahValue.
         */
        fun newInstance(tlbwfm: Int, accountHash: String): TransactionListFilterFragment {
            val retVal = TransactionListFilterFragment()
            val args = Bundle()
            BundleArguments(args).run {
                putTlbwahValue(accountHash)
                putInt("TLBWFM", tlbwfm)
            }
            retVal.arguments = args
            return retVal
        }
    }
}
