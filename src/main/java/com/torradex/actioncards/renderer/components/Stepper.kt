/*
 * Renders a bounded integer stepper: a text field between minus and plus buttons, with a label, an
 * optional thumbnail and error text. The value lives both in currentValue and in the shared state
 * manager under the field's name. Typing and button presses store only values from minimumValue to
 * maximumValue. A button press writes the new number into the field, and the text watcher
 * installed by renderStepper then updates currentValue from that text. onCreate must run before
 * anything else because it builds the binding every other method dereferences, and the button
 * tints use colours that applyTheme fills in.
 */
package com.torradex.actioncards.renderer.components

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.text2.IconColor
import app.text2.ThemeColorKey
import app.text2.ThemeColorRole
import app.text2.ThemeTextRole
import app.viewbinding.StepperBinding
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import com.torradex.actioncards.renderer.components.attributes.StepperAttributes
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import throttle.ImageTransform

@Keep
class Stepper(attributes: ComponentAttributes) : ValidatableComponent<Int?>(attributes) {

    /**
     * Assigned only in onCreate; the binding getter throws if it is read earlier.
     */
    private var _binding: StepperBinding? = null
    private val binding: StepperBinding
        get() = _binding!!
    /**
     * After onCreate this holds the saved or default value. Emptying the field sets it to null.
     */
    var currentValue: Int? = null

    /**
     * Icon tints for usable and unusable step buttons; both stay 0 until applyTheme sets them.
     */
    private var enabledColor: Int = 0

    private var disabledColor: Int = 0

    var props: StepperAttributes = StepperAttributes(attributes)

    /**
     * The watcher currently attached to the field. render and onAttributesUpdate both call
     * renderStepper, which removes this one before adding a new one, so only one watcher reacts to
     * edits.
     */
    private var textWatcher: TextWatcher? = null

    override fun onCreate() {
        super.onCreate()

        // Inflated without a parent. Each required child is then looked up by id, and a missing
        // one throws a NullPointerException that names the resource.
        val stepperView = layoutInflater.inflate(R.layout.aac_stepper, null, false)
        _binding = StepperBinding(
            stepperView as ConstraintLayout,
            ViewBindings.findChildViewById<TextView>(stepperView, R.id.aac_stepperErrorMessage)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperErrorMessage
                    )}"
                ),
            ViewBindings.findChildViewById<TextView>(stepperView, R.id.aac_stepperLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperLabel
                    )}"
                ),
            ViewBindings.findChildViewById<ImageView>(stepperView, R.id.aac_stepperMinusButton)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperMinusButton
                    )}"
                ),
            ViewBindings.findChildViewById<ImageView>(stepperView, R.id.aac_stepperPlusButton)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperPlusButton
                    )}"
                ),
            ViewBindings.findChildViewById<EditText>(stepperView, R.id.aac_stepperTextInput)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperTextInput
                    )}"
                ),
            ViewBindings.findChildViewById<View>(stepperView, R.id.aac_stepperTextInputUnderline)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperTextInputUnderline
                    )}"
                ),
            ViewBindings.findChildViewById<ImageView>(stepperView, R.id.aac_stepperThumbnail)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${stepperView.resources.getResourceName(
                        R.id.aac_stepperThumbnail
                    )}"
                ),
        )

        // A stored value that is not an Int fails the safe cast and falls back to the default.
        currentValue =
            stateManager.getOrCreateResponse(attributes.cardInstanceId).responseValues[props.name] as? Int
                ?: props.defaultValue

        // Writing the value back records the default in the state even if the stepper is never
        // touched.
        currentValue?.let {
            stateManager.putValue(it, attributes.cardInstanceId, props.name)
        }
    }

    /**
     * The resize uses the thumbnail's laid-out width and height, which are zero before layout, so
     * this runs after rendering.
     */
    private fun renderThumbnail() {
        if (!props.thumbnailSrc.isBlank()) {
            picasso.load(props.thumbnailSrc)
                .transform(ImageTransform())
                .noFade()
                .resize(binding.thumbnail.width, binding.thumbnail.height)
                .into(binding.thumbnail)
        }
    }

    override fun applyTheme(theme: ThemeManager) {

        super.applyTheme(theme)

        val colorRole = ThemeColorRole.primary
        val textRole = ThemeTextRole.primary

        disabledColor = theme.getIconColor(IconColor.stepperDisabled)
        enabledColor = theme.getIconColor(IconColor.stepper)

        binding.rootLayout.findViewById<View>(R.id.aac_subviewComponentDivider)!!
            .setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))
        // The underline always uses the component border colour; focus does not change it.
        binding.underline.setBackgroundColor(theme.getBorderColor(ThemeColorKey.component))

        binding.errorMessage.let {
            theme.applyStyledText(
                view = it,
                themeColorRole = ThemeColorRole.error,
                themeTextRole = ThemeTextRole.error,
                applyBackground = true,
            )
        }

        binding.label.let {
            theme.applyStyledText(
                view = it,
                themeColorRole = colorRole,
                themeTextRole = textRole,
                applyBackground = true,
            )
        }

        binding.textInput.let {
            theme.applyStyledText(
                view = it,
                themeColorRole = colorRole,
                themeTextRole = textRole,
                applyBackground = true,
            )
        }

        // Tints the buttons for the current value, or for the default while the field is empty.
        applyStepperButtonStyling(this.value ?: props.defaultValue)
    }

    override fun componentDidRender(rootView: View) {
        super.componentDidRender(rootView)
        renderThumbnail()
    }

    override fun onAttributesUpdate(newAttributes: ComponentAttributes) {

        // Re-runs the whole render with the new attributes, so the label, thumbnail visibility,
        // text and bounds all follow the update.
        props = StepperAttributes(newAttributes)
        renderThumbnailLayout()
        renderStepper()
        renderThumbnail()
    }

    override fun render(): View {

        renderThumbnailLayout()
        renderStepper()
        return containerView
    }

    /**
     * A button is tinted as unusable when one more step would leave the range. With min 0, max 10
     * and step 2, a value of 9 keeps minus usable (7 ≥ 0) and greys plus (11 > 10).
     */
    private fun applyStepperButtonStyling(tempValue: Int) {
        binding.let {

            val tempMinButtonColor =
                if (tempValue - props.stepValue < props.minimumValue) disabledColor else enabledColor
            it.minusButton.setColorFilter(tempMinButtonColor, PorterDuff.Mode.SRC_IN)

            val tempPlusButtonColor =
                if (tempValue + props.stepValue > props.maximumValue) disabledColor else enabledColor
            it.plusButton.setColorFilter(tempPlusButtonColor, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun renderStepper() {
        binding.textInput.let {
            // currentValue is written straight into the field, so text and state agree after each
            // render.
            it.setText(currentValue.toString())
            it.contentDescription = currentValue.toString()
            textWatcher?.let { old -> it.removeTextChangedListener(old) }
            it.addTextChangedListener(
                object : TextWatcher {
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
                        // Emptying the field clears currentValue but leaves the state manager
                        // untouched, so the last stored number remains there.
                        if (s.isEmpty()) {
                            currentValue = null
                        } else {
                            // An out-of-range entry is shown but not stored. With max 10, typing
                            // 12 leaves currentValue and the state at their previous value.
                            val value = s.toString().toInt()
                            if (value <= props.maximumValue && value >= props.minimumValue) {
                                stateManager.putValue(value, attributes.cardInstanceId, props.name)
                                currentValue = value
                            }
                            // Buttons are tinted for the typed number even when it was rejected,
                            // so typing 12 above a maximum of 10 greys plus.
                            applyStepperButtonStyling(value)
                        }
                    }

                    override fun afterTextChanged(s: Editable) {
                    }
                }.also { w -> textWatcher = w },
            )

            it.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> handleFocusChange(this, view, hasFocus) }
        }
        binding.minusButton.let {
            // The descriptions join a fixed word with the field name, so each stepper's buttons
            // get distinct descriptions.
            it.contentDescription = "minus" + props.name
            it.setOnClickListener { view -> handleDecrementClick(this, view) }
        }
        binding.plusButton.let {
            it.contentDescription = "plus" + props.name
            it.setOnClickListener { view -> handleIncrementClick(this, view) }
        }
    }

    private fun handleStepperPress(
        currentValueText: String,
        operation: Operation,
    ) {
        // Clearing focus fires the focus listener when the field had focus, which hides the
        // keyboard and validates before the step is applied.
        binding.textInput.clearFocus()

        // An empty field counts as 0, so with step 1 an increment from empty gives 1.
        val currentValueInt = if (currentValueText.isEmpty()) 0 else currentValueText.toInt()

        when (operation) {
            Operation.increment -> {
                val tempValue = currentValueInt + props.stepValue

                // With max 10 and step 2, 8 becomes 10, and the tint call after the branch then
                // greys plus because 12 > 10.
                if (tempValue <= props.maximumValue) {
                    // setText triggers the text watcher, which stores the value and updates
                    // currentValue; the putValue below repeats the store.
                    binding.textInput.setText(tempValue.toString())
                    stateManager.putValue(tempValue, attributes.cardInstanceId, props.name)
                } else {
                    // A rejected step leaves the text and state as they were, and only the tints
                    // change. From 9 with step 2 and max 10, the value 11 greys plus (13 > 10) and
                    // keeps minus usable (9 ≥ min 0).
                    applyStepperButtonStyling(tempValue)
                    return
                }

                applyStepperButtonStyling(tempValue)
            }
            Operation.decrement -> {
                // Mirrors the increment branch: the step is applied only if the result stays at or
                // above minimumValue.
                val tempValue = currentValueInt - props.stepValue

                if (tempValue >= props.minimumValue) {
                    binding.textInput.setText(tempValue.toString())
                    stateManager.putValue(tempValue, attributes.cardInstanceId, props.name)
                } else {
                    applyStepperButtonStyling(tempValue)
                    return
                }

                applyStepperButtonStyling(tempValue)
            }
        }
    }

    private fun renderThumbnailLayout() {
        binding.let {
            val labelText = props.label
            it.label.text = labelText
            it.label.contentDescription = labelText

            // The thumbnail is shown or hidden on every call, so clearing thumbnailSrc in an
            // update hides it again.
            it.thumbnail.visibility =
                if (!props.thumbnailSrc.isBlank()) View.VISIBLE else View.GONE
        }
    }

    override fun displayValidationErrors(errorMessage: String) {
        binding.errorMessage.visibility = View.VISIBLE
        // The message text is passed through removeTrailingZeros before it is shown.
        binding.errorMessage.text = removeTrailingZeros(errorMessage)
    }

    override fun hideValidationErrors() {
        // Hides the message but keeps its text until the next error replaces it.
        binding.errorMessage.visibility = View.GONE
    }

    override val containerView: View
        get() = binding.rootLayout

    override val value: Int?
        get() = currentValue

    companion object {
        /** The field's focus change: hides the keyboard, and validates once focus is lost. */
        @JvmStatic
        fun handleFocusChange(stepper: Stepper, view: View?, hasFocus: Boolean) {
            val inputMethodManager = stepper.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden whenever focus changes in either direction.
            inputMethodManager.hideSoftInputFromWindow(stepper.binding.textInput.windowToken, 0)

            if (!hasFocus) {
                stepper.validate()
            }
        }

        /**
         * The minus button's action: one step down, then validation. Validation runs after every press,
         * because the field may not have had focus and so its focus listener would not fire.
         */
        @JvmStatic
        fun handleDecrementClick(stepper: Stepper, view: View?) {
            stepper.handleStepperPress(stepper.binding.textInput.text.toString(), Operation.decrement)
            stepper.validate()
        }

        /** The plus button's action: one step up, then validation. */
        @JvmStatic
        fun handleIncrementClick(stepper: Stepper, view: View?) {
            stepper.handleStepperPress(stepper.binding.textInput.text.toString(), Operation.increment)
            stepper.validate()
        }
    }
}
