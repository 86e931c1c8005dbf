/*
 * Shows a feed of cards in a RecyclerView and routes every card action to the matching screen or
 * view-model call. onAttach obtains two view models. onCreate builds a ComponentLayoutRenderer and
 * a CardFeedAdapter. onCreateView binds the layout by hand, and onViewCreated wires adapters,
 * observers and listeners. container.isCollapsible picks one of two layouts. The multi layout has
 * swipe refresh, an app bar, toasts and header and footer adapters; the single layout is a bare
 * list. Button clicks, swipe and overflow dismissals and overlay choices lead to dismiss, snooze,
 * vote, feedback, subview or media screens. Screens started for a result report back through
 * onActivityResult, keyed by request code. Setting skipRefresh before such a launch makes the next
 * onResume skip one refresh.
 */
package com.torradex.actioncards.feed.feature.cardfeed

import android.app.Activity
import links.LinkMethod
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.feature.meltevex_fragment.MELTEVEXFragment
import com.torradex.actioncards.feed.feature.feedback.FeedbackActivity
import com.torradex.actioncards.feed.feature.feedback.FeedbackResult
import com.torradex.actioncards.feed.feature.media.MediaActivity
import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlay
import com.torradex.actioncards.feed.feature.snooze.SnoozeActivity
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.feed.feature.videoplayer.VideoPlayerActivity
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.renderer.components.ComponentType
import com.torradex.actioncards.renderer.components.attributes.ButtonComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.MediaAttributes
import com.google.android.material.appbar.AppBarLayout
import sdk.core.CustomActionData
import app.viewbinding.DualListBinding
import databinding.FeedLayoutMultiBinding
import databinding.FragmentCardFeedBinding
import app.viewbinding.FrameListBinding
import app.viewbinding.IconLabelRowBinding
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import errors.ThemeException
import cardfeed.CardImpressionViewModel
import cardfeed.CardFeedAdapter
import cardfeed.CardFeedEventHandler
import cardfeed.CardFeedViewModel
import cardfeed.dismissCard
import cardfeed.snoozeCard
import cardfeed.CardFeedViewBinder
import cardfeed.DispatchingClickListener
import cardfeed.CardFeedAttachListener
import feed.FeedEventsObserver
import cardfeed.CardFeedLayoutListener
import feed.FeedScrollListener
import cardfeed.CardListObserver
import feed.FeedUpdateObserver
import cardfeed.CardFeedEvent
import cardfeed.CardFooterAdapter
import cardfeed.SingleViewAdapter
import cardfeed.UiEventObserver
import feedback.FeedbackType
import app.global.SdkGlobal
import actions.ActionEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import logging.Logger as SdkLogger
import nz.co.belretro.droidbanking.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.di4.AppKoinComponent
import org.koin.core.parameter.parametersOf
import overlay.ModalActionType
import card.actions.ModalCardActionOverlayResult
import app.remote.RemoteService
import app.feed.render.ComponentLayoutRenderer
import feed.FeedMessageObserver
import meltevex.MeltevexViewModel
import app.feed.actions.SnoozeResult
import events.CardEvent
import app.quavelia.QuaveLiaActivityResult
import state.CardState
import app.quavelia.SubviewResult
import com.squareup.picasso.Picasso
import app.cards.tracking.ActionCardAnalytics
import app.cards.tracking.CardVotedDownEvent
import app.cards.tracking.CardVotedUpEvent

class CardFeedFragment : Fragment(), AppKoinComponent {

    /**
     * Records feed views, card impressions, taps and votes. It is assigned in onAttach, so reading
     * it earlier throws UninitializedPropertyAccessException. onHiddenChanged switches its
     * trackingEnabled flag.
     */
    internal lateinit var analyticsViewModel: CardImpressionViewModel
    /**
     * Supplies the container configuration, the theme manager, the feed LiveData and the card
     * operations. Like analyticsViewModel, it exists only from onAttach on.
     */
    lateinit var viewModel: CardFeedViewModel

    /**
     * Outer layout binding, built field by field in onCreateView and cleared in onDestroyView.
     * Much of the code reads it with !!, so those paths may run only while the view exists.
     */
    var binding: FragmentCardFeedBinding? = null
    /**
     * Inner list binding, either FeedLayoutMultiBinding or DualListBinding depending on
     * isMultiLayout. recyclerView and swipeRefreshLayout reach it through safe casts, so both read
     * null once this is cleared.
     */
    var viewBinding: ViewBinding? = null

    /**
     * The instance that onViewCreated registers on the RecyclerView's view tree observer; the
     * field is cleared in onDestroyView.
     */
    var layoutListener: CardFeedLayoutListener? = null
    /**
     * Created in onCreate, so it outlives any single view. ButtonClickHandler reads its
     * stateManager to collect form answers.
     */
    lateinit var renderer: ComponentLayoutRenderer
    /**
     * Lives from onCreate until the fragment is destroyed and is reattached to each new
     * RecyclerView. In the multi layout it sits inside concatAdapter.
     */
    lateinit var adapter: CardFeedAdapter
    /**
     * Multi layout only: set when the container's viewRef still returns a view, and cleared in
     * onDestroyView.
     */
    var headerAdapter: SingleViewAdapter? = null
    /**
     * Multi layout only: created by updateAdapters when the configured footer text is non-empty.
     */
    var footerAdapter: CardFooterAdapter? = null
    /**
     * When non-null, it is what the RecyclerView shows instead of the plain adapter. It stays null
     * in the single layout and when neither header nor footer exists.
     */
    var concatAdapter: ConcatAdapter? = null
    /**
     * reportVisibleCards returns at once while this is false; it starts false.
     */
    var reportingEnabled = false

    /**
     * Gives every instance an empty, non-null argument bundle from construction on.
     */
    init {
        arguments = Bundle()
    }

    /**
     * Read on every access from the container's isCollapsible, so it needs viewModel and may not
     * be used before onAttach.
     */
    val isMultiLayout: Boolean
        get() = viewModel.container.isCollapsible

    /**
     * The list view of whichever inner layout was inflated. It is null before onCreateView, after
     * onDestroyView, and whenever the binding type does not match the layout.
     */
    val recyclerView: RecyclerView?
        get() = if (isMultiLayout) {
            (viewBinding as? FeedLayoutMultiBinding)?.aacActionCardFeed
        } else {
            (viewBinding as? DualListBinding)?.listPrimary
        }
    /**
     * Only the multi layout has a swipe refresh, so this is always null in the single layout.
     */
    val swipeRefreshLayout: SwipeRefreshLayout?
        get() = (viewBinding as? FeedLayoutMultiBinding)?.aacSwipeRefreshLayout

    /**
     * The parent fragment must be a MELTEVEXFragment or absent. No parent gives a null host; any
     * other parent type throws ClassCastException at the cast.
     */
    val meltevexHost: MeltevexViewModel?
        get() = (parentFragment as MELTEVEXFragment?)?.sdkViewModel()

    /**
     * Impressions are tracked only while the fragment is shown, following show and hide
     * transactions.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        analyticsViewModel.trackingEnabled = !hidden
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getViewModel creates both view models now, so they exist before onCreate builds
        // the renderer and adapter.
        analyticsViewModel = getViewModel<CardImpressionViewModel> {
            // Without a host, the repository parameter is null.
            parametersOf(meltevexHost?.repository)
        }
        viewModel = getViewModel<CardFeedViewModel> {
            // Reads the theme LiveData's current value once. A theme posted later does not reach
            // this view model through this call.
            parametersOf(meltevexHost?.repository, meltevexHost?.themeLiveData?.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the single layout gets an overflow callback that opens the action overlay; the
        // multi layout passes null instead.
        val onOverFlowCallback = if (!this.isMultiLayout) {
            { card: Card ->
                showOverlay(card)
            }
        } else null

        // Koin delegates on locals resolve on first read, which here is the renderer construction
        // below.
        val remoteService: RemoteService by inject()
        val picasso: Picasso by inject()
        val sdkGlobal: SdkGlobal by inject()

        // Each fragment instance gets its own FormStateManager. Submit buttons later read their
        // answers back from it through renderer.stateManager.
        renderer = ComponentLayoutRenderer(
            requireContext(),
            false,
            viewModel.themeManager,
            FormStateManager(),
            remoteService,
            picasso,
            sdkGlobal.embeddedFonts
        )

        // The adapter calls back into this fragment through ActionListener and into the view model
        // through the two function references.
        adapter = CardFeedAdapter(
            renderer,
            ActionListener(this),
            viewModel.container,
            onOverFlowCallback,
            viewModel::onRecyclerViewFirstItemUpdate,
            viewModel::onEmptyTheme
        )
        // RecyclerView rejects a change to stable IDs while the adapter has observers. Setting it
        // here, before onViewCreated attaches the adapter, avoids that IllegalStateException.
        adapter.setHasStableIds(true)

        // Click events from rendered components reach this fragment through CardFeedEventHandler.
        renderer.addClickListener(CardFeedEventHandler(this))
        // Loading starts once per fragment instance, not once per view, because onCreate is not
        // repeated when only the view is recreated.
        viewModel.loadCards(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as onCreateView requires; the fragment
        // manager adds the returned root.
        val view = inflater.inflate(R.layout.aac_action_card_feed, container, false)

        // Looks up every view of the feed layout; a missing one fails with its resource name.
        var missingId = R.id.aac_actionCardFeedAppBar
        // The labelled run block lets any failed top-level lookup leave with return@bind and fall
        // through to the throw after the block.
        run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.aac_actionCardFeedAppBar)
                ?: return@bind
            missingId = R.id.aac_actionCardFeedFrame
            val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.aac_actionCardFeedFrame)
                ?: return@bind
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            // The same object later fills two slots of FragmentCardFeedBinding.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.aac_actionCardFeedToolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.aac_actionCardFeedToolbar)
                ?: return@bind
            missingId = R.id.aac_cardFeedCustomAction
            val customAction = ViewBindings.findChildViewById<ImageView>(view, R.id.aac_cardFeedCustomAction)
                ?: return@bind
            missingId = R.id.aac_cardFeedInfoToast
            val infoToast = ViewBindings.findChildViewById<AACToastActionView>(view, R.id.aac_cardFeedInfoToast)
                ?: return@bind
            missingId = R.id.aac_cardFeedToolBarTitle
            val toolBarTitle = ViewBindings.findChildViewById<TextView>(view, R.id.aac_cardFeedToolBarTitle)
                ?: return@bind
            missingId = R.id.aac_dropShadow
            val dropShadow = ViewBindings.findChildViewById<ImageView>(view, R.id.aac_dropShadow)
                ?: return@bind

            // Children of the included rows throw at once with their own resource name, because
            // missingId only ever names a top-level view.
            missingId = R.id.aac_ll_empty_result
            val emptyResultView = ViewBindings.findChildViewById<View>(view, R.id.aac_ll_empty_result)
                ?: return@bind
            val emptyResultIcon =
                ViewBindings.findChildViewById<ImageView>(emptyResultView, R.id.aac_iv_empty_result)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            emptyResultView.resources.getResourceName(R.id.aac_iv_empty_result)
                    )
            val emptyResultLayout = emptyResultView as LinearLayout
            val emptyResultText =
                ViewBindings.findChildViewById<TextView>(emptyResultView, R.id.aac_tv_empty_result)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            emptyResultView.resources.getResourceName(R.id.aac_tv_empty_result)
                    )
            // The same LinearLayout fills two slots of the row binding. onViewCreated hides the
            // row through innerRow.
            val emptyResult = IconLabelRowBinding(emptyResultLayout, emptyResultIcon, emptyResultLayout, emptyResultText)

            // Same pattern as the empty-result row: the outer view goes through missingId, while
            // its icon and text throw directly.
            missingId = R.id.aac_ll_empty_result_onboarding
            val onboardingView = ViewBindings.findChildViewById<View>(view, R.id.aac_ll_empty_result_onboarding)
                ?: return@bind
            val onboardingIcon =
                ViewBindings.findChildViewById<ImageView>(onboardingView, R.id.aac_iv_empty_result_onboarding)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            onboardingView.resources.getResourceName(R.id.aac_iv_empty_result_onboarding)
                    )
            val onboardingLayout = onboardingView as LinearLayout
            val onboardingText =
                ViewBindings.findChildViewById<TextView>(onboardingView, R.id.aac_tv_empty_result_onboarding)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            onboardingView.resources.getResourceName(R.id.aac_tv_empty_result_onboarding)
                    )
            val emptyResultOnboarding =
                IconLabelRowBinding(onboardingLayout, onboardingIcon, onboardingLayout, onboardingText)

            // The no-internet banner uses the same toast view type as the info toast.
            missingId = R.id.aac_noInternetBanner
            val noInternetBanner =
                ViewBindings.findChildViewById<AACToastActionView>(view, R.id.aac_noInternetBanner)
                    ?: return@bind

            missingId = R.id.aac_NoInternetFirstLoadMessage
            // The first-load message must be a FrameLayout holding the error overlay, its title
            // and its action text.
            val firstLoadView = ViewBindings.findChildViewById<View>(view, R.id.aac_NoInternetFirstLoadMessage)
                ?: return@bind
            val errorOverlay =
                ViewBindings.findChildViewById<LinearLayout>(firstLoadView, R.id.aac_cl_error_overlay)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            firstLoadView.resources.getResourceName(R.id.aac_cl_error_overlay)
                    )
            val errorOverlayAction =
                ViewBindings.findChildViewById<TextView>(firstLoadView, R.id.aac_errorOverlayAction)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            firstLoadView.resources.getResourceName(R.id.aac_errorOverlayAction)
                    )
            val errorOverlayTitle =
                ViewBindings.findChildViewById<TextView>(firstLoadView, R.id.aac_errorOverlayTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            firstLoadView.resources.getResourceName(R.id.aac_errorOverlayTitle)
                    )
            // The click listener in onViewCreated is attached to this binding's firstText.
            val firstLoadMessage = FrameListBinding(
                errorOverlay,
                firstLoadView as FrameLayout,
                errorOverlayAction,
                errorOverlayTitle
            )

            missingId = R.id.aac_progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.aac_progressBar)
                ?: return@bind

            // Succeeds only after every lookup above has passed. After this, binding stays
            // non-null until onDestroyView.
            binding = FragmentCardFeedBinding(
                rootLayout,
                appBar,
                frame,
                rootLayout,
                toolbar,
                customAction,
                infoToast,
                toolBarTitle,
                dropShadow,
                emptyResult,
                emptyResultOnboarding,
                noInternetBanner,
                firstLoadMessage,
                progressBar
            )

            // The inner layout depends on isMultiLayout. It is inflated without attaching and then
            // added to the frame by hand, so the binding can be built from the returned view.
            viewBinding =
                if (isMultiLayout) {
                    val frameContainer = binding!!.aacActionCardFeedFrame
                    val frameContainerView = inflater.inflate(
                        R.layout.aac_action_card_feed_layout_multi,
                        frameContainer,
                        false
                    )
                    frameContainer.addView(frameContainerView)
                    val cardFeed =
                        ViewBindings.findChildViewById<RecyclerView>(frameContainerView, R.id.aac_actionCardFeed)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    frameContainerView.resources.getResourceName(R.id.aac_actionCardFeed)
                            )
                    // The multi layout's root must be a SwipeRefreshLayout holding the card
                    // RecyclerView.
                    val refreshLayout = frameContainerView as SwipeRefreshLayout
                    FeedLayoutMultiBinding(refreshLayout, cardFeed, refreshLayout)
                } else {
                    val frameContainer = binding!!.aacActionCardFeedFrame
                    val frameContainerView = inflater.inflate(
                        R.layout.aac_action_card_feed_layout_single,
                        frameContainer,
                        false
                    )
                    frameContainer.addView(frameContainerView)
                    if (frameContainerView == null) {
                        throw NullPointerException("rootView")
                    }
                    // In the single layout the inflated root is the RecyclerView itself, so it
                    // fills both slots of DualListBinding.
                    val cardFeed = frameContainerView as RecyclerView
                    DualListBinding(cardFeed, cardFeed)
                }
            // run is inline, so this return leaves onCreateView itself, not just the block.
            return binding!!.root
        }
        // Reached only through return@bind, with missingId naming the top-level view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val feedViewModel = viewModel
        // The application context is captured instead of the Activity, so the background job holds
        // no Activity reference.
        val applicationContext = requireActivity().applicationContext
        // The watch is launched on the view model's ioContext and runs again on every onStart.
        feedViewModel.launch(feedViewModel.ioContext) {
            feedViewModel.watchConnectivity(applicationContext)
        }

        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The single layout hides every piece of chrome and clears the list padding, so only the
        // bare list is shown. This happens only when a RecyclerView was actually bound.
        if (!isMultiLayout) {
            if (recyclerView != null) {
                binding!!.aacNoInternetFirstLoadMessage.root.visibility = View.GONE
                binding!!.aacActionCardFeedAppBar.visibility = View.GONE
                binding!!.aacDropShadow.visibility = View.GONE
                binding!!.aacLlEmptyResult.innerRow.visibility = View.GONE
                binding!!.aacLlEmptyResultOnboarding.innerRow.visibility = View.GONE
                binding!!.aacNoInternetBanner.visibility = View.GONE
                binding!!.aacCardFeedInfoToast.visibility = View.GONE
                binding!!.aacProgressBar.visibility = View.GONE

                recyclerView!!.setPadding(0, 0, 0, 0)
            }
        } else {
            // In the multi layout, the app bar and its drop shadow are hidden together when the
            // configuration turns the header off.
            if (!viewModel.container.getConfiguration().showHeader) {
                binding!!.aacActionCardFeedAppBar.visibility = View.GONE
                binding!!.aacDropShadow.visibility = View.GONE
            }
        }

        if (this.isMultiLayout) {
            // viewRef.get() may yield null, in which case no header adapter is made.
            viewModel.container.viewRef.get()?.let { layout ->
                headerAdapter = SingleViewAdapter().also { it.contentView = layout }
            }
        }
        // Must run after headerAdapter is set, because it reads that field to choose the
        // ConcatAdapter shape.
        updateAdapters()

        try {
            // Falls back in order: the configured title, then the string resource, then an empty
            // string when there is no context.
            val tryAgain = viewModel.container.getConfiguration().tryAgainTitle
                ?: context?.getString(R.string.aac_try_again) ?: ""
            // A ThemeException thrown while binding does not abort view creation. It becomes a
            // ThemeError event posted to the view model instead.
            CardFeedViewBinder.bindFeedView(
                binding!!,
                adapter,
                swipeRefreshLayout,
                this.isMultiLayout,
                viewModel,
                tryAgain
            )
        } catch (exception: ThemeException) {
            viewModel.postEvent(CardFeedEvent.ThemeError)
        }
        // Pulling to refresh exists only in the multi layout, because swipeRefreshLayout is null
        // in the single one.
        swipeRefreshLayout?.setOnRefreshListener { viewModel.onRefreshRequested(requireContext(), true) }

        // Every observer is bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed and adds fresh ones for the next view.
        viewModel.events.observe(viewLifecycleOwner, FeedEventsObserver(this))
        viewModel.feedMessage.observe(viewLifecycleOwner, FeedMessageObserver(this))
        viewModel.feedState.observe(viewLifecycleOwner, CardListObserver(this, 0))
        // The host's state is observed only when a MELTEVEXFragment parent exists.
        meltevexHost?.stateLiveData?.observe(viewLifecycleOwner, UiEventObserver(this, 0))
        viewModel.feedUpdate.observe(viewLifecycleOwner, FeedUpdateObserver(this))

        val endlessRecyclerOnScrollListener = FeedScrollListener(this)

        layoutListener = CardFeedLayoutListener(this)
        // Both the layout listener and the scroll listener are registered only when a RecyclerView
        // exists.
        recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        recyclerView?.addOnScrollListener(endlessRecyclerOnScrollListener)

        recyclerView?.addOnAttachStateChangeListener(CardFeedAttachListener(this))

        // Handles clicks on the first-load error overlay's text, whose label comes from tryAgain.
        binding!!.aacNoInternetFirstLoadMessage.firstText
            .setOnClickListener(DispatchingClickListener(this, 0))
    }

    /**
     * Chooses what the RecyclerView shows. With a header and footer text, it shows header, cards
     * and footer in one ConcatAdapter. With neither, no when branch matches, concatAdapter stays
     * null, the RecyclerView briefly gets null, and the final check puts the plain adapter in.
     */
    fun updateAdapters() {
        if (this.isMultiLayout) {
            // An empty footer string produces no footer, just as a null one does.
            viewModel.container.getConfiguration().footerText?.let { localFooterText ->
                if (localFooterText.isNotEmpty()) {
                    footerAdapter = CardFooterAdapter(localFooterText, renderer.getThemeManager())
                }
            }

            when {
                headerAdapter != null && footerAdapter != null ->
                    concatAdapter = ConcatAdapter(headerAdapter!!, adapter, footerAdapter!!)
                headerAdapter == null && footerAdapter != null ->
                    concatAdapter = ConcatAdapter(adapter, footerAdapter!!)
                headerAdapter != null ->
                    concatAdapter = ConcatAdapter(headerAdapter!!, adapter)
            }

            recyclerView?.adapter = concatAdapter
        }

        // The single layout always ends here, because concatAdapter is only ever assigned in the
        // multi branch. The inequality check avoids reassigning the adapter the list already has.
        if (concatAdapter == null && recyclerView?.adapter != adapter) {
            recyclerView?.adapter = adapter
        }
    }

    /**
     * Reports the cards currently on screen as impressions. With resetData, the seen IDs are
     * cleared, so cards already reported count again.
     */
    fun reportVisibleCards(resetData: Boolean) {
        if (!reportingEnabled) return

        if (resetData) {
            analyticsViewModel.apply {
                seenCardIds = emptyList()
                impressionPending = true
                trackingEnabled = true
            }
        }
        // Counts a feed view every time the reportingEnabled gate is passed, even when no card is
        // visible.
        analyticsViewModel.trackFeedView()

        try {
            // A layout manager that is not a LinearLayoutManager throws ClassCastException here.
            // The catch below swallows it along with any other failure.
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
            val totalVisible: Int = layoutManager?.childCount ?: 0
            val pastVisible: Int = layoutManager?.findFirstVisibleItemPosition() ?: 0

            val cardList: MutableList<Card> = mutableListOf()
            val cardIndex: MutableList<Int> = mutableListOf()
            // Covers the first visible position plus the child count. For example, first visible 3
            // with 4 children checks positions 3 to 6, and getOrNull skips any position past the
            // end of the list.
            for (i in pastVisible until (totalVisible + pastVisible)) {
                val card = adapter.currentList.getOrNull(i)
                card?.let {
                    cardList.add(card)
                    cardIndex.add(i)
                }
            }

            // The parallel lists pair each card with its index. They are copied into new
            // ArrayLists before being handed over.
            analyticsViewModel.trackCardImpressions(ArrayList(cardList), ArrayList(cardIndex))
        } catch (ex: Exception) {
            /** Intentionally left blank. */
        }
    }

    /**
     * Packs card identity, status and actions, the adapter index, the analytics page position and
     * the theme into the parcelable passed to every child screen.
     */
    fun buildCardFeedContext(
        card: Card,
        actionSource: LinkMethod,
        runtimeVariables: String?
    ): CardFeedContext {
        // Uses the adapter's index for this card id as the card's position in the feed.
        val position = adapter.indexOfCard(card.instance.id)
        return CardFeedContext(
            actionSource,
            viewModel.container.instanceId,
            card.instance.id,
            card.instance.status,
            runtimeVariables,
            position,
            analyticsViewModel.position,
            viewModel.themeManager,
            card.actions
        )
    }

    /**
     * Returns the first card whose instance id equals cardId, or null when none matches.
     */
    fun findCardById(cardId: String?) =
        adapter.currentList.firstOrNull { it.instance.id == cardId }

    /**
     * Rebinds one row with a CardState payload. A card not found by equals in the current list
     * gives -1, and nothing happens.
     */
    fun notifyCardChanged(
        card: Card,
        payload: CardState
    ) {
        val itemPosition = adapter.currentList.indexOf(card)
        if (itemPosition > -1) {
            adapter.notifyItemChanged(itemPosition, payload)
        }
    }

    /**
     * Marks the row as Dismissing before the work starts, so the state shows at once while the
     * view model dismisses the card.
     */
    private fun notifyDismiss(
        card: Card,
        actionSource: LinkMethod
    ) {
        notifyCardChanged(card, CardState.Dismissing)
        val feedViewModel = viewModel
        // NonCancellable replaces the parent job, so cancelling viewModelScope does not stop the
        // dismissal. join waits for the job that dismissCard returns.
        feedViewModel.viewModelScope.launch(feedViewModel.ioContext + NonCancellable) {
            feedViewModel.dismissCard(card, actionSource).join()
        }
    }

    /**
     * Opens the feedback screen. Its result comes back under feedback_request_code and ends in
     * voteNotUseful.
     */
    fun openFeedback(
        card: Card,
        actionSource: LinkMethod
    ) {
        val runtimeVariables: String? = null

        val context = requireContext()
        val cardFeedContext = buildCardFeedContext(card, actionSource, runtimeVariables)
        val bundle = Bundle()
        val intent = Intent(context, FeedbackActivity::class.java)
        bundle.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
        intent.putExtras(bundle)
        // Stops the onResume that follows the return from refreshing the feed; onResume clears the
        // flag again.
        viewModel.skipRefresh = true
        startActivityForResult(intent, feedback_request_code)
    }

    /**
     * Opens the snooze picker. Its result comes back under snooze_request_code and ends in
     * snoozeCard.
     */
    fun openSnooze(
        card: Card,
        actionSource: LinkMethod
    ) {
        val runtimeVariables: String? = null

        val context = requireContext()
        val cardFeedContext = buildCardFeedContext(card, actionSource, runtimeVariables)
        val bundle = Bundle()
        val intent = Intent(context, SnoozeActivity::class.java)
        bundle.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
        intent.putExtras(bundle)
        viewModel.skipRefresh = true
        startActivityForResult(intent, snooze_request_code)
    }

    /**
     * Both adapter dismissals (swipe and overflow) and dismiss buttons come through here.
     */
    fun dismissCard(
        card: Card,
        actionSource: LinkMethod
    ) {
        notifyDismiss(card, actionSource)
    }

    /**
     * Marks the row as Snoozing, then snoozes the card for the whole seconds between now and the
     * target time.
     */
    fun snoozeCard(
        card: Card,
        actionSource: LinkMethod,
        snoozeDateTime: LocalDateTime
    ) {
        adapter.indexOfCard(card.instance.id)
        notifyCardChanged(card, CardState.Snoozing)
        val feedViewModel = viewModel
        // Measured from the moment of the call. For example, a target 90 minutes ahead gives 5400;
        // a target already past gives a negative count, passed on unchanged.
        val seconds = LocalDateTime.now().until(snoozeDateTime, ChronoUnit.SECONDS)
        // NonCancellable keeps the snooze running if viewModelScope is cancelled, as in
        // notifyDismiss.
        feedViewModel.viewModelScope.launch(feedViewModel.ioContext + NonCancellable) {
            feedViewModel.snoozeCard(card, seconds, actionSource, null).join()
        }
    }

    /**
     * Sends the up-vote event straight away, with the card's adapter index, the analytics page
     * number and the count resolved for that page. It then dispatches VotedUseful and shows the
     * feedback toast.
     */
    fun voteUseful(
        card: Card,
        actionSource: LinkMethod
    ) {
        val analytics = analyticsViewModel
        val position = adapter.indexOfCard(card.instance.id)
        val pageNumber = analytics.position
        val pageOffset = analytics.resolveCount(analytics.position)
        val tracker = analytics.tracker
        // The source property carries the wire name of the LinkMethod that triggered the vote.
        val properties = Properties(source = Properties.LinkMethodNames.wireName(actionSource))
        tracker.withJwt(
            CardVotedUpEvent(
                tracker,
                position,
                pageNumber,
                pageOffset,
                card.instance.id,
                card.instance.status,
                properties
            )
        )
        viewModel.container.dispatchEvent(CardEvent.VotedUseful)
        val message = getString(R.string.aac_feedback_received)
        // A configured feedbackMessage takes precedence over the default string resource.
        showInfoToast(viewModel.container.getConfiguration().feedbackMessage ?: message)
    }

    /**
     * Reached only from the feedback screen's result, and builds the down-vote event the same way
     * voteUseful builds its up-vote.
     */
    private fun voteNotUseful(
        card: Card,
        type: FeedbackType,
        sentiment: String?,
        source: LinkMethod
    ) {
        val position = adapter.indexOfCard(card.instance.id)
        val analytics = analyticsViewModel
        val pageNumber = analytics.position
        val pageOffset = analytics.resolveCount(analytics.position)
        val tracker = analytics.tracker
        // Turns each FeedbackType into the reason string sent with the event. The when is
        // exhaustive, so a new FeedbackType constant fails to compile until it is given a string
        // here.
        val reason = when (type) {
            FeedbackType.notRelevant -> "not-relevant"
            FeedbackType.tooOften -> "too-often"
            FeedbackType.other -> "other"
        }
        val properties = Properties(
            reason = reason,
            message = sentiment,
            source = Properties.LinkMethodNames.wireName(source)
        )
        tracker.withJwt(
            CardVotedDownEvent(
                tracker,
                position,
                pageNumber,
                pageOffset,
                card.instance.id,
                card.instance.status,
                properties
            )
        )
        viewModel.container.dispatchEvent(CardEvent.VotedNotUseful)
        val message = getString(R.string.aac_feedback_received)
        showInfoToast(viewModel.container.getConfiguration().feedbackMessage ?: message)
    }

    /**
     * Shows only in the multi layout with toasts enabled; a null message shows as empty text. The
     * action text is set to null, where showErrorMessage sets the try-again label.
     */
    fun showInfoToast(message: String?) {
        if (this.isMultiLayout && viewModel.container.getConfiguration().toastsEnabled) {
            binding!!.aacCardFeedInfoToast.setInfoText(message ?: "")
            binding!!.aacCardFeedInfoToast.setActionText(null)
            binding!!.aacCardFeedInfoToast.show()
        }
    }

    /**
     * Shown only under the same layout and toast gates as showInfoToast. The click handler is
     * installed before the toast appears.
     */
    fun showErrorMessage(
        message: String?,
        onActionClicked: () -> Unit
    ) {
        if (this.isMultiLayout) {
            if (viewModel.container.getConfiguration().toastsEnabled) {
                binding!!.aacCardFeedInfoToast.setActionClickHandler { onActionClicked() }
                binding!!.aacCardFeedInfoToast.setInfoText(message ?: "")
                binding!!.aacCardFeedInfoToast.setActionText(context?.getString(R.string.aac_try_again))
                binding!!.aacCardFeedInfoToast.show()
            }
        }
    }

    /**
     * Opens the overflow action overlay without an animation. The user's choice comes back under
     * card_actions_request_code.
     */
    private fun showOverlay(card: Card) {
        val context = requireContext()
        val cardFeedContext = buildCardFeedContext(card, LinkMethod.overflowMenu, null)
        val bundle = Bundle()
        val intent = Intent(context, ModalCardActionOverlay::class.java)
        bundle.putParcelable(CARD_FEED_CONTEXT, cardFeedContext)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtras(bundle)
        startActivityForResult(intent, card_actions_request_code)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes each returning screen by its request code. The snooze, feedback and subview
        // branches first re-report visible cards with a reset, whatever the result code.
        when (requestCode) {
            card_actions_request_code -> {
                // Only a RESULT_OK that comes with data is read. getStringExtra(CARD_ID)
                // cast to String throws if the overlay returned no card ID.
                val result = if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing or mismatched MODAL_ACTION extra throws at this non-null cast.
                    ModalCardActionOverlayResult(
                        data.getSerializableExtra(MODAL_ACTION) as ModalActionType,
                        data.getStringExtra(CARD_ID) as String
                    )
                } else ModalCardActionOverlayResult()

                // A card id that no longer matches any card in the list skips the action.
                findCardById(result.cardId)?.let { originCard ->
                    val source = LinkMethod.overflowMenu
                    // Branches follow the declaration order of ModalActionType.
                    when (result.actionType.ordinal) {
                        0 -> notifyDismiss(originCard, source)

                        1 -> openSnooze(originCard, source)

                        3 -> voteUseful(originCard, source)

                        4 -> openFeedback(originCard, source)

                        else -> Unit
                    }
                }
            }
            snooze_request_code -> {
                reportVisibleCards(true)
                // A RESULT_OK that lacks ACTION_SOURCE leaves onActivityResult through the
                // non-local return. A missing card id becomes an empty string, which normally
                // matches no card.
                val result = if (resultCode == Activity.RESULT_OK && data != null) {
                    SnoozeResult(
                        data.getStringExtra(SNOOZE_DATE_TIME),
                        data.getStringExtra(CARD_ID) ?: "",
                        data.getSerializableExtra(ACTION_SOURCE) as? LinkMethod
                            ?: return
                    )
                } else null
                result?.let {
                    val card = findCardById(it.cardId)
                    card?.let {
                        // The snooze time must be an ISO local date-time without zone or offset. A
                        // missing or malformed value throws from parse and is not caught here.
                        val snoozeDateTime =
                            LocalDateTime.parse(result.snoozeDateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        snoozeCard(card, result.source, snoozeDateTime)
                    }
                }
            }
            feedback_request_code -> {
                reportVisibleCards(true)
                // A missing ACTION_SOURCE yields no result, and nothing further happens. The
                // feedbackType extra is cast without a check, so a missing one throws.
                val result = if (resultCode == Activity.RESULT_OK && data != null) {
                    val actionSource = data.getSerializableExtra(ACTION_SOURCE) as? LinkMethod
                    if (actionSource != null) {
                        FeedbackResult(
                            data.getStringExtra(CARD_ID) ?: "",
                            data.getSerializableExtra("feedbackType") as FeedbackType,
                            data.getStringExtra("feedbackMessage"),
                            actionSource
                        )
                    } else null
                } else null
                result?.let {
                    val card = findCardById(result.cardId)
                    card?.let {
                        voteNotUseful(card, result.feedbackType, result.message, result.actionSource)
                    }
                }
            }
            // This is the request code used when QuaveLiaActivity is started from a link
            // button.
            103 -> {
                reportVisibleCards(true)
                var result: QuaveLiaActivityResult? = null
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing SUBVIEW_RESULT extra throws at the cast.
                    result = QuaveLiaActivityResult(
                        data.getSerializableExtra(SUBVIEW_RESULT) as SubviewResult,
                        data.getStringExtra(CARD_ID) ?: ""
                    )
                }
                result?.let { subviewResult ->
                    // Only the first SubviewResult constant (Submitted) is handled.
                    when (subviewResult.quaveLiaResult.ordinal) {
                        0 -> {
                            findCardById(subviewResult.cardId)?.let { card ->
                                notifyCardChanged(card, CardState.SingleStepCompleted)

                                // Ref.ObjectRef is Kotlin's mutable box, letting the posted lambda
                                // below read whichever message was chosen.
                                val message = Ref.ObjectRef<String?>()
                                message.element = context?.getString(R.string.aac_submit_successful)
                                // A configured submittedMessage replaces the default success
                                // string.
                                viewModel.container.getConfiguration().submittedMessage?.let { message.element = it }
                                showInfoToast(message.element)
                                viewModel.container.dispatchEvent(CardEvent.Submitted)

                                // Repeats the state change and the toast once the RecyclerView's
                                // queued work has run.
                                recyclerView?.post {
                                    notifyCardChanged(card, CardState.SingleStepCompleted)
                                    showInfoToast(message.element)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the old RecyclerView unregister from the adapter, which outlives the
        // view. The header and footer adapters and both bindings are then dropped, so the next
        // onCreateView starts clean.
        recyclerView?.adapter = null
        concatAdapter = null
        footerAdapter = null
        headerAdapter = null
        viewBinding = null
        binding = null
        layoutListener = null
    }

    /**
     * Android delivers onActivityResult before onResume. A screen that set skipRefresh therefore
     * makes this pass skip exactly one refresh, and the flag is cleared for the next resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            if (!skipRefresh) refresh()
            skipRefresh = false
        }
        // Passes false, so cards already recorded as seen are not cleared here, unlike the reset
        // on returns from child screens.
        reportVisibleCards(false)
        meltevexHost
    }

    /**
     * The adapter's way back to this fragment: dismisses a card from a swipe or the overflow menu,
     * and gives the menu's other actions the fragment.
     */
    class ActionListener(val fragment: CardFeedFragment) {
        /**
         * fromSwipe only picks the LinkMethod reported with the dismissal; both paths end in the
         * fragment's dismissCard.
         */
        fun onDismiss(card: Card, fromSwipe: Boolean) {
            val actionSource = if (fromSwipe) LinkMethod.swipeMenu else LinkMethod.overflowMenu
            fragment.dismissCard(card, actionSource)
        }
    }

    /**
     * An inner class, so it reaches the fragment's renderer, adapter, view model and activity
     * launching. It matches the component type string against ComponentType names, and types that
     * match no branch are ignored.
     */
    inner class ButtonClickHandler : actions.ActionListener {
        override fun onAction(actionEvent: ActionEvent) {
            val attributeData = actionEvent.targetAttributes
            val cardAttributes = ButtonComponentAttributes(attributeData)

            when {
                attributeData.componentType == ComponentType.submitButton.name -> {
                    // Starts from the answers stored for this card and then adds the button's own
                    // values, which override equal keys. For example, stored q1=a with button q1=b
                    // and x=1 sends q1=b and x=1.
                    val component =
                        renderer.stateManager.getOrCreateResponse(cardAttributes.cardInstanceId)
                    val response = CardResponse(component.cardId)
                    response.responseValues.putAll(component.responseValues)
                    response.responseValues.putAll(cardAttributes.values)

                    val formState = adapter.renderedCards
                        .firstOrNull { it.cardId == cardAttributes.cardInstanceId }
                    // Sends only when a rendered form for this card exists and validates; a card
                    // with no rendered form counts as invalid.
                    if (formState?.isValid() == true) {
                        val url = cardAttributes.url
                        val action = cardAttributes.action
                        val cardInstanceId = cardAttributes.cardInstanceId
                        try {
                            val card = adapter.currentList
                                .firstOrNull { it.instance.id == cardInstanceId }
                                ?: return
                            // The row shows Completing before the send. The handler itself is
                            // passed along to sendResponse, and any exception is logged rather
                            // than thrown.
                            notifyCardChanged(card, CardState.Completing)
                            viewModel.sendResponse(card, response, this, url, action)
                        } catch (e: Exception) {
                            SdkLogger.error(e)
                        }
                    }
                }
                attributeData.componentType == ComponentType.linkButton.name -> {
                    val layoutId = cardAttributes.layoutId
                    val action = cardAttributes.action
                    val url = cardAttributes.url
                    val card = adapter.currentList
                        .firstOrNull { it.instance.id == cardAttributes.cardInstanceId }
                    // Precedence is a custom action first, then a subview layout, then a non-empty
                    // URL. The card may be null on the action and URL paths, and is passed to
                    // tracking as it is.
                    if (action != null) {
                        viewModel.container.getConfiguration().onCardAction(
                            CustomActionData(
                                action,
                                cardAttributes.cardInstanceId,
                                viewModel.container.containerId
                            )
                        )
                        analyticsViewModel.trackCardAction(
                            card,
                            adapter.indexOfCard(cardAttributes.cardInstanceId),
                            action
                        )
                    } else if (layoutId != null) {
                        if (card == null) return
                        val runtimeVariables = cardAttributes.runtimeVariables
                        val context = requireContext()
                        val intent = QuaveLiaActivity.newIntent(
                            context,
                            buildCardFeedContext(card, LinkMethod.cardButton, layoutId),
                            runtimeVariables
                        )
                        // Uses request code 103, which onActivityResult handles as a subview
                        // result. skipRefresh keeps the return from refreshing the feed.
                        viewModel.skipRefresh = true
                        startActivityForResult(intent, 103)
                    } else if (url.length > 0) {
                        try {
                            // Any failure to start the viewer, such as no app handling the URL, is
                            // logged and not rethrown. In that case the tap has already been
                            // tracked.
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            analyticsViewModel.trackCardTap(
                                card,
                                adapter.indexOfCard(cardAttributes.cardInstanceId),
                                url
                            )
                            requireContext().startActivity(intent)
                        } catch (e: Exception) {
                            SdkLogger.error(e)
                        }
                    }
                }
                attributeData.componentType == ComponentType.dismissButton.name -> {
                    val card = adapter.currentList
                        .firstOrNull { it.instance.id == cardAttributes.cardInstanceId }
                        ?: return
                    dismissCard(card, LinkMethod.cardButton)
                }
                attributeData.componentType == ComponentType.snoozeButton.name -> {
                    val card = adapter.currentList
                        .firstOrNull { it.instance.id == cardAttributes.cardInstanceId }
                        ?: return
                    // A fixed snooze period is applied straight away, but only if the computed
                    // time is strictly after now, so a zero period does nothing. With no period,
                    // the snooze picker opens.
                    if (cardAttributes.snoozePeriod != null) {
                        val mindate = LocalDateTime.now()
                        val snoozeDateTime =
                            cardAttributes.snoozePeriod.addedToDate(mindate)
                        if (snoozeDateTime.isAfter(mindate)) {
                            snoozeCard(card, LinkMethod.cardButton, snoozeDateTime)
                        }
                    } else {
                        openSnooze(card, LinkMethod.cardButton)
                    }
                }
                attributeData.componentType == ComponentType.voteUpButton.name -> {
                    val card = adapter.currentList
                        .firstOrNull { it.instance.id == cardAttributes.cardInstanceId }
                        ?: return
                    // An up-vote is recorded at once, while a down-vote below first opens the
                    // feedback screen to ask for a reason.
                    voteUseful(card, LinkMethod.cardButton)
                }
                attributeData.componentType == ComponentType.voteDownButton.name -> {
                    val card = adapter.currentList
                        .firstOrNull { it.instance.id == cardAttributes.cardInstanceId }
                        ?: return
                    openFeedback(card, LinkMethod.cardButton)
                }
                attributeData.componentType == ComponentType.image.name -> {
                    val attributes = MediaAttributes(attributeData)
                    // Only a src that URLUtil accepts opens the media screen. It is not started
                    // for a result, so skipRefresh stays false and the next onResume refreshes.
                    if (URLUtil.isValidUrl(attributes.src)) {
                        val card =
                            adapter.currentList.firstOrNull { it.instance.id == attributes.cardInstanceId }
                                ?: return
                        val intent = MediaActivity.newIntent(
                            requireContext(),
                            buildCardFeedContext(card, LinkMethod.cardButton, null),
                            attributes
                        )
                        startActivity(intent)
                    }
                }
                attributeData.componentType == ComponentType.video.name -> {
                    val attributes = MediaAttributes(attributeData)
                    if (URLUtil.isValidUrl(attributes.src)) {
                        val card =
                            adapter.currentList.firstOrNull { it.instance.id == attributes.cardInstanceId }
                                ?: return
                        val context = requireContext()
                        val cardFeedContext = buildCardFeedContext(card, LinkMethod.cardButton, null)
                        // The video screen gets its extras under literal keys, not the companion
                        // constants, so a rename must match on both sides.
                        val bundle = Bundle().apply {
                            putString("media_src", attributes.src)
                            putString(
                                "media_description",
                                attributes.altText.src
                            )
                            putParcelable("card_feed_context", cardFeedContext)
                        }
                        val intent = Intent(context, VideoPlayerActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request codes must stay distinct from each other and from the literal 103 used for
         * subviews, since onActivityResult routes on them alone.
         */
        private const val card_actions_request_code = 100
        private const val snooze_request_code = 101
        private const val feedback_request_code = 102

        /**
         * Extra keys shared with the started screens: the first goes out with each launch, and the
         * others are read back from result intents.
         */
        private const val CARD_FEED_CONTEXT = "cardFeedContext"
        private const val CARD_ID = "cardId"
        private const val MODAL_ACTION = "modalAction"
        private const val ACTION_SOURCE = "actionSource"
        private const val SNOOZE_DATE_TIME = "snoozeDateTime"
        private const val SUBVIEW_RESULT = "subviewResult"
    }
}
