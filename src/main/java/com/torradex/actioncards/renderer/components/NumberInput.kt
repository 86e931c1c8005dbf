/*
 * Renders a single-line signed decimal input for a card and keeps two records in the shared state
 * manager: the parsed Double under the field's name, and the text exactly as typed in the card
 * response's rawValues. onCreate must run first, because it inflates the binding that every other
 * method reads through a non-null assertion, and it seeds the state with the stored or default
 * value. render restores the saved text and attaches the text watcher that keeps both records
 * current as the user types. applyTheme supplies the underline colours that focus changes then
 * switch between, and losing focus runs validation.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.TextInputBinding
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.NumberInputAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import throttle.ImageTransform

@Keep
class NumberInput(attributes: ComponentAttributes) : ValidatableComponent<Double?>(attributes) {

    /**
     * Both underline colours stay null until applyTheme runs, and applyUnderlineStyle does nothing
     * while the colour for the current focus state is null.
     */
    @ColorInt
    private var inactiveUnderlineColor: Int? = null

    @ColorInt
    private var activeUnderlineColor: Int? = null

    override val value: Double?
        get() = currentValue
    /**
     * _binding is set only in onCreate, so reading binding before then throws.
     */
    private val binding: TextInputBinding
        get() = _binding!!

    override val containerView: View
        get() = binding.rootView

    private var _binding: TextInputBinding? = null
    var props: NumberInputAttributes = NumberInputAttributes(attributes)
    /**
     * Starts from the default; onCreate replaces it with any saved response value.
     */
    var currentValue: Double? = props.defaultValue

    override fun onCreate() {
        super.onCreate()

        _binding = TextInputBinding.inflate(layoutInflater)

        // A stored value that is not a Double fails the safe cast and falls back to the default.
        currentValue =
            stateManager.getOrCreateResponse(attributes.cardInstanceId).responseValues[props.name] as? Double
                ?: props.defaultValue
        // Writing the value back puts a default into the state even if the user never types.
        currentValue?.let {
            stateManager.putValue(it, props.cardInstanceId, props.name)
        }
    }

    /**
     * The resize uses the image view's current width and height, which are zero until the view has
     * been laid out, so this runs from componentDidRender and onAttributesUpdate, not from render.
     */
    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            picasso.load(props.thumbnailSrc)
                .transform(ImageTransform())
                .noFade()
                .resize(binding.inputImage.width, binding.inputImage.height)
                .into(binding.inputImage)
        }
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(
            binding.errorText,
            ThemeColorRole.error,
            ThemeTextRole.error,
            true
        )
        theme.applyStyledText(
            binding.inputEditText,
            ThemeColorRole.primary,
            ThemeTextRole.primary,
            true
        )
        binding.rootView.findViewById<View>(R.id.aac_subviewComponentDivider)!!.setBackgroundColor(theme.getBorderColor(
            ThemeColorKey.component))
        binding.inputEditText.setHintTextColor(theme.getTextColor(ThemeTextRole.hint))
        binding.inputEditText.setBackgroundColor(theme.getBackgroundColor(ThemeBackgroundRole.component))

        inactiveUnderlineColor = theme.getBorderColor(ThemeColorKey.inputInactive)
        activeUnderlineColor = theme.getBorderColor(ThemeColorKey.inputActive)
        // Re-applies the underline with the new colours for whichever focus state the field is in
        // now.
        applyUnderlineStyle(binding.inputEditText.isFocused)
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        props = NumberInputAttributes(newAttributes)
        renderThumbnail()
        renderPlaceholder()
    }

    override fun render(): View {
        // This only makes the image visible; it never hides it again.
        if (!props.thumbnailSrc.isBlank()) {
            binding.inputImage.visibility = View.VISIBLE
        }

        // Signed and decimal flags give a numeric keyboard that also offers a minus sign and a
        // decimal point.
        binding.inputEditText.inputType =
            InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                InputType.TYPE_CLASS_NUMBER
        binding.inputEditText.setSingleLine(true)

        // Restore the text as typed, falling back to the default value
        val savedText =
            stateManager.getOrCreateResponse(attributes.cardInstanceId).rawValues[props.name] as? String
                ?: props.defaultValue?.toString()
        // savedText is null only when there is neither typed text nor a default, and the field is
        // then left empty.
        savedText?.let {
            binding.inputEditText.setText(removeTrailingZeros(it))
        }

        binding.inputEditText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> handleFocusChange(this, view, hasFocus) }

        binding.inputEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    val raw = s.toString()
                    val valueDbl: Double? = convertToDouble(raw)

                    // Only text that parses is stored. Typing "-" on its way to "-5" gives null,
                    // so the state keeps the last parsed number while currentValue becomes null.
                    valueDbl?.let {
                        stateManager.putValue(it, props.cardInstanceId, props.name)
                        val responses = stateManager.cardResponses.responses
                        // The response entry is created if it is missing, so that the raw text can
                        // be written next to the stored number.
                        if (!responses.containsKey(props.cardInstanceId)) {
                            responses[props.cardInstanceId] = CardResponse(props.cardInstanceId)
                        }
                        responses[props.cardInstanceId]!!.rawValues[props.name] = raw
                    }
                    currentValue = valueDbl
                }
            },
        )

        renderPlaceholder()

        return containerView
    }

    private fun renderPlaceholder() {
        binding.inputEditText.hint = props.placeholder
        binding.inputEditText.contentDescription = props.placeholder
    }

    private fun applyUnderlineStyle(hasFocus: Boolean) {
        val color: Int? = when (hasFocus) {
            true -> activeUnderlineColor
            false -> inactiveUnderlineColor
        }
        color?.let {
            binding.underlineView.setBackgroundColor(it)
        }
    }

    private fun convertToDouble(raw: String?): Double? {
        var valuedDbl: Double? = null

        if (raw != null) {
            valuedDbl = raw.toDoubleOrNull()
        }

        if (raw == ".") {
            valuedDbl = 0.0
        }
        return valuedDbl
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorText.text = removeTrailingZeros(errorMessage)
        binding.errorText.contentDescription = removeTrailingZeros(errorMessage)
        binding.errorText.visibility = View.VISIBLE
    }

    override fun hideValidationErrors() {
        // The text is cleared as well as hidden, so an old message cannot reappear if the view is
        // shown again without new text.
        binding.errorText.text = ""
        binding.errorText.visibility = View.GONE
    }

    companion object {
        /** The field's focus change: hides the keyboard, validates once focus is lost, restyles the underline. */
        @JvmStatic
        fun handleFocusChange(input: NumberInput, view: View?, hasFocus: Boolean) {
            val inputMethodManager = input.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // The keyboard is hidden both when focus arrives and when it leaves.
            inputMethodManager.hideSoftInputFromWindow(input.binding.inputEditText.windowToken, 0)

            if (!hasFocus) {
                input.validate()
            }
            input.applyUnderlineStyle(hasFocus)
        }
    }
}
