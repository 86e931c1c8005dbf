/*
 * Hosts transaction search for one account. onCreate gets the view model and binds the layout. It
 * then wires three view-model event streams to handlers for filtering, finishing and activity
 * launches, reads the account hash from the required extras, and starts loading. The options menu
 * opens an expanded search view with a styled hint, and attaches close and query listeners that
 * take this activity.
 */
package nz.co.belretro.droidbanking.transactions.search.ui

import app.feed.actions.ActivityUtils
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.transactiondetails.databinding.TransactionSearchBinding
import javax.inject.Inject
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import e30.FilterResultHandler
import e30.FinishActivityAction
import e30.SearchCloseListener
import e30.SearchQueryListener
import e30.StartActivityAction
import app.injection.PersonalDaggerHelper
import transactionsearch.TransactionSearchViewModel

class TransactionSearchActivity : BNZLoggedInActionBarActivity() {

  @Inject
  override lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var viewModel: TransactionSearchViewModel

  lateinit var binding: TransactionSearchBinding

  init {
    // Injection runs in the constructor so the factory is ready when onCreate builds the view
    // model.
    PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(TransactionSearchViewModel::class.java)

    binding = DataBindingUtil.setContentView(this, R.layout.transaction_search_activity)
    binding.setViewModel(viewModel)
    // Keeps up to two pages on each side of the current one alive in the tabbed pager.
    binding.tabbedPager.viewPager.setOffscreenPageLimit(2)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)

    viewModel.events.filterResults.observe(this, FunctionObserver(FilterResultHandler(this)))
    viewModel.events.finishRequests.observe(this, FunctionObserver(FinishActivityAction(this)))
    viewModel.events.activityLaunches.observe(this, FunctionObserver(StartActivityAction(this)))

    // The cast throws if the extras are of another arguments type.
    val arguments =
      ActivityUtils.requireActivityExtras(this) as TransactionsAddressable.TransactionSearchActivity.Arguments

    // The view model outlives configuration changes, so stale results are cleared before the hash
    // is set and loading starts.
    viewModel.searchResults.clear()
    viewModel.accountHash = arguments.accountHash
    viewModel.loadTransactions()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.transaction_search_menu, menu)
    val searchMenuItem = menu.findItem(R.id.action_search)
    // A missing item or action view yields null and skips setup, but an action view of any other
    // type makes the cast throw.
    val actionView = searchMenuItem?.actionView as SearchView?
    if (actionView != null) {
      actionView.setFocusable(true)
      actionView.setIconified(false)
      // Int.MAX_VALUE removes the width cap so the field can use all the width it is given.
      actionView.setMaxWidth(Int.MAX_VALUE)
      actionView.requestFocusFromTouch()
      val activityContext = viewModel.context
      val searchHintString =
        activityContext.getString(R.string.TransactionSearchActivity_SearchTransactions)
      val hintText = viewModel.spanFormatter.createSpannable(searchHintString)

      // Both spans cover the whole hint, from 0 to its length, so all of it is coloured and
      // italic.
      hintText.setSpan(
        ForegroundColorSpan(activityContext.getColor(nz.co.belretro.droidbanking.R.color.SG_BlueAlpha8)),
        0,
        hintText.length,
        Spanned.SPAN_COMPOSING
      )
      hintText.setSpan(
        StyleSpan(Typeface.ITALIC),
        0,
        hintText.length,
        Spanned.SPAN_COMPOSING
      )

      actionView.setQueryHint(hintText)
      actionView.setOnCloseListener(SearchCloseListener(this))
      actionView.setOnQueryTextListener(SearchQueryListener(this))
    }
    return true
  }
}
