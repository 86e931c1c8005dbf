/*
 * Shows a snooze screen for a card by inflating and binding a fixed layout by hand, theming its
 * toolbar, buttons and shadow, and rendering a date picker and a time picker into a container. The
 * view model comes from a Koin factory fed with the card feed context from the launching intent,
 * and it supplies the card id, the renderer configuration and the theme manager. onCreate must run
 * before onStart, because onStart reads the binding and the renderer that onCreate assigns. Form
 * input is held in formStateManager, which the renderer shares and which is written to the
 * instance state bundle so it survives recreation.
 */
@file:OptIn(KoinInternalApi::class)

package com.torradex.actioncards.feed.feature.snooze

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings

import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.feed.ui.views.AACToastActionView
import com.torradex.actioncards.sdk.AACInterfaceStyle
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.factory.KoinViewModelFactory

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

import app.viewbinding.SnoozeActivityBinding

import app.di4.AppKoinComponent

import nz.co.belretro.droidbanking.R

import app.feed.render.ComponentLayoutRenderer

import app.feed.actions.ActionClickListener
import app.feed.actions.CardFeedComponentModel
import app.feed.actions.LazyInjectSdkGlobal
import app.feed.actions.LazyInjectFormRepository
import app.feed.actions.LazyInjectRemoteService
import app.feed.actions.ViewClickHandler

import app.text2.BlurKey
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole

import app.cards.tracking.SnoozeOptionsDisplayedEvent

internal class SnoozeActivity : AppCompatActivity(), AppKoinComponent {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding: SnoozeActivityBinding

    // The card feed context from the launching intent is handed to the view model factory.
    val viewModel: CardFeedComponentModel by run {
        // A lambda, so the intent extra is read only when the factory builds the view model; the
        // cast throws if the extra is absent or of another type.
        val parameters = {
            parametersOf(intent.getParcelableExtra<Parcelable>("cardFeedContext") as CardFeedContext)
        }
        val scope = getKoinScope()
        // Created on first access and kept in the activity's ViewModelStore, so a configuration
        // change reuses the same instance instead of rebuilding it.
        ViewModelLazy(
            CardFeedComponentModel::class,
            { viewModelStore },
            { KoinViewModelFactory(CardFeedComponentModel::class, scope, null, parameters) },
        )
    }
    /**
     * Must hold its final instance before the renderer is built at the end of onCreate, because
     * the renderer is given this object.
     */
    var formStateManager = FormStateManager()
    lateinit var componentLayoutRenderer: ComponentLayoutRenderer

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            // Keeps the fresh manager when the bundle lacks the key.
            formStateManager = it.getParcelable<FormStateManager>("formStateManager") ?: formStateManager
        }
        // Only on first creation, so a recreated activity does not send the displayed event a
        // second time.
        if (savedInstanceState == null) {
            val cardId = viewModel.cardId
            val cardFeedContext = viewModel.cardFeedContext
            val cardStatus = cardFeedContext.cardStatus ?: ""
            val cardPositionInStream = cardFeedContext.cardPositionInStream ?: 0
            val streamLength = cardFeedContext.streamLength ?: 0
            // A collapsible renderer reports the stream length as the page number, otherwise it is
            // 1; with a stream length of 5, that gives 5 or 1.
            val pageNumber = if (viewModel.renderer.isCollapsible) cardFeedContext.streamLength ?: 0 else 1

            val cardActions = viewModel.cardActions
            cardActions.withJwt(
                SnoozeOptionsDisplayedEvent(
                    cardActions,
                    cardId,
                    cardStatus,
                    cardPositionInStream,
                    streamLength,
                    pageNumber,
                )
            )
        }

        val view = layoutInflater.inflate(R.layout.aac_snooze_activity, null, false)
        // Remembers which view was looked up last, for the error if it is missing.
        var missingViewId = R.id.aac_dropShadow
        // Each failed lookup returns null from run, and missingViewId still names that view; if
        // the done button is missing, the message names aac_snoozeDoneButton.
        binding = run {
            val dropShadow = ViewBindings.findChildViewById<ImageView>(view, R.id.aac_dropShadow) ?: return@run null
            missingViewId = R.id.aac_snoozeCloseButton
            val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.aac_snoozeCloseButton) ?: return@run null
            missingViewId = R.id.aac_snoozeComponentContainer
            val componentContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.aac_snoozeComponentContainer) ?: return@run null
            missingViewId = R.id.aac_snoozeDoneButton
            val doneButton = ViewBindings.findChildViewById<TextView>(view, R.id.aac_snoozeDoneButton) ?: return@run null
            missingViewId = R.id.aac_snoozeTitleText
            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.aac_snoozeTitleText) ?: return@run null
            missingViewId = R.id.aac_snoozeToolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.aac_snoozeToolbar) ?: return@run null
            missingViewId = R.id.aac_snoozeValidationError
            val validationError = ViewBindings.findChildViewById<AACToastActionView>(view, R.id.aac_snoozeValidationError) ?: return@run null
            // The root view is cast to LinearLayout, so the layout's root must be one.
            SnoozeActivityBinding(
                view as LinearLayout,
                dropShadow,
                closeButton,
                componentContainer,
                doneButton,
                titleText,
                toolbar,
                validationError,
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))

        setContentView(view)

        // Lazy delegates resolve on first read, which is the renderer construction below.
        val remoteService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInjectRemoteService(this))
        val formRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInjectFormRepository(this))
        val executionContextService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInjectSdkGlobal(this))

        val viewModel = this.viewModel

        val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        var interfaceStyle = viewModel.renderer.getConfiguration().interfaceStyle
        // Only AUTOMATIC is resolved from the system night mode; an explicit LIGHT or DARK passes
        // through unchanged.
        if (interfaceStyle == AACInterfaceStyle.AUTOMATIC) {
            interfaceStyle = if (isNight) AACInterfaceStyle.DARK else AACInterfaceStyle.LIGHT
        }
        // Set before the renderer and the theming calls below so that their colours follow the
        // resolved style.
        viewModel.themeManager.themePayload.interfaceStyle = interfaceStyle
        componentLayoutRenderer = ComponentLayoutRenderer(
            this@SnoozeActivity,
            true,
            viewModel.themeManager,
            formStateManager,
            remoteService,
            formRepository,
            executionContextService.embeddedFonts,
        )

        binding.aacSnoozeValidationError.applyTheme(viewModel.themeManager)
        binding.aacSnoozeToolbar.setBackgroundColor(viewModel.themeManager.getBackgroundColor(ThemeBackgroundRole.navigation))

        viewModel.themeManager.applyStyledText(
            binding.aacSnoozeDoneButton,
            ThemeColorRole.navigationAction,
            ThemeTextRole.navigationAction,
            applyBackground = true
        )
        viewModel.themeManager.applyStyledText(
            binding.aacSnoozeTitleText,
            ThemeColorRole.navigationTitle,
            ThemeTextRole.navigationTitle,
            applyBackground = true
        )
        binding.aacSnoozeCloseButton.setColorFilter(viewModel.themeManager.getTextColor(ThemeTextRole.navigationAction), PorterDuff.Mode.SRC_IN)
        // A null configured title leaves the text from the layout in place.
        viewModel.renderer.getConfiguration().title?.let { binding.aacSnoozeTitleText.text = it }

        // Clearing the translucent flag and drawing system bar backgrounds is what lets
        // statusBarColor take effect.
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = viewModel.renderer.getConfiguration().statusBarColor
        }

        binding.root.setBackgroundColor(viewModel.themeManager.getBackgroundColor(ThemeBackgroundRole.Default))
        binding.aacDropShadow.setColorFilter(viewModel.themeManager.getNavigationShadowColor(), PorterDuff.Mode.SRC_IN)
        // The shadow's height comes from the theme's navigation shadow blur radius.
        binding.aacDropShadow.layoutParams.height = viewModel.themeManager.getBlurRadius(BlurKey.navigationShadow)

        val onCloseClickListener = ViewClickHandler(this, 0)
        binding.aacSnoozeCloseButton.setOnClickListener(onCloseClickListener)

        binding.aacSnoozeDoneButton.setOnClickListener(ActionClickListener(this, 0))
    }

    /**
     * Runs on every start, so the two pickers are rendered again each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()

        // Formatted as an ISO local date-time string and used both as the default value and as the
        // minimum value.
        val today = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // Its name, snoozeDate, is the key the picker's value is stored under.
        val snoozeDateLayoutNode = LayoutNode(
            type = "datePicker",
            children = arrayListOf(),
            attributes = hashMapOf(
                "defaultValue" to today.toString(),
                "label" to "Date",
                "name" to "snoozeDate",
                "format" to "inline",
                "minimumValue" to today,
            ),
            validations = hashMapOf(),
        )

        val snoozeTimeLayoutNode = LayoutNode(
            type = "timePicker",
            children = arrayListOf(),
            attributes = hashMapOf(
                "label" to "Time",
                "name" to "snoozeTime",
                "format" to "inline",
            ),
            validations = hashMapOf(),
        )

        val layoutNodeList = arrayListOf(snoozeDateLayoutNode, snoozeTimeLayoutNode)
        // The card id is passed along with the nodes so the rendered fields are tied to this card.
        componentLayoutRenderer.renderNodes(binding.aacSnoozeComponentContainer, layoutNodeList, viewModel.cardId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Uses the same key that onCreate reads back.
        outState.putParcelable("formStateManager", formStateManager)
    }
}
