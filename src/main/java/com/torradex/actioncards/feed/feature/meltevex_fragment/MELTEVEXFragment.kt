/*
 * Hosts a feed screen in a single child container and switches it between a theme-loading fragment
 * and a card feed fragment as the shared view model, built through Koin, emits events. onCreate
 * posts Created, and the event observer added in onViewCreated maps it to the theme screen; a
 * later ThemeApplied or ShowCardFeed replaces that with the card feed. The fragment also drives an
 * idle scheduler kept on the view model: it is built once per view, reposted on resume, cancelled
 * on pause and dropped with the view, along with the repository's card callbacks. The companion
 * adds one instance per streamContainerInstanceId, or shows the existing instance under that tag.
 */
package com.torradex.actioncards.feed.feature.meltevex_fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import meltevex.MeltevexEvent
import meltevex.MeltevexViewModel
import meltevex.BundleUtil
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.feed.feature.loadtheme.LoadThemeFragment
import meltevex.FeedState
import meltevex.FeedStateObserver
import meltevex.IdleScheduler
import meltevex.RequestIdleFunction
import meltevex.RequestUpdateFunction
import app.di4.AppKoinComponent
import org.koin.core.parameter.ParametersHolder
import nz.co.belretro.droidbanking.R
import sdk.core.CardClickIgnoringListener
import sdk.core.CardDismissIgnoringListener
import app.coroutines2.ErrorLogger.DefaultErrorReporter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.viewbinding.FragmentHostBinding
import org.koin.viewmodel.factory.KoinViewModelFactory

@OptIn(KoinInternalApi::class)
class MELTEVEXFragment : Fragment(), AppKoinComponent {
    /**
     * Non-null only from onCreateView to onDestroyView; the event observer can use binding!!
     * because it is bound to viewLifecycleOwner and stops with the view.
     */
    var binding: FragmentHostBinding? = null

    // View model resolved in this fragment's scope, with the fragment settings as its parameter
    private val viewModel: MeltevexViewModel by run {
        // The parameters are built in a lambda, so the arguments are read only when the view model
        // is first created. On API 33 and up the settings go through BundleUtil. Below 33 they are
        // read by the "MELTEVEXFragmentSettings" key, the same key addOrShowFragment writes.
        val parameters = {
            ParametersHolder(
                arrayOf<Any?>(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) BundleUtil.readSettings(requireArguments())
                    else requireArguments().getParcelable<MELTEVEXFragmentSettings>("MELTEVEXFragmentSettings"),
                ).toMutableList(),
            )
        }
        // Scoping to this fragment's own ViewModelStore lets the view model, and what it holds
        // such as currentScheduler, outlive each view the fragment creates.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = getKoinScope()
        createViewModelLazy(
            MeltevexViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { KoinViewModelFactory(MeltevexViewModel::class, scope, null, parameters) },
        )
    }

    /**
     * The view model this fragment shares with the card feed it hosts.
     */
    fun sdkViewModel(): MeltevexViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DefaultErrorReporter.d("🌇 MELTEVEX MELTEVEXFragment.onCreate")

        // Created is one of the events the observer in onViewCreated maps to the theme screen.
        viewModel.postEvent(MeltevexEvent.Created)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_meltevex, container, false)
        val meltevexContainer =
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.meltevex_container)
        // A layout without meltevex_container fails here with the resource name, instead of failing
        // later.
        if (meltevexContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.meltevex_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast requires the inflated root to be a FrameLayout; any other root throws
        // ClassCastException.
        binding = FragmentHostBinding(view as FrameLayout, meltevexContainer)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created, LoadTheme and ReloadTheme swap in the theme screen at once; ThemeApplied (the theme
        // screen's hand-on) and ShowCardFeed commit the card feed asynchronously under its tag; every
        // other event is ignored.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            val transaction = childFragmentManager.beginTransaction()
            when (event) {
                is MeltevexEvent.ShowCardFeed, is MeltevexEvent.ThemeApplied -> transaction.replace(binding!!.fragmentContainer.id, CardFeedFragment(),
                    "com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment").commit()
                is MeltevexEvent.Created, is MeltevexEvent.LoadTheme, is MeltevexEvent.ReloadTheme ->
                    transaction.replace(binding!!.fragmentContainer.id, LoadThemeFragment()).commitNow()
                else -> Unit
            }
        }

        // A new FeedStateObserver is bound to the view lifecycle, so each recreated view gets its
        // own, and the old one is removed with the old view.
        viewModel.stateLiveData.observe(viewLifecycleOwner, FeedStateObserver())

        // onDestroyView sets currentScheduler to null, so each new view builds a fresh
        // IdleScheduler from the repository timeout and the update and idle functions bound to the
        // view model; an existing scheduler is kept.
        if (viewModel.currentScheduler == null) {
            viewModel.currentScheduler =
                IdleScheduler(
                    viewModel.repository.getTimeoutMillis(),
                    RequestUpdateFunction(viewModel),
                    RequestIdleFunction(viewModel),
                )
        }

        DefaultErrorReporter.d("🌇 MELTEVEX MELTEVEXFragment.onViewCreated")
    }

    override fun onResume() {
        super.onResume()

        // Restart the scheduler's pending idle runnable, if any
        viewModel.currentScheduler?.let {
            DefaultErrorReporter.d("🟢 MELTEVEX MELTEVEXFragmentScheduler.start")
            // Only a runnable still stored on the scheduler is reposted to its main handler; if
            // there is none, resuming starts nothing.
            it.idleRunnable?.let { runnable -> it.mainHandler.post(runnable) }
        }

        DefaultErrorReporter.d("🌄 MELTEVEX MELTEVEXFragment.onResume")
    }

    override fun onPause() {
        DefaultErrorReporter.d("🌅 MELTEVEX MELTEVEXFragment.onPause")

        super.onPause()

        // Pending scheduler work is cancelled on every pause, and onResume reposts the idle
        // runnable.
        viewModel.currentScheduler?.cancelPending()

        // postValue delivers on the main thread later, so observers see Paused only after this
        // method returns.
        viewModel.stateLiveData.postValue(FeedState.Paused)
    }

    override fun onDestroyView() {
        DefaultErrorReporter.d("🌃 MELTEVEX MELTEVEXFragment.onDestroyView")

        super.onDestroyView()

        viewModel.currentScheduler?.cancelPending()

        // LiveData hands its last value to new observers, so clearing it keeps the next view from
        // receiving a stale FeedState.
        viewModel.stateLiveData.postValue(null)

        val actionCardsContainer = viewModel.repository

        // Setting this to null makes the next onViewCreated build a new scheduler.
        viewModel.currentScheduler = null

        // The repository is reached through the view model, which outlives this view, so its card
        // click and dismiss callbacks are swapped for ignoring listeners and onEvent is cleared.
        actionCardsContainer.getConfiguration().onCardAction = CardClickIgnoringListener
        actionCardsContainer.getConfiguration().onCardDismiss = CardDismissIgnoringListener
        actionCardsContainer.getConfiguration().onEvent = null

        // From here on, binding!! throws until onCreateView runs again.
        binding = null
    }

    override fun onDestroy() {
        DefaultErrorReporter.d("🌃 MELTEVEX MELTEVEXFragment.onDestroy")

        super.onDestroy()
    }

    companion object FragmentLauncher {
        const val DEFAULT_INDEX = 0

        fun addOrShowFragment(
            containerViewId: Int,
            fragmentManager: FragmentManager,
            settings: MELTEVEXFragmentSettings,
        ) {
            // streamContainerInstanceId serves as the tag, so this function adds at most one
            // fragment per id to this manager.
            val meltevexFragment: Fragment? =
                fragmentManager.findFragmentByTag(settings.streamContainerInstanceId)

            if (meltevexFragment == null) {
                Bundle().apply {
                    putParcelable("MELTEVEXFragmentSettings", settings)
                }

                MELTEVEXFragment()
                    .apply {
                        // The settings go under the key the viewModel delegate reads below API 33,
                        // and TAG stores the same instance id.
                        arguments =
                            Bundle()
                                .apply {
                                    putParcelable("MELTEVEXFragmentSettings", settings)
                                    putString("TAG", settings.streamContainerInstanceId)
                                }
                    }.also {
                        // commitNowAllowingStateLoss adds the fragment at once, even if the
                        // manager has already saved its state, in which case the add can be lost
                        // on restore.
                        fragmentManager
                            .beginTransaction()
                            ?.add(containerViewId, it, settings.streamContainerInstanceId)
                            ?.commitNowAllowingStateLoss()
                    }

                DefaultErrorReporter.d("${settings.streamContainerInstanceId}🅰️ MELTEVEX MELTEVEXFragment New Fragment - id: ")
            } else {
                DefaultErrorReporter.d("${settings.streamContainerInstanceId}🅰️ MELTEVEX MELTEVEXFragment Reuse Fragment start id: ")

                // The existing fragment, which may be hidden, is shown again; commitNow throws
                // IllegalStateException if the manager has already saved its state.
                fragmentManager
                    .beginTransaction()
                    .show(meltevexFragment)
                    .commitNow()
            }
        }
    }
}
