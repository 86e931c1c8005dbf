/*
 * A fragment that hosts a grid of account tiles, a horizontal strip of circular payee cells and a
 * bottom sheet that holds the strip. onCreate gets the view model from the injected factory, and
 * onCreateView binds it, wires the adapters and drag listeners, and ties the sheet's state and
 * layout to the grid's bottom padding. onViewCreated then routes each view model event stream into
 * a handler that acts on this fragment and picks the sheet's first state from a stored preference.
 * The view model joins its observer registry in onResume and leaves it in onPause, so registry
 * callbacks reach it only while the screen is resumed.
 */
package nz.co.belretro.droidbanking.accounts.home.ui

import accounts.home.listeners.AccountDragListener
import accounts.home.listeners.AccountGridAdapter
import accounts.home.listeners.AccountLongClickListener
import accounts.home.listeners.AccountTileTapListener
import accounts.home.listeners.ActivityCallbackFunction
import accounts.home.listeners.BottomSheetToggleListener
import accounts.home.listeners.CircularCellClickListener
import accounts.home.listeners.CircularDetailsAdapter
import accounts.home.listeners.DefaultResultHandler
import accounts.home.listeners.GridColumnsListener
import accounts.home.listeners.HostActivityResultCallback
import accounts.home.listeners.HostDragListener
import accounts.home.listeners.LaunchIntentAFunction
import accounts.home.listeners.LaunchIntentBFunction
import accounts.home.listeners.PaddingListener
import accounts.home.listeners.PerformHapticFeedbackFunction
import accounts.home.listeners.ProgressDialogFunction
import accounts.home.listeners.ResetScrollersFunction
import accounts.home.listeners.SetActivityLoadingFunction
import accounts.home.listeners.SetContentDescriptionFunction
import accounts.home.listeners.SetRotationFunction
import accounts.home.listeners.SetSheetStateFunction
import accounts.home.listeners.ShowAlertDialogFunction
import accounts.home.listeners.ShowMessageFunction
import accounts.home.listeners.StartDragFunction

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject
import fenleto.ui.ToolbarHost
import kotlin.jvm.internal.FunctionAdapter

import app.accounts.databinding.AccountsHostBinding
import injection.Injector
import nz.co.belretro.droidbanking.accounts.R
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToFragment
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey

/**
 * Lifecycle order matters here: the factory is injected at construction, viewModel is set in
 * onCreate, and binding and behavior are set in onCreateView, so code that reads them must run
 * after those steps.
 */
class AccountsHostFragment : BaseFenleToFragment() {

    /**
     * Filled by the injector in the init block, before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AccountsHostViewModel

    lateinit var behavior: BottomSheetBehavior<LinearLayout>

    lateinit var binding: AccountsHostBinding

    lateinit var accountsAutoScroller: AutoScroller
    lateinit var payeesAutoScroller: AutoScroller

    var dragShadowBuilder: DragShadowBuilder? = null

    init {
        // Injection runs at construction, so the factory is ready before any lifecycle callback.
        Injector.component.injectMembers(this)
    }

    /**
     * The result launcher.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HostActivityResultCallback(this))
    /**
     * Both launchers are registered as field initializers, that is while the fragment is being
     * constructed, which is before it is created, as registerForActivityResult requires; results
     * of the first go to HostActivityResultCallback with this fragment, those of the second to
     * DefaultResultHandler.
     */
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DefaultResultHandler())

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the view model work out the layout again for the new configuration.
        viewModel.updateLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's ViewModelStore, so the same instance survives recreation on
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountsHostViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = AccountsHostBinding.inflate(inflater, container, false, DataBindingUtil.getDefaultComponent())
        binding.viewModel = viewModel

        // Scroll speeds come from dimension resources in pixels, one for the grid and one for the
        // payee strip.
        accountsAutoScroller = AutoScroller(binding.recyclerView, resources.getDimensionPixelSize(R.dimen.AccountsAutoScrollVelocityPerSecond))
        payeesAutoScroller = AutoScroller(binding.horizontalRecycler, resources.getDimensionPixelSize(R.dimen.AccountsPayeesAutoScrollVelocityPerSecond))
        // One listener instance serves all four dividers.
        val hostDragListener = HostDragListener(this)
        binding.divider1.setOnDragListener(hostDragListener)
        binding.divider4.setOnDragListener(hostDragListener)
        binding.divider2.setOnDragListener(hostDragListener)
        binding.divider3.setOnDragListener(hostDragListener)

        val listener = AccountLongClickListener(this)
        // The same drag listener goes to both adapters, so drags from the grid and the strip reach
        // one handler; only the grid also gets a long-click listener.
        val dragListener = AccountDragListener(this)
        binding.recyclerView.adapter = AccountGridAdapter(binding.root.context,
                AccountTileTapListener(this),
                dragListener,
                listener)
        binding.horizontalRecycler.adapter = CircularDetailsAdapter(binding.root.context,
                CircularCellClickListener(this),
                dragListener)

        behavior = BottomSheetBehavior.from(binding.contentLayout)
        // Each sheet state change reapplies the grid's bottom padding.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                adjustPaddingForSheetState(this@AccountsHostFragment, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The expanded padding depends on contentLayout's height, which is only known after
        // layout, so each layout pass reapplies padding for the current state.
        binding.contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                adjustPaddingForSheetState(this@AccountsHostFragment, behavior.state)
            }
        })
        // Stops the sheet from adding the system gesture inset to its peek height.
        behavior.isGestureInsetBottomIgnored = true

        val treeObserver: ViewTreeObserver = binding.footerLayout.viewTreeObserver
        // Peek height can only be read once the footer has been measured, so it is set from a
        // one-shot layout listener.
        treeObserver.addOnGlobalLayoutListener(PeekHeightListener(binding.footerLayout, this))

        binding.footerLayout.setOnClickListener(BottomSheetToggleListener(this))

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with register in onResume.
        viewModel.observerRegistry.unregister(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Marks the screen as resumed before refresh and registration run.
        viewModel.screenResumed.setValue(true)
        viewModel.refresh()
        viewModel.observerRegistry.register(viewModel)
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed and added afresh when it is recreated.
        viewModel.events.startDrag.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(StartDragFunction(this)))
        viewModel.events.dragShadow.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(DragShadowUpdater(this)))
        viewModel.events.sheetState.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(SetSheetStateFunction(this)))
        viewModel.events.rotation.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(SetRotationFunction(this)))
        viewModel.events.message.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(ShowMessageFunction(this)))
        viewModel.events.accountsAutoScroll.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(AccountsAutoScrollHandler(this)))
        viewModel.events.payeesAutoScroll.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(PayeesAutoScrollHandler(this)))
        viewModel.events.resetScrollers.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(ResetScrollersFunction(this)))
        viewModel.events.activityLoading.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(SetActivityLoadingFunction(this)))
        viewModel.events.gridColumns.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(GridColumnsListener(this)))
        viewModel.events.padding.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(PaddingListener(this)))
        viewModel.events.activityCallback.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(ActivityCallbackFunction(this)))
        viewModel.events.intentLaunch.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(LaunchIntentAFunction(this)))
        viewModel.events.secondIntentLaunch.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(LaunchIntentBFunction(this)))
        viewModel.events.alertDialog.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(ShowAlertDialogFunction(this)))
        viewModel.events.progressDialog.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(ProgressDialogFunction(this)))
        viewModel.events.contentDescription.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(SetContentDescriptionFunction(this)))
        viewModel.events.hapticFeedback.observe(this.viewLifecycleOwner, LiveDataObserverWrapper(PerformHapticFeedbackFunction(this)))

        // Clears the status text each time the view is created.
        viewModel.viewState.statusText.set("")
        // A stored true, or a missing key, which defaults to true, selects STATE_COLLAPSED; a
        // stored false selects STATE_EXPANDED.
        if (viewModel.preferences.getBooleanOrDefault(PersonalSharedPreferenceKey.QUICK_PAY_EXPANDED, true)) {
            viewModel.setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            viewModel.setSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Runs after the sheet state is set, so the layout is worked out with it in place.
        viewModel.updateLayout()
    }

    override fun getToolBarColourTheme(): BaseFenleToFragment.ToolBarColourTheme = BaseFenleToFragment.ToolBarColourTheme.DN

    /** A message for the customer in the hub's snackbar. */
    fun showMessage(message: String) {
        (activity as ToolbarHost).showSnackbar(message)
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer; equality and hash go by the wrapped
     * function, so two wrappers around equal functions count as the same observer.
     */
    class LiveDataObserverWrapper<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
        /**
         * Exposes the wrapped function so another wrapper's equals can compare against it.
         */
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun hashCode(): Int = function.hashCode()

        /**
         * Equal only to objects that are both an Observer and a FunctionAdapter and that wrap an
         * equal function.
         */
        override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    /**
     * Sets the sheet's peek height once the header has been measured.
     */
    class PeekHeightListener(val layout: LinearLayout, val fragment: AccountsHostFragment) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removing itself first means this runs only on the first global layout after it is added.
         */
        override fun onGlobalLayout() {
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The footer passed in as layout is binding.footerLayout, so its measured height
            // becomes the peek height.
            fragment.behavior.peekHeight = fragment.binding.footerLayout.measuredHeight
        }

    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        /**
         * Keeps the end of the accounts list clear of the bottom sheet.
         */
        @JvmStatic
        fun adjustPaddingForSheetState(fragment: AccountsHostFragment, state: Int) {
            // Only COLLAPSED and EXPANDED change the padding; other states such as dragging or
            // settling leave it as is. Left, top and right padding are kept each time.
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // Collapsed uses a fixed dimension resource as the bottom padding.
                    fragment.binding.recyclerView.setPadding(fragment.binding.recyclerView.paddingLeft,
                            fragment.binding.recyclerView.paddingTop,
                            fragment.binding.recyclerView.paddingRight,
                            fragment.resources.getDimensionPixelOffset(R.dimen.AccountsQuickPayeesContainerCollapsedMargin))
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Expanded uses the sheet's current height, so a 600 px tall contentLayout
                    // gives 600 px of bottom padding and the last row can scroll clear of the
                    // sheet.
                    fragment.binding.recyclerView.setPadding(fragment.binding.recyclerView.paddingLeft,
                            fragment.binding.recyclerView.paddingTop,
                            fragment.binding.recyclerView.paddingRight,
                            fragment.binding.contentLayout.height)
                }
            }
        }
    }


}
