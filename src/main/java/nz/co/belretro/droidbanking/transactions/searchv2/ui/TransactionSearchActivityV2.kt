/*
 * Runs the transaction search screen on top of a TransactionListViewModel scoped to this activity.
 * onCreate binds the layout to the view model and connects the view model's four event streams
 * (results, error, loading, no results) to handler objects that each hold this activity. It then
 * reads the launch arguments to reset the search state, set the account hash and title, and start
 * the first load. onCreateOptionsMenu supplies a search field that is always expanded, with a
 * styled hint. Typed text goes to QueryTextListener, which shares a ClearButtonAction with the
 * field's close button.
 */
package nz.co.belretro.droidbanking.transactions.searchv2.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import databinding.TransactionSearchActivityV2Binding
import extras.requireActivityExtras
import javax.inject.Inject
import app.locale.ContextLocaleProvider
import nz.co.belretro.droidbanking.R as AppR
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.transactionlist.TransactionListViewModel
import transactionsearch.ClearButtonAction
import transactionsearch.EmptyHandler
import transactionsearch.ErrorHandler
import transactionsearch.LoadingHandler
import transactionsearch.QueryTextListener
import transactionsearch.ResultsHandler

class TransactionSearchActivityV2 : BNZLoggedInActionBarActivity() {

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    lateinit var viewModel: TransactionListViewModel
    lateinit var binding: TransactionSearchActivityV2Binding

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This injection runs while the object is being constructed, before the framework calls
     * attachBaseContext. That is why languageConfigurationProvider is already set when it is read.
     * The superclass init block, which also injects, runs before this one.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(languageConfigurationProvider.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this activity returns the same view model across configuration
        // changes. It must exist before it is assigned to the binding.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TransactionListViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.transaction_search_activity_v2)
        binding.viewModel = viewModel
        // Keeps two pages on each side of the current one alive, so they are not rebuilt when the
        // user swipes.
        binding.pagerHolder.viewPager.offscreenPageLimit = 2
        // Must follow setContentView, because the toolbar comes from that layout and findViewById
        // would find nothing before it.
        setSupportActionBar(findViewById(R.id.TransactionSearchActivityV2_Toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(getString(R.string.TransactionSearchActivity_SearchTransactions))
        // Observers are tied to this activity's lifecycle, so the handlers stop receiving events
        // once it is destroyed.
        with(viewModel.events) {
            resultsAvailable.observe(this@TransactionSearchActivityV2, ResultsHandler(this@TransactionSearchActivityV2))
            onError.observe(this@TransactionSearchActivityV2, ErrorHandler(this@TransactionSearchActivityV2))
            loading.observe(this@TransactionSearchActivityV2, LoadingHandler(this@TransactionSearchActivityV2))
            noResults.observe(this@TransactionSearchActivityV2, EmptyHandler(this@TransactionSearchActivityV2))
        }
        with(requireActivityExtras<TransactionsAddressable.TransactionSearchActivityV2.Arguments>()) {
            // Order matters here: the search state is cleared and the account hash set before
            // loadTransactions, so the first load runs for this account with no earlier query.
            viewModel.searchState.reset()
            viewModel.accountHash = accountHash
            viewModel.title.value = viewModel.context.getString(R.string.TransactionSearchActivity_SearchTransactions)
            viewModel.loadTransactions()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.let { optionsMenu ->
            menuInflater.inflate(R.menu.transaction_search_menu_v2, optionsMenu)
            val searchViewItem = optionsMenu.findItem(R.id.action_search)
            (searchViewItem?.actionView as? SearchView)?.also { searchView ->
                val searchCloseIcon = searchView.findViewById<View>(AppR.id.search_close_btn)
                val listener = ClearButtonAction(searchCloseIcon, searchView)
                with(searchView) {
                    isFocusable = true
                    // Turning off iconified mode, both now and by default, keeps the field open
                    // instead of collapsing to an icon. The maximum width lets it fill the
                    // toolbar.
                    isIconified = false
                    setIconifiedByDefault(false)
                    maxWidth = Int.MAX_VALUE
                    requestFocusFromTouch()
                    queryHint = viewModel.context.let { context ->
                        val hint = context.getString(R.string.TransactionSearchActivity_SearchTransactions)
                        // Both spans cover the whole hint, from 0 to its length, so the hint text
                        // shows light-coloured and italic.
                        viewModel.spanFactory.createSpannable(hint).apply {
                            // set color
                            setSpan(
                                ForegroundColorSpan(context.getColor(AppR.color.SG_DN_TextColor_Light)),
                                0, length, Spanned.SPAN_COMPOSING
                            )
                            // set italic
                            setSpan(
                                StyleSpan(Typeface.ITALIC),
                                0, length, Spanned.SPAN_COMPOSING
                            )
                        }
                    }
                    setOnQueryTextListener(QueryTextListener(
                        this@TransactionSearchActivityV2,
                        listener
                    ))
                    // Called once right after setup, before any text is entered, so the close
                    // button starts from the same state the listener keeps afterwards.
                    listener.invoke()
                }
            }
        }
        // Returning true is what makes the inflated menu appear.
        return true
    }

}
