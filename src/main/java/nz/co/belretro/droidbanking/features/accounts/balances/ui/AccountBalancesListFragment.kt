/*
 * Builds the list view of account balances and connects it to its view model. On each view
 * creation it installs a shared-element exit callback on the hosting activity, gets the view model
 * from the injected factory, binds it to the inflated layout, and wires cell clicks, title changes
 * and view-model events to callback objects that receive this fragment. Cell clicks pass through
 * an ActionThrottle built on the injected clock, and ScrollToPositionAction records the clicked
 * view holder before forwarding the position to the view model. The title callback is added in
 * onCreateView and removed in onDestroyView, so viewModel must already be assigned when the view
 * is torn down.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.balances.BalanceCellClickListener
import app.ui.balances.BalancesFilterListener
import app.ui.balances.ProgressDialogCallback
import app.ui.balances.ShowAlertDialogCallback
import app.ui.balances.StartActivityCallback
import app.ui.balances.StartActivityWithTransitionCallback
import app.ui.balances.ToggleActivityLoadingCallback
import app.databinding7.AccountBalancesBinding
import injection.Injector
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.AccountBalancesListViewModel
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.styleguide.transitions.SGCustomSharedElementTransitionTypes
import app.ui.util.ActionThrottle
import app.clock2.ClockProvider as TimestampProvider
import styleguide.transition.CustomExitSharedElementCallback

open class AccountBalancesListFragment : BaseFenleToFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var timestampProvider: TimestampProvider

    lateinit var viewModel: AccountBalancesListViewModel

    var focusedViewHolder: RecyclerView.ViewHolder? = null

    private var titleCallback: BalancesFilterListener? = null

    /**
     * Injection runs at construction, so viewModelFactory and timestampProvider are filled before
     * onCreateView reads them.
     */
    init {
        Injector.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The callback is set on the activity, not the fragment, and maps transition names from
        // string resources to effects: the header image cross-fades and the body fades in and out.
        this.requireActivity().setExitSharedElementCallback(
            CustomExitSharedElementCallback(
                requireContext().let { context ->
                    hashMapOf(
                        Pair(context.getString(R.string.AccountSummary_HeaderImageTransitionName), SGCustomSharedElementTransitionTypes.CROSS_FADE),
                        Pair(context.getString(R.string.AccountSummary_BodyTransitionName), SGCustomSharedElementTransitionTypes.FADE_IN_OUT)
                    )
                }
            )
        )

        // A new throttle is created with each view.
        val actionThrottle = ActionThrottle(timestampProvider)
        // The view model is scoped to this fragment, so it outlives a destroyed view and comes
        // back unchanged when the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountBalancesListViewModel::class.java)
        // It observes the fragment's lifecycle rather than the view's.
        lifecycle.addObserver(viewModel)
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = DataBindingUtil.inflate<AccountBalancesBinding>(inflater, R.layout.account_balances_list_fragment, container, false)
        binding.viewModel = viewModel

        binding.balancesList.setOnCellClickListener(BalanceCellClickListener(actionThrottle, this, binding))
        // The callback is kept in a field so onDestroyView can unregister the same instance.
        titleCallback = BalancesFilterListener(this).also { viewModel.title.addOnPropertyChangedCallback(it) }

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so recreating the view does not stack duplicates.
        viewModel.events.resumed.observe(viewLifecycleOwner, ToggleActivityLoadingCallback(this))
        viewModel.events.navigateIntent.observe(viewLifecycleOwner, StartActivityCallback(this))
        viewModel.events.specialIntent.observe(viewLifecycleOwner, StartActivityWithTransitionCallback(this))
        viewModel.events.dialog.observe(viewLifecycleOwner, ShowAlertDialogCallback(this))
        viewModel.events.showLoading.observe(viewLifecycleOwner, ProgressDialogCallback(this))

        return binding.root
    }

    override fun onDestroyView() {
        // The view model can outlive the view, and without this removal it would keep a callback
        // that refers to this fragment.
        titleCallback?.let { viewModel.title.removeOnPropertyChangedCallback(it) }
        titleCallback = null
        super.onDestroyView()
    }

    // Remembers the view holder of the clicked cell and passes the click on to the view model.
    class ScrollToPositionAction(private val fragment: AccountBalancesListFragment, private val binding: AccountBalancesBinding, private val position: Int) : () -> Unit {
        /**
         * findViewHolderForAdapterPosition returns null when no holder is laid out at that
         * position, in which case focusedViewHolder is cleared.
         */
        override fun invoke() {
            val viewHolder = binding.balancesList.findViewHolderForAdapterPosition(position)
            fragment.focusedViewHolder = viewHolder

            fragment.viewModel.onItemClicked(position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val model = viewModel
        // Only a cancelled result for request code 1000 triggers a reload; every other result is
        // ignored.
        if (requestCode == 1000 && resultCode == Activity.RESULT_CANCELED) {
            val cache = model.balancesCache
            // Writes the cache's current value back into it before reloading.
            cache.set(cache.get())
            // forceReload is set before reload() so that the reload call sees it.
            model.forceReload = true
            model.reload()
        }
    }
}
