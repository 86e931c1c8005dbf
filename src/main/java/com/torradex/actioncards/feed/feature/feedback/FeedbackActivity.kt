/*
 * Shows a themed feedback screen with three radio options and a free-text input that is only shown
 * for the "other" choice. onCreate restores saved form state, inflates the layout, and wraps the
 * required views in a RadioGroupToolbarBinding. It then resolves the light or dark style on the
 * view model's theme manager, styles the views, and has ComponentLayoutRenderer build the text
 * input inside binding.buttonRow. updateComponentVisibility switches the input row and
 * binding.titleText according to selectedFeedbackOption. onSaveInstanceState writes the same two
 * Bundle keys that onCreate reads back.
 */
package com.torradex.actioncards.feed.feature.feedback

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import com.torradex.actioncards.feed.data.model.CardFeedContext
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.data.model.Validation
import com.torradex.actioncards.feed.state.FormStateManager
import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.google.android.material.radiobutton.MaterialRadioButton
import app.di4.AppKoinComponent
import listeners.ActionClickListener
import listeners.CardFeedState
import listeners.FeedbackClickListener
import feedback.FeedbackType
import listeners.FeedbackTextWatcher
import com.squareup.picasso.Picasso
import nz.co.belretro.droidbanking.R
import app.remote.RemoteService
import app.feed.render.ComponentLayoutRenderer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import app.global.SdkGlobal
import app.text2.ThemeBackgroundRole
import app.text2.BlurKey
import app.text2.IconColor
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.RadioGroupToolbarBinding
import org.koin.viewmodel.factory.KoinViewModelFactory

@OptIn(KoinInternalApi::class)
class FeedbackActivity : AppCompatActivity(), AppKoinComponent {
    lateinit var binding: RadioGroupToolbarBinding
    /**
     * Null until an option is chosen or restored; while it is null, updateComponentVisibility
     * returns without changing any view, and onSaveInstanceState skips the key.
     */
    var selectedFeedbackOption: FeedbackType? = null

    /**
     * Replaced in onCreate by the restored instance before the renderer is built, so the rendered
     * input works on the restored form state rather than on this default.
     */
    var formStateManager: FormStateManager = FormStateManager()

    /**
     * Created lazily through Koin on first read. The activity must be started with a
     * CardFeedContext parcelable under "cardFeedContext", because the non-null cast fails if that
     * extra is missing. The factory, and with it the extra lookup, only runs when the
     * viewModelStore has no CardFeedState yet.
     */
    val viewModel: CardFeedState by run {
        val cardFeedContextProvider = {
            parametersOf(intent.getParcelableExtra<Parcelable>("cardFeedContext") as CardFeedContext)
        }
        val scope = getKoinScope()
        ViewModelLazy(
            CardFeedState::class,
            { viewModelStore },
            { KoinViewModelFactory(CardFeedState::class, scope, null, cardFeedContextProvider) }
        )
    }

    lateinit var componentLayoutRenderer: ComponentLayoutRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A savedState of null keeps the fresh FormStateManager from the field initializer.
        if (savedInstanceState != null) {
            val savedState = savedInstanceState.getParcelable<FormStateManager>("formStateManager")
            if (savedState != null) {
                formStateManager = savedState
            }
        }
        // The safe cast gives null both when the key is absent and when it holds another type.
        selectedFeedbackOption = savedInstanceState?.getSerializable("selectedFeedbackOption") as? FeedbackType

        // Inflated without a parent, so the root layout params are only applied once
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.aac_feedback_activity, null, false)

        // Looks up a required child view and fails with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val dropShadow = requireChild<ImageView>(R.id.aac_dropShadow)
        val closeButton = requireChild<ImageView>(R.id.aac_feedbackCloseButton)
        val componentContainer = requireChild<LinearLayout>(R.id.aac_feedbackComponentContainer)
        val doneButton = requireChild<TextView>(R.id.aac_feedbackDoneButton)
        val notRelevantButton = requireChild<MaterialRadioButton>(R.id.aac_feedbackNotRelevant)
        requireChild<RadioGroup>(R.id.aac_feedbackOptions)
        val otherButton = requireChild<MaterialRadioButton>(R.id.aac_feedbackOther)
        val titleText = requireChild<TextView>(R.id.aac_feedbackTitleText)
        val tooOftenButton = requireChild<MaterialRadioButton>(R.id.aac_feedbackTooOften)
        val toolbar = requireChild<Toolbar>(R.id.aac_feedbackToolbar)
        // The arguments are positional, so their order must match the binding constructor; the
        // root is cast to LinearLayout and fails if the layout root is another type.
        binding = RadioGroupToolbarBinding(
            view as LinearLayout,
            dropShadow,
            closeButton,
            componentContainer,
            doneButton,
            notRelevantButton,
            otherButton,
            titleText,
            tooOftenButton,
            toolbar
        )
        setContentView(view)
        // Define the component list
        val components = arrayListOf(
            LayoutNode(
                "textInput",
                ArrayList<LayoutNode>(),
                hashMapOf<String, Any>(
                    "placeholder" to getString(R.string.aac_feedback_other_placeholder),
                    "format" to "inline",
                    "numberOfLines" to 1.0,
                    "maxNumberOfLines" to 5.0,
                    "name" to "feedbackMessage",
                    "maxLength" to 280
                ),
                HashMap<String, Validation>()
            )
        )

        // Setup references
        val remoteService: RemoteService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RemoteService>() }
        // These delegates resolve from Koin on first read, which happens when the renderer below
        // is constructed.
        val repository: Picasso by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Picasso>() }
        val sdkGlobal: SdkGlobal by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SdkGlobal>() }

        // Resolve the interface style for the current night mode
        val themeState = viewModel
        // With a night configuration, (uiMode and UI_MODE_NIGHT_MASK) equals UI_MODE_NIGHT_YES, so
        // an AUTOMATIC style becomes DARK; any other night value gives LIGHT, and a non-AUTOMATIC
        // configured style is kept unchanged.
        val isDarkMode =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val themeManager = themeState.themeManager
        val container = themeState.container
        var interfaceStyle = container.getConfiguration().interfaceStyle
        if (interfaceStyle == AACInterfaceStyle.AUTOMATIC) {
            interfaceStyle = if (isDarkMode) AACInterfaceStyle.DARK else AACInterfaceStyle.LIGHT
        }
        // Written to the shared theme before any color or text lookup below, so every later
        // getBackgroundColor, getTextColor and applyStyledText call uses the resolved style.
        themeManager.theme.interfaceStyle = interfaceStyle

        // Initialize renderer
        componentLayoutRenderer = ComponentLayoutRenderer(
            this, true, themeManager,
            formStateManager,
            remoteService,
            repository,
            sdkGlobal.embeddedFonts
        )

        binding.toolbar.setBackgroundColor(themeManager.getBackgroundColor(ThemeBackgroundRole.navigation))

        // Style the done button and the title text
        themeManager.applyStyledText(
            binding.titleText,
            ThemeColorRole.navigationAction,
            ThemeTextRole.navigationAction,
            applyBackground = true
        )
        themeManager.applyStyledText(
            binding.subtitleText,
            ThemeColorRole.navigationTitle,
            ThemeTextRole.navigationTitle,
            applyBackground = true
        )

        binding.rightIcon.setColorFilter(
            themeManager.getTextColor(ThemeTextRole.navigationAction),
            PorterDuff.Mode.SRC_IN
        )
        // Uses the configured title when it is set; a null title falls back to the bundled
        // feedback title string.
        binding.subtitleText.text =
            viewModel.container.getConfiguration().title ?: getString(R.string.aac_feedback_title)
        // Set status bar color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The status bar color only takes effect with translucent status cleared and system bar
        // background drawing enabled, which is why both flag changes come before the color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = viewModel.container.getConfiguration().statusBarColor

        binding.rootView.setBackgroundColor(themeManager.getBackgroundColor(ThemeBackgroundRole.Default))
        binding.leftIcon.setColorFilter(themeManager.getNavigationShadowColor(), PorterDuff.Mode.SRC_IN)
        // The height is taken directly from the blur radius value, with no unit conversion.
        binding.leftIcon.layoutParams.height = themeManager.getBlurRadius(BlurKey.navigationShadow)
        binding.rightIcon.setOnClickListener { finish() }
        // Both this listener and the radio listeners are created with the activity and index 0.
        binding.titleText.setOnClickListener(ActionClickListener(this, 0))

        // Render components
        componentLayoutRenderer.renderNodes(
            binding.buttonRow,
            components,
            cardId = viewModel.cardFeedContext?.cardId ?: ""
        )
        // Queued on the UI thread, so the visibility update runs after onCreate and after the
        // renderer has added the text input that updateComponentVisibility looks up.
        binding.buttonRow.post {
            updateComponentVisibility()
        }
        val radioButtons: List<MaterialRadioButton> =
            listOf(
                binding.radioFirst,
                binding.radioThird,
                binding.radioSecond
            )
        // The theme style is resolved again for each button with the same steps as above, and its
        // icon colors are read afterwards.
        radioButtons.forEach { radioButton ->
            // Resolve the interface style for the current night mode
            val themeState = viewModel
            val isDarkMode =
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val themeManager = themeState.themeManager
            val container = themeState.container
            var interfaceStyle = container.getConfiguration().interfaceStyle
            if (interfaceStyle == AACInterfaceStyle.AUTOMATIC) {
                interfaceStyle = if (isDarkMode) AACInterfaceStyle.DARK else AACInterfaceStyle.LIGHT
            }
            themeManager.theme.interfaceStyle = interfaceStyle

            // Unchecked and checked indicator colors
            val radioColorStateList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    themeManager.getIconColor(IconColor.selectionIndicator),
                    themeManager.getIconColor(IconColor.selectionIndicatorActive)
                )
            )
            // ColorStateList picks the first matching state set: an unchecked button matches the
            // negated state_checked entry and gets selectionIndicator, and a checked one gets
            // selectionIndicatorActive.
            radioButton.buttonTintList = radioColorStateList
            radioButton.highlightColor =
                themeManager.getIconColor(IconColor.selectionIndicatorActive)

            themeManager.applyStyledText(
                radioButton,
                ThemeColorRole.primary,
                ThemeTextRole.primary,
                applyBackground = true
            )
            radioButton.setOnClickListener(FeedbackClickListener(this, 0))
        }
    }

    /**
     * Writes the form state and the chosen option under the keys onCreate reads; with no option
     * chosen, only the form state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("formStateManager", formStateManager)
        selectedFeedbackOption?.let { outState.putSerializable("selectedFeedbackOption", it) }
    }

    /**
     * Does nothing until an option is chosen. For "other" it shows the input row and ties
     * binding.titleText visibility to whether the input has text; for any other option it clears
     * the input, hides the row and shows binding.titleText.
     */
    fun updateComponentVisibility() {
        val option = selectedFeedbackOption ?: return
        when (option) {
            FeedbackType.other -> {
                binding.buttonRow.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                val textInputEditText =
                    binding.buttonRow.findViewById<AppCompatEditText>(R.id.aac_textInputEditText)
                // Hidden while the input is empty and shown once it has text. For example, text
                // restored from saved form state makes binding.titleText visible straight away.
                if (textInputEditText?.text.toString().isEmpty()) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                }
                // A new FeedbackTextWatcher is added on every call that takes this branch.
                textInputEditText?.addTextChangedListener(
                    FeedbackTextWatcher(this)
                )
                return
            }

            else -> {
                // Requires the rendered input to exist, otherwise the !! throws. It is cleared so
                // that text typed under "other" does not stay behind once another option is
                // chosen.
                binding.buttonRow.findViewById<AppCompatEditText>(R.id.aac_textInputEditText)!!
                    .setText("", TextView.BufferType.EDITABLE)
                binding.buttonRow.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        const val INITIAL_INDEX = 0
    }
}
