package nz.co.belretro.droidbanking.styleguide.cells.form

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.binding.BindableTextWatcher
import app.databinding5.FormCellBinding
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * Light form cell (sg_cell_form): a labelled input bound to an SGCellFormModel, with an error
 * line and, for secret fields, a toggle that shows or masks the input. SGCellFormDn is the dark
 * variant.
 */
class SGCellForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SGCellBase<SGCellModel>(context, attrs, defStyleAttr) {

    private val viewBinding: FormCellBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.sg_cell_form, this, true,
        DataBindingUtil.getDefaultComponent()
    )

    private val boundCallbacks = mutableListOf<Pair<Observable, Observable.OnPropertyChangedCallback>>()
    private var boundWatcher: TextWatcher? = null

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    override fun bindModel(model: SGCellModel) {
        setFormModel(model as SGCellFormModel)
    }

    override fun executePendingBindings() {
        viewBinding.executePendingBindings()
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewBinding.input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setFormModel(formModel: SGCellFormModel?) {
        // Bindings hand their model over before it is set; a null model leaves the cell as it is.
        formModel ?: return
        boundCallbacks.forEach { (field, callback) -> field.removeOnPropertyChangedCallback(callback) }
        boundCallbacks.clear()
        boundWatcher?.let { viewBinding.input.removeTextChangedListener(it) }
        boundWatcher = null
        viewBinding.setModel(formModel)
        // The field's input type is the model's keyboardInputType, as in SGCellFormDn; a model that
        // sets none keeps the field's own.
        follow(formModel.keyboardInputType) { applyInputType(formModel) }
        viewBinding.input.onFocusChangeListener = FormFocusChangeListener(this, formModel)
        viewBinding.input.setOnEditorActionListener(FormEditorActionListener(this, formModel))
        viewBinding.checkbox.setOnCheckedChangeListener(PasswordToggleListener(this, formModel))
        val checkedState = CheckedStateCallback(this, formModel)
        formModel.required.addOnPropertyChangedCallback(checkedState)
        boundCallbacks.add(formModel.required to checkedState)
        // A BindableTextWatcher (the account number's formatter) attaches itself to the field, as in SGCellFormDn.
        formModel.textWatcher.get()?.let {
            boundWatcher = it
            if (it is BindableTextWatcher) it.attach(viewBinding.input) else viewBinding.input.addTextChangedListener(it)
        }
        // A tap on the cell runs its icon action (a picker), as SGCellFormDn's container does; so does one on the
        // field itself, which takes the tap (the binding leaves it unfocusable when the cell has that action).
        val runAction = View.OnClickListener { formModel.iconClickListener.get()?.onClick(viewBinding.input) }
        viewBinding.container.setOnClickListener(runAction)
        viewBinding.input.setOnClickListener(runAction)
        // A tap on the cell's icon (the contact and tax forms' edit pencil) runs its end action, else the cell's.
        viewBinding.leadingIcon.setOnClickListener { formModel.endClickListener.get()?.onClick(it) ?: viewBinding.container.performClick() }
        // A secret field (password toggle enabled) starts with the toggle's state applied to the masking.
        if (formModel.passwordToggleEnabled.get()) {
            formModel.required.set(viewBinding.checkbox.isChecked)
            togglePasswordVisibility(formModel)
        }
        // An error set later (a picker that finds no account) shows at once, as in SGCellFormDn.
        follow(formModel.errorText) { updateErrorState(formModel) }
        // The cell's content shows only while its model is visible, as SGCellFormDn's container does;
        // the cell's own visibility stays the screen's (the documents confirmation hides it for a known e-mail).
        follow(formModel.visible) { viewBinding.root.visibility = if (formModel.visible.get()) View.VISIBLE else View.GONE }
        // The binding shows styledText as the empty input's hint: the model's label (ContactDetailsViewModel.setupCell),
        // else its hint, as SGCellFormDn.setHintText writes it.
        follow(formModel.label) { formModel.styledText.set(SpannableString(formModel.label.get().takeUnless { it.isNullOrEmpty() } ?: formModel.hint.get() ?: "")) }
        viewBinding.executePendingBindings()
    }

    /** Runs the action now and on each change of the model's field. */
    private fun follow(field: Observable, action: () -> Unit) {
        action()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action()
        }
        field.addOnPropertyChangedCallback(callback)
        boundCallbacks.add(field to callback)
    }

    /**
     * Shows the model's error: the warning icon and tinted underline, and the message when it is
     * not empty. No error (or a disabled cell) clears them.
     */
    fun updateErrorState(model: SGCellFormModel) {
        val background = viewBinding.input.background?.mutate()
        val errorText = model.errorText.get()
        if (errorText != null && model.enabled.get()) {
            viewBinding.trailingIcon.visibility = View.VISIBLE
            background?.setColorFilter(ContextCompat.getColor(context, R.color.SG_Red), PorterDuff.Mode.SRC_IN)
            viewBinding.errorText.visibility = if (errorText.isEmpty()) View.GONE else View.VISIBLE
            viewBinding.errorText.setMessageText(errorText)
        } else {
            viewBinding.trailingIcon.visibility = View.GONE
            background?.clearColorFilter()
            viewBinding.errorText.visibility = View.GONE
        }
        viewBinding.input.refreshDrawableState()
    }

    /**
     * Switches the input between masked and plain as the toggle says; the input type is kept in
     * the model's keyboardInputType, as for SGCellFormDn.
     */
    fun togglePasswordVisibility(model: SGCellFormModel) {
        val selection = viewBinding.input.selectionStart
        val plainText = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
        val plainNumber = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER
        val maskedText = plainText or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val maskedNumber = plainNumber or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val inputType = model.keyboardInputType.get()
        model.keyboardInputType.set(
            if (viewBinding.checkbox.isChecked) {
                when (inputType) {
                    maskedText -> plainText
                    maskedNumber -> plainNumber
                    else -> inputType
                }
            } else {
                when (inputType) {
                    plainText -> maskedText
                    plainNumber -> maskedNumber
                    else -> inputType
                }
            }
        )
        viewBinding.input.setSelection(minOf(selection, viewBinding.input.length()).coerceAtLeast(0))
    }

    private fun applyInputType(model: SGCellFormModel) {
        // A new input type sets the field's text again, which the binding writes back: the value is kept, as in SGCellFormDn.
        val value = model.value.get()
        if (model.keyboardInputType.get() != 0) viewBinding.input.inputType = model.keyboardInputType.get()
        model.value.set(value)
    }

    companion object {
        @JvmStatic
        fun viewBindingOf(cellForm: SGCellForm): FormCellBinding = cellForm.viewBinding
    }
}
