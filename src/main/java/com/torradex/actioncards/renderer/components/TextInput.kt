/*
 * Renders a themed text field whose value is kept in the state manager under the card instance id
 * and the field name, and is validated when focus leaves it. onCreate inflates the binding and
 * seeds the value from a saved response or the default, so it must run before render, applyTheme
 * or any attribute update, all of which read the binding. render sets up lines, hint and length
 * limit, fills in the text and then attaches the focus and text listeners. Each keystroke writes
 * the new text to the state manager and to currentValue. applyTheme supplies the underline colors
 * that focus changes switch between.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.text.Editable
import android.text.InputFilter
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
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.TextInputProps
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import throttle.ImageTransform

@Keep
class TextInput(attributes: ComponentAttributes) : ValidatableComponent<String>(attributes) {

    private var _binding: TextInputBinding? = null

    /**
     * Throws if read before onCreate has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Both underline colors stay null until applyTheme runs; until then applyUnderlineStyle leaves
     * the underline unchanged.
     */
    @ColorInt
    private var activeUnderlineColor: Int? = null

    @ColorInt
    private var inactiveUnderlineColor: Int? = null

    var props: TextInputProps = TextInputProps(attributes)

    var currentValue: String? = null

    override val containerView: View
        get() = binding.rootView

    /**
     * Reads as an empty string, never null, when nothing was saved and there is no default.
     */
    override val value: String
        get() = currentValue ?: ""

    override fun onCreate() {
        super.onCreate()
        _binding = TextInputBinding.inflate(layoutInflater)
        // A saved response for this field wins over props.defaultValue; a stored value that is not
        // a String is treated as missing.
        currentValue = stateManager.getOrCreateResponse(attributes.cardInstanceId).responseValues[props.name] as? String
                ?: props.defaultValue

        // Writing the seeded value back means a non-blank default counts as an answer even if the
        // user never types: a default of "abc" is stored at once, while a blank one is not stored.
        currentValue?.let { if (!it.isBlank()) stateManager.putValue(it, props.cardInstanceId, props.name) }
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {
        // Only the hint and thumbnail are refreshed here; line count, length limit and text keep
        // what render set.
        props = TextInputProps(newAttributes)
        renderPlaceholder()
        renderThumbnail()
    }

    override fun render(): View {
        if (!props.thumbnailSrc.isBlank()) binding.inputImage.visibility = View.VISIBLE
        applyNumberOfLines()
        renderPlaceholder()
        applyMaxLength()
        // The text is set before the TextWatcher below is attached, so filling in the starting
        // value does not write to the state manager again.
        binding.inputEditText.setText(value)
        binding.inputEditText.contentDescription = props.placeholder

        binding.inputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Losing focus hides the keyboard, shows the inactive underline and runs validation;
            // gaining focus only switches to the active underline.
            if (!hasFocus) imm.hideSoftInputFromWindow(binding.inputEditText.windowToken, 0)
            applyUnderlineStyle(hasFocus)
            if (!hasFocus) validate()
        }
        binding.inputEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                stateManager.putValue(s.toString(), props.cardInstanceId, props.name)
                currentValue = s.toString()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return containerView
    }

    private fun applyUnderlineStyle(isFocused: Boolean) {
        (if (isFocused) activeUnderlineColor else inactiveUnderlineColor)?.let {
            binding.underlineView.setBackgroundColor(it)
        }
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorText.text = errorMessage
        binding.errorText.visibility = View.VISIBLE
    }

    override fun hideValidationErrors() {
        binding.errorText.text = ""
        binding.errorText.visibility = View.GONE
    }

    override fun applyTheme(theme: ThemeManager) {
        super.applyTheme(theme)
        theme.applyStyledText(binding.errorText, ThemeColorRole.error, ThemeTextRole.error, true)
        theme.applyStyledText(binding.inputEditText, ThemeColorRole.primary, ThemeTextRole.primary, true)
        binding.rootView.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))
        binding.inputEditText.setHintTextColor(theme.getTextColor(ThemeTextRole.hint))
        binding.inputEditText.setBackgroundColor(theme.getBackgroundColor(ThemeBackgroundRole.component))
        inactiveUnderlineColor = theme.getBorderColor(ThemeColorKey.inputInactive)
        activeUnderlineColor = theme.getBorderColor(ThemeColorKey.inputActive)
        // Applies the new colors to the current focus state at once rather than waiting for the
        // next focus change.
        applyUnderlineStyle(binding.inputEditText.isFocused)
    }

    private fun applyMaxLength() {
        // A maxLength of zero or less leaves the filters as they are, so there is no limit; a
        // value of 10 cuts typed or pasted text at ten characters. The assignment replaces any
        // filters already on the field.
        if (props.maxLength > 0) binding.inputEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(props.maxLength))
    }

    private fun applyNumberOfLines() {
        val numberOfLines = props.numberOfLines
        // A maxNumberOfLines of 0 falls back to numberOfLines. Worked cases: 1 and 0 gives 1 and
        // 1, so the field keeps its layout default; 3 and 0 gives three fixed lines; 2 and 5 shows
        // two lines that can grow to five; 0 and 0 takes the else branch below.
        val maxNumberOfLines = props.maxNumberOfLines.takeIf { it != 0 } ?: numberOfLines
        if (numberOfLines != 1 || maxNumberOfLines > 1) {
            binding.inputEditText.isSingleLine = false
            if (numberOfLines != 0) {
                binding.inputEditText.setLines(numberOfLines)
                // setLines fixes both the minimum and maximum line count, so setMaxLines must come
                // after it to raise the maximum.
                binding.inputEditText.setMaxLines(maxNumberOfLines)
            } else binding.inputEditText.setMaxLines(999) // zero lines lets the field grow freely
        }
    }

    private fun renderPlaceholder() {
        binding.inputEditText.hint = props.placeholder
    }

    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            val request = picasso.load(props.thumbnailSrc)
            request.transform(ImageTransform())
            request.noFade()
            // Width and height are only non-zero once the view has been laid out; before that,
            // resize is skipped.
            if (binding.inputImage.width > 0 || binding.inputImage.height > 0) {
                request.resize(binding.inputImage.width, binding.inputImage.height)
            }
            request.into(binding.inputImage, null)
        }
    }
}
