/*
 * Hosts a card subview screen. It inflates the subview layout, wraps its views in a binding and
 * builds a ComponentLayoutRenderer around a view model that Koin creates from the CardFeedContext
 * in the launching intent. It then observes the view model's card data and events. Form state
 * lives in a FormStateManager that is restored from the saved bundle before the renderer receives
 * it and is written back on save, so entries survive recreation. An opened analytics event is sent
 * only on first creation and a closed event on each finish, while finishWithResult reports to the
 * caller whether a card was submitted.
 */
@file:OptIn(KoinInternalApi::class)

package com.torradex.actioncards.feed.feature.subview

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import app.cards.tracking.ActionCardAnalytics
import app.cards.tracking.QuaveLiaClosedEvent
import app.cards.tracking.QuaveLiaOpenedEvent
import app.quavelia.QuaveLiaViewModel
import app.quavelia.SubviewCardObserver
import app.quavelia.SubviewClickDispatcher
import app.quavelia.SubviewResult
import app.quavelia.SubviewStateObserver
import app.di4.AppKoinComponent
import app.feed.render.ComponentLayoutRenderer
import com.squareup.picasso.Picasso
import app.global.SdkGlobal
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.factory.KoinViewModelFactory
import app.text2.FormLayoutType
import app.remote.RemoteService
import app.util2.AppUtils
import app.viewbinding.ScrollableAppBarBinding
import com.torradex.actioncards.analytics.model.Properties
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import nz.co.belretro.droidbanking.R

class QuaveLiaActivity :
    AppCompatActivity(),
    AppKoinComponent {

    lateinit var binding: ScrollableAppBarBinding

    /**
     * The view model is created on first access through a Koin factory. The parameters lambda
     * reads the intent's "cardFeedContext" extra only at that moment, so the intent must carry a
     * CardFeedContext under that key, as newIntent places it.
     */
    internal val viewModel: QuaveLiaViewModel by run {
        val parameters = {
            parametersOf(intent.getParcelableExtra<Parcelable>("cardFeedContext") as CardFeedContext)
        }
        val scope = getKoinScope()
        ViewModelLazy(
            QuaveLiaViewModel::class,
            { viewModelStore },
            { KoinViewModelFactory(QuaveLiaViewModel::class, scope, null, parameters) },
        )
    }

    /**
     * Returns RESULT_OK in both cases, so the caller tells them apart by the subviewResult extra.
     * With a card id such as "abc", Cancelled is overwritten by Submitted and cardId is added.
     * With null, only Cancelled is sent. finish then logs the closed event.
     */
    fun finishWithResult(cardId: String?) {
        val result = Intent()
        result.putExtra("subviewResult", SubviewResult.Cancelled)
        cardId?.let {
            result.putExtra("subviewResult", SubviewResult.Submitted)
            result.putExtra("cardId", it)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Replaced in onCreate by a restored instance when one was saved. This must happen before the
     * renderer is built, because the renderer is handed whichever instance is current at that
     * point.
     */
    private var formStateManager = FormStateManager()

    /**
     * Each of these dependencies is resolved from the Koin scope on first use and reused
     * afterwards.
     */
    private val remoteService: RemoteService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(RemoteService::class, null, null)
    }

    private val formRepository: Picasso by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(Picasso::class, null, null)
    }

    private val cardGlobal: SdkGlobal by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SdkGlobal::class, null, null)
    }

    /**
     * Coroutines launched in this scope run on the main thread.
     */
    val activityScope = AppUtils.createCoroutineScope(Job().plus(Dispatchers.Main))

    lateinit var renderer: ComponentLayoutRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring here, before anything reads formStateManager, lets the renderer below receive
        // the saved instance after rotation or process recreation.
        savedInstanceState?.let { bundle ->
            bundle.getParcelable<FormStateManager>("formStateManager")?.let {
                formStateManager = it
            }
        }

        val root = layoutInflater.inflate(R.layout.aac_action_card_subview, null, false)

        // Looks up a view of the layout, failing on the first one that is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
                )

        // The toolbar and title bar are looked up only so that setup fails at once if the layout
        // lacks them. They are not kept in the binding.
        val appBar = requireChild<AppBarLayout>(R.id.aac_actionQuaveLiaAppBar)
        requireChild<Toolbar>(R.id.aac_actionQuaveLiaToolbar)
        val dropShadow = requireChild<ImageView>(R.id.aac_dropShadow)
        val backArrow = requireChild<FrameLayout>(R.id.aac_subviewBackArrow)
        val backArrowIcon = requireChild<ImageView>(R.id.aac_subviewBackArrowIcon)
        val content = requireChild<ScrollView>(R.id.aac_subviewContent)
        val errorBanner = requireChild<AACToastActionView>(R.id.aac_subviewErrorBanner)
        requireChild<LinearLayout>(R.id.aac_subviewTitleBar)
        val toolbarTitle = requireChild<TextView>(R.id.aac_subviewToolbarTitle)
        val layout = root as ConstraintLayout
        binding = ScrollableAppBarBinding(
            layout,
            appBar,
            dropShadow,
            backArrow,
            backArrowIcon,
            content,
            errorBanner,
            toolbarTitle,
        )
        setContentView(layout)

        // Pan keeps the window size and shifts the content so the focused field stays above the
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val displayOptions = viewModel.displayOptions

        // Colour the status bar from the stream configuration
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // With translucency left on, or without drawing system bar backgrounds, the colour set on
        // the next line would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = displayOptions.getConfiguration().statusBarColor

        // Both views start hidden each time the screen is created.
        with(binding!!) {
            imageTop.visibility = View.GONE
            contentFrame.visibility = View.GONE
        }

        // Detect system dark mode and resolve AACInterfaceStyle.AUTOMATIC to DARK or LIGHT
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        val themeManager = viewModel.themeManager
        var style = viewModel.displayOptions.getConfiguration().interfaceStyle
        // When the device is in night mode, uiMode's night bits equal UI_MODE_NIGHT_YES and
        // AUTOMATIC becomes DARK; otherwise it becomes LIGHT. An explicit LIGHT or DARK passes
        // through unchanged.
        if (style == AACInterfaceStyle.AUTOMATIC) {
            style = if (isDarkMode) AACInterfaceStyle.DARK else AACInterfaceStyle.LIGHT
        }
        themeManager.themePayload.interfaceStyle = style
        // The theme is switched to the workflow layout type before the renderer and observers use
        // it.
        themeManager.themeType = FormLayoutType.workflow

        // Built only after the style is resolved and the form state restored, since it receives
        // both objects.
        renderer = ComponentLayoutRenderer(
            this,
            true,
            themeManager,
            formStateManager,
            remoteService,
            formRepository,
            cardGlobal.embeddedFonts,
        )
        viewModel.cardData.observe(
            this,
            SubviewCardObserver(
                activity = this,
                theme = themeManager,
            ),
        )

        // Runs only on first creation, so recreation after rotation does not send a second opened
        // event. A null layout id or card status is replaced by an empty string.
        if (savedInstanceState == null) {
            val layoutId = viewModel.feedContext.layoutId ?: ""
            val cardInstanceId = viewModel.cardIdOrEmpty()
            val cardStatus = viewModel.feedContext.cardStatus ?: ""
            val subviewId = viewModel.loadSubviewText()
            val streamId = viewModel.streamLength()
            val cardPosition = viewModel.cardPosition()
            val cardCount = viewModel.visibleCount()
            val analytics = viewModel.analytics
            val properties = Properties(layoutId, subviewId, 1)
            analytics.withJwt(
                QuaveLiaOpenedEvent(
                    analytics,
                    cardInstanceId,
                    cardStatus,
                    streamId,
                    cardPosition,
                    cardCount,
                    properties,
                ),
            )
        }

        // Clicks on the content frame go to a SubviewClickDispatcher created with 0.
        binding.contentFrame.setOnClickListener(SubviewClickDispatcher(this, 0))

        viewModel.events.observe(this, SubviewStateObserver(this))
    }

    /**
     * Saves the same instance the renderer holds, so entered values come back through onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("formStateManager", formStateManager)
    }

    /**
     * Calls super.finish first, then sends a closed event built from the same fields as the opened
     * event. Every call sends one, including calls made through finishWithResult.
     */
    override fun finish() {
        super.finish()
        val layoutId = viewModel.feedContext.layoutId ?: ""
        val cardInstanceId = viewModel.cardIdOrEmpty()
        val cardStatus = viewModel.feedContext.cardStatus ?: ""
        val subviewId = viewModel.loadSubviewText()
        val streamId = viewModel.streamLength()
        val cardPosition = viewModel.cardPosition()
        val cardCount = viewModel.visibleCount()
        val analytics = viewModel.analytics
        val properties = Properties(layoutId, subviewId, 1)
        analytics.withJwt(
            QuaveLiaClosedEvent(
                analytics,
                cardInstanceId,
                cardStatus,
                streamId,
                cardPosition,
                cardCount,
                properties,
            ),
        )
    }

    companion object IntentFactory {
        const val INITIAL_STATE = 0


        /**
         * The CardFeedContext and the runtime variables go into one Bundle that is added as
         * extras, so the activity reads "cardFeedContext" straight from its intent. Each variable
         * becomes a string entry keyed by its name; if two names repeat, the later value replaces
         * the earlier one. An empty list yields an empty nested bundle.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            cardFeedContext: CardFeedContext?,
            runtimeVariables: List<RuntimeVariable>,
        ): Intent {
            val options = Bundle()
            val intent = Intent(context, QuaveLiaActivity::class.java)

            // Runtime variables travel as name/value pairs
            val dataBundle = Bundle()
            runtimeVariables.forEach { dataBundle.putString(it.name, it.resolvedValue) }

            options.putParcelable("cardFeedContext", cardFeedContext)
            options.putBundle("runtimeVariables", dataBundle)
            intent.putExtras(options)
            return intent
        }
    }
}
