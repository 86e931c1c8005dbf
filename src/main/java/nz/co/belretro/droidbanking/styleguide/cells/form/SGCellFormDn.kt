/*
 * Binds an SGCellFormModel to a data-bound form cell layout and keeps the input field, hint, error
 * text, icons and backgrounds in step with the model's observable fields. setFormModel first drops
 * every callback registered by the previous bind and then checks that every observable it uses is
 * non-null, logging and returning if not. It then registers property-change callbacks that re-run
 * setEllipsize, setHintText, updateValidation, updateBackground and the click binders, and finally
 * calls each of them once so the view matches the current model. The shared state is the lazily
 * inflated viewBinding, the typeface and default background captured from the field, the list of
 * registered callbacks, and the last plain text watcher.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Observable

import app.databinding5.SgCellFormDnBinding as CellFormBinding
import logging.Logger as ErrorLogger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.CustomTypefaceSpan
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring
import app.webform.ui.ViewIdUtils
import app.binding.BindableTextWatcher
import util.lang.StringUtils

/**
 * Form input cell that is bound to a [SGCellFormModel].
 */
@StabilityInferred(parameters = 0)
class SGCellFormDn : SGCellBase<SGCellModel> {

    /**
     * Inflated on first access. In edit mode initViews inflates the raw layout instead and returns
     * without touching this.
     */
    private val viewBinding: CellFormBinding by lazy(SGCellFormBindingInflater(this))

    /**
     * Returns the same lazily created binding on every call.
     */
    fun viewBindingOf(): CellFormBinding = viewBinding
    /**
     * Read from ValueEditText in setFormModel and written back to inputField after input-type
     * changes, so any typeface change caused by a new input type is undone.
     */
    var typeface: Typeface = Typeface.DEFAULT
    /**
     * Captured in initViews before updateBackground can replace the field background with a
     * transparent colour. It is restored whenever compact is false, and stays null in edit mode.
     */
    var defaultBackground: Drawable? = null
    /**
     * Every observable/callback pair registered through addBoundCallback. The next setFormModel
     * removes them, so rebinding a recycled cell does not leave callbacks on the old model.
     */
    private val boundCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()
    /**
     * Only a watcher that is not a BindableTextWatcher is kept here, so that it can be removed
     * from inputField on the next bind.
     */
    private var plainTextWatcher: TextWatcher? = null

    /**
     * Registers the callback and records it in one step. Every callback that setFormModel adds
     * goes through here.
     */
    private fun addBoundCallback(observable: Observable, callback: Observable.OnPropertyChangedCallback) {
        observable.addOnPropertyChangedCallback(callback)
        boundCallbacks.add(observable to callback)
    }

    /**
     * Both constructors defer to SGCellBase. The init block below then runs initViews for either
     * one.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initViews()
    }

    /**
     * Form cells draw no divider of their own.
     */
    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    /**
     * Forces the binding to inflate, keeps the field's original background, applies the bold font
     * to the input, hides the error icon and shrinks the error text.
     */
    fun initViews() {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.sg_cell_form_dn, this)
            return
        }

        defaultBackground = viewBinding.inputField.background
        with (viewBinding) {
            inputField.setIgnoreTouchEvents(true)
            inputField.typeface = ResourcesCompat.getFont(context, R.font.serranopro_bold)
        }
        viewBinding.errorText.binding.iconImage.visibility = View.GONE
        viewBinding.errorText.setTextSize(R.dimen.SG_TextSize_Small)
    }

    /**
     * A model of any other type throws ClassCastException here.
     */
    override fun bindModel(model: SGCellModel) {
        val cellModel : SGCellFormModel = model as SGCellFormModel

        setFormModel(cellModel)
    }

    @Suppress("ComplexMethod")
    fun setFormModel(formModel : SGCellFormModel) {
        // The binding receives the model before the null check below, and the old callbacks are
        // removed before it as well.
        viewBinding.setModel(formModel)
        boundCallbacks.forEach { (observable, callback) -> observable.removeOnPropertyChangedCallback(callback) }
        boundCallbacks.clear()

        // If any observable listed here is null, the bind stops after logging, with no callbacks
        // registered for this model.
        val compactState = formModel.compact
        if (compactState == null ||
            formModel.showDivider == null ||
            formModel.textSize == null ||
            formModel.highlighted == null ||
            formModel.passwordToggleEnabled == null ||
            formModel.required == null ||
            formModel.clickable == null ||
            formModel.text == null ||
            formModel.hint == null ||
            formModel.label == null ||
            formModel.value == null ||
            formModel.textColorOverride == null ||
            formModel.textColor == null ||
            formModel.primaryStyle == null ||
            formModel.keyboardInputType == null ||
            formModel.errorText == null ||
            formModel.filters == null ||
            formModel.imeOptions == null ||
            formModel.maxLines == null ||
            formModel.startIconRes == null ||
            formModel.icon == null ||
            formModel.iconPadding == null ||
            formModel.expanded == null ||
            formModel.textWatcher == null ||
            formModel.visible == null ||
            formModel.contentDescription == null ||
            formModel.errorVisible == null ||
            formModel.pressed == null ||
            formModel.startClickListener == null ||
            formModel.endClickListener == null ||
            formModel.iconClickListener == null ||
            formModel.validateOnChange == null) {
            // Logs the error without throwing, so the cell stays on screen with whatever listeners
            // it already had.
            ErrorLogger.log(IllegalStateException("SGCellFormModel is in illegal state"))
            return
        }

        val valueEditText = findViewById<View>(R.id.ValueEditText) as EditTextWithClipboardPasteMonitoring
        typeface = valueEditText.typeface

        // keyboardInputType carries the input type value, as setEllipsize and togglePasswordVisibility
        // show. The typeface is reapplied whenever it changes.
        addBoundCallback(formModel.keyboardInputType, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                viewBinding.inputField.typeface = typeface
            }
        })

        // Each call to setFormModel registers another set of callbacks on the model's observables.
        // Those from the previous call are removed at its start.
        addBoundCallback(formModel.iconClickListener, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                bindContainerClick(formModel)
                updateBackground(formModel)
            }
        })

        addBoundCallback(formModel.endClickListener, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                bindActionClick(formModel)
                updateBackground(formModel)
            }
        })

        addBoundCallback(formModel.startClickListener, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                bindClearClick(formModel)
            }
        })

        addBoundCallback(formModel.label, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                setHintText(formModel)
            }
        })

        addBoundCallback(formModel.hint, object : Observable.OnPropertyChangedCallback() {
            private val model = formModel
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // If there is no label, a blank hint such as "  " is stored as an empty spannable.
                // With a label present, setHintText rebuilds the text from the label instead.
                var text : CharSequence? = model.hint.get()
                // A blank hint is stored as an empty spannable.
                if (StringUtils.isBlank(text)) {
                    text = ""
                }
                val result = SpannableString(text ?: "")
                val label = model.label.get()
                if (label == null || label.isEmpty()) {
                    model.styledText.set(result)
                } else {
                    setHintText(model)
                }
            }
        })

        // A new focus listener is created for each bound model.
        viewBinding.inputField.onFocusChangeListener = SGCellFormFocusListener(this, formModel)

        // The paste listener is replaced only when the model supplies one. Otherwise the previous
        // one stays on the field.
        if (formModel.listener != null) {
            viewBinding.inputField.setTextPastedListener(formModel.listener)
        }

        addBoundCallback(formModel.errorText, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateValidation(formModel)
            }
        })

        // Detaches the plain watcher from the previous bind so watchers do not pile up on the
        // field.
        plainTextWatcher?.let { viewBinding.inputField.removeTextChangedListener(it) }
        plainTextWatcher = null
        val textWatcher = formModel.textWatcher.get()
        if (textWatcher != null) {
            // A BindableTextWatcher attaches itself to the field. Any other watcher is added as a
            // listener and removed again on the next call.
            if (textWatcher is BindableTextWatcher) {
                (textWatcher as BindableTextWatcher).attach(viewBinding.inputField)
            } else {
                viewBinding.inputField.addTextChangedListener(textWatcher)
                plainTextWatcher = textWatcher
            }
        }

        // Compact mode changes both the field background and how setEllipsize configures the
        // field.
        addBoundCallback(compactState, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateBackground(formModel)
                setEllipsize(formModel)
            }
        })

        addBoundCallback(formModel.keyboardInputType, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                setEllipsize(formModel)
            }
        })

        addBoundCallback(formModel.showDivider, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                setEllipsize(formModel)
            }
        })

        addBoundCallback(formModel.visible, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                updateContainerVisibility(formModel)
            }
        })

        // Enabling or disabling the cell shows or hides the error state, because updateValidation
        // requires enabled to be true.
        addBoundCallback(formModel.enabled, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateValidation(formModel)
            }
        })

        // Applies the click bindings once for the current model. The callbacks above only react to
        // later changes.
        updateContainerVisibility(formModel)
        bindContainerClick(formModel)
        bindActionClick(formModel)
        bindClearClick(formModel)
        viewBinding.inputField.setOnEditorActionListener(SGCellFormEditorActionListener(this, formModel))
        viewBinding.checkIcon.setOnCheckedChangeListener(SGCellFormPasswordToggleListener(this, formModel))
        // Added after the other callbacks, so the required.set call below can already reach it.
        addBoundCallback(formModel.required, SGCellFormPropertyCallback(this, formModel))


        // When passwordToggleEnabled, required is overwritten with the toggle's checked state, and masking is
        // applied to match it.
        if (formModel.passwordToggleEnabled.get()) {
            formModel.required.set(viewBinding.checkIcon.isChecked)
            togglePasswordVisibility(formModel)
        }

        // Final pass in a fixed order. updateValidation runs after setEllipsize and before
        // updateBackground, so its colour filter works on the field background as it is at that
        // point.
        setEllipsize(formModel)
        updateValidation(formModel)
        setHintText(formModel)
        updateBackground(formModel)
        executePendingBindings()
    }

    /**
     * Example: with showDivider true, compact false, primaryStyle true and no icon listener,
     * neither branch changes the field. With showDivider false, the field becomes multi-line and
     * takes its input type and IME options from the model.
     */
    private fun setEllipsize(model: SGCellFormModel) {
        // The value is read before the field is reconfigured and set back afterwards.
        val val_ = model.value.get()
        if (model.showDivider.get()) {
            if (model.iconClickListener.get() != null || model.compact.get() || !model.primaryStyle.get()) {
                // Dropping the key listener makes the field non-editable by keyboard. This branch
                // never restores it.
                viewBinding.inputField.keyListener = null
                viewBinding.inputField.isSingleLine = true
                viewBinding.inputField.ellipsize = TextUtils.TruncateAt.END
            }
        }
        else {
            viewBinding.inputField.setSingleLine(false)
            // The maxLines limit is applied only when the cell is not highlighted.
            if (!model.highlighted.get()) { viewBinding.inputField.maxLines = model.maxLines.get() }
            // TYPE_NULL keeps the soft keyboard from editing a cell that acts as a button.
            viewBinding.inputField.inputType = if (model.iconClickListener.get() != null) EditorInfo.TYPE_NULL else model.keyboardInputType.get()
            viewBinding.inputField.imeOptions = model.imeOptions.get()
        }
        model.value.set(val_)
        viewBinding.inputField.typeface = typeface
        // Flushes the binding so the value set above reaches the view immediately.
        viewBinding.executePendingBindings()
    }

    /**
     * Without a label the plain hint is shown and the hint colour is left unchanged. With a label,
     * the label is shown in italics and the hint colour is chosen by priority.
     */
    private fun setHintText(model: SGCellFormModel) {
        val label = model.label.get()
        val styledText = model.styledText

        if (label == null || label.isEmpty()) {
            val hint = model.hint.get() ?: ""
            styledText.set(SpannableString(hint))
        } else {
            val result = SpannableString(label)
            // The span covers the whole label. For example, "Amount" gets a span from 0 to 6.
            result.setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.serranopro_regularitalic),
                "SerranoPro-Italic"), 0, label.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val hintTextColor = model.hintTextColor

            // The model's own colour resource wins, then the warning colour when any error text is
            // set (even ""), and otherwise the default hint colour.
            if (hintTextColor.get() != null) {
                val hintColor = ContextCompat.getColor(context, hintTextColor.get()!!)
                viewBinding.inputField.setHintTextColor(hintColor)
            } else if (model.errorText.get() != null){
                viewBinding.inputField.setHintTextColor(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Warning))
            } else {
                viewBinding.inputField.setHintTextColor(ContextCompat.getColor(context, R.color.SG_DN_TextColor_Hint))
            }

            styledText.set(result)
        }
    }

    /**
     * @suppress
     */
    fun bindActionClick(model: SGCellFormModel) {
        // endClickListener drives the icon view. A null listener clears any previous click
        // handler.
        if (model.endClickListener.get() != null) {
            viewBinding.icon.setOnClickListener(model.endClickListener.get())
        } else {
            viewBinding.icon.setOnClickListener(null)
        }
    }

    /**
     * @suppress
     */
    fun bindContainerClick(model: SGCellFormModel) {
        setEllipsize(model)

        // Tapping anywhere on the container focuses the field and raises the keyboard for the
        // primary style, and calls the icon listener if one is set.
        viewBinding.container.setOnClickListener { requestFocusAndClick(model, this@SGCellFormDn) }

        // Runs after setEllipsize, whose non-divider branch sets inputType from keyboardInputType, so
        // this TYPE_NULL replaces that value and the keyboard cannot edit an icon-click cell.
        if (model.iconClickListener.get() != null && !model.showDivider.get()) {
            viewBinding.inputField.inputType = EditorInfo.TYPE_NULL
        }
    }


    /**
     * @suppress
     */
    fun bindClearClick(model: SGCellFormModel) {
        // startClickListener drives actionIcon, and a null listener clears it.
        if (model.startClickListener.get() != null) {
            viewBinding.actionIcon.setOnClickListener(model.startClickListener.get())
        } else {
            viewBinding.actionIcon.setOnClickListener(null)
        }
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    /**
     * @suppress
     */
    fun moveCursorToEnd() {
        // Places the cursor after the last character.
        viewBinding.inputField.setSelection(viewBinding.inputField.length())
    }

    /**
     * @suppress
     */
    fun showKeyboard() {
        // SHOW_IMPLICIT asks for the keyboard as an implicit request, unlike requestFocusAndClick,
        // which passes no flags.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewBinding.inputField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * @suppress
     */
    fun updateValidation(model: SGCellFormModel) {
        // Animates the error text appearing or disappearing, but only for clickable cells.
        if (model.clickable.get()) {
            TransitionManager.beginDelayedTransition(viewBinding.container)
        }

        // mutate keeps the colour filter below from changing other views that share the same
        // drawable state.
        val background = viewBinding.inputField.background.mutate()

        // An error is shown only when errorText is non-null and the cell is enabled. For example,
        // errorText "" on an enabled cell shows the end icon and the warning tint but hides the
        // message.
        if (model.errorText.get() != null && model.enabled.get()) {
            viewBinding.iconEnd.visibility = View.VISIBLE

            // Compact cells have a transparent background, so they are not tinted.
            if (!model.compact.get()) {
                background.setColorFilter(ContextCompat.getColor(context, R.color.SG_DN_StatusColor_Warning), PorterDuff.Mode.SRC_IN)
                viewBinding.inputField.background = background
                background.setColorFilter(ContextCompat.getColor(context, R.color.SG_DN_StatusColor_Warning), PorterDuff.Mode.SRC_IN)
            }

            if (model.errorText.get()!!.isEmpty()) {
                viewBinding.errorText.visibility = View.GONE
            } else {
                viewBinding.errorText.visibility = View.VISIBLE
            }

            viewBinding.errorText.setMessageText(model.errorText.get())
        } else {
            viewBinding.iconEnd.visibility = View.GONE
            background.clearColorFilter()
            viewBinding.errorText.visibility = View.GONE
        }
        // The hint colour depends on errorText, so the hint is restyled after every validation
        // change.
        setHintText(model)
        viewBinding.inputField.refreshDrawableState()
    }

    /**
     * @suppress
     */
    fun togglePasswordVisibility(model: SGCellFormModel) {
        // The cursor position is saved because changing the input type can move the selection.
        val selectionPosition = viewBinding.inputField.selectionStart
        var keyboardInputType : Int = model.keyboardInputType.get()

        // Switch between the masked and plain variants of text and number input
        if (viewBinding.checkIcon.isChecked) {
            // Only the four exact no-suggestions text and number combinations are switched. For
            // example, an unchecked toggle turns NO_SUGGESTIONS|CLASS_TEXT into the same value
            // plus TYPE_TEXT_VARIATION_PASSWORD. Any other input type is set back unchanged.
            when (keyboardInputType) {
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD ->
                    keyboardInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD ->
                    keyboardInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
            }
        } else {
            when (keyboardInputType) {
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT ->
                    keyboardInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER ->
                    keyboardInputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            }
        }
        // Setting keyboardInputType fires the callbacks registered in setFormModel, which reapply the
        // typeface and setEllipsize.
        model.keyboardInputType.set(keyboardInputType)
        // Clamps the saved position to the text length so the selection stays in range.
        viewBinding.inputField.setSelection(Math.min(selectionPosition, viewBinding.inputField.length()))
    }

    /**
     * @suppress
     */
    fun updateBackground(model: SGCellFormModel) {
        // Compact cells get a transparent field background, and other cells get back the drawable
        // captured in initViews.
        if (model.compact.get()) {
            viewBinding.inputField.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        } else {
            defaultBackground?.let {
                viewBinding.inputField.setBackgroundDrawable(defaultBackground)
            }
        }

        // The ripple background is shown only when the container or icon actually has a click
        // listener.
        if (model.iconClickListener.get() == null) {
            viewBinding.container.background = null
        } else {
            viewBinding.container.background = ResourcesCompat.getDrawable(context.resources, R.drawable.borderless_button_ripple_background_dn, context.theme)
        }

        if (model.endClickListener.get() == null) {
            viewBinding.icon.background = null
        } else {
            viewBinding.icon.background = ResourcesCompat.getDrawable(context.resources, R.drawable.borderless_button_ripple_background_dn, context.theme)
        }
    }

    /**
     * @suppress
     */
    fun updateContainerVisibility(model: SGCellFormModel) {
        // GONE removes the container from layout, rather than only hiding it.
        viewBinding.container.visibility = if (model.visible.get()) View.VISIBLE else View.GONE
    }

    /**
     * After every measure pass, this cell's id is passed to the icon, input field and password
     * toggle through ViewIdUtils.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ViewIdUtils.applyParentId(viewBinding.icon, id)
        ViewIdUtils.applyParentId(viewBinding.inputField, id)
        ViewIdUtils.applyParentId(viewBinding.checkIcon, id)
    }

    companion object {
        /**
         * Passed as the flags argument of showSoftInput, meaning no flags are requested.
         */
        val NO_FLAGS = 0
        /**
         * Both actions can run on one tap. A primary-style cell takes focus and raises the
         * keyboard, and then any icon listener is called with the input field as the clicked view.
         */
        fun requestFocusAndClick(model: SGCellFormModel, cell: SGCellFormDn) {
            if (model.primaryStyle.get() ) {

                cell.viewBinding.inputField.requestFocus()
                val imm = cell.viewBinding.inputField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(cell.viewBinding.inputField, NO_FLAGS)
            }

            if (model.iconClickListener.get() != null) {
                model.iconClickListener.get()!!.onClick(cell.viewBinding.inputField)
            }
        }
    }
}
