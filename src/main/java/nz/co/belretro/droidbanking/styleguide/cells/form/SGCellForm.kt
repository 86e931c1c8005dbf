package nz.co.belretro.droidbanking.styleguide.cells.form

import android.content.Context
import android.graphics.PorterDuff
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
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

    override fun getDividerType(): SGCellDividerType = SGCellDividerType.None

    override fun bindModel(model: SGCellModel) {
        setFormModel(model as SGCellFormModel)
    }

    override fun executePendingBindings2() {
        viewBinding.executePendingBindings()
    }

    fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewBinding.input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setFormModel(formModel: SGCellFormModel?) {
        // Bindings hand their model over before it is set; a null model leaves the cell as it is.
        formModel ?: return
        viewBinding.setModel(formModel)
        // The field's input type is the model's labelColor (the binding reads inputType as its IME
        // options), as in SGCellFormDn; a model that sets none keeps the field's own.
        applyInputType(formModel)
        formModel.labelColor.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = applyInputType(formModel)
        })
        viewBinding.input.onFocusChangeListener = FormFocusChangeListener(this, formModel)
        viewBinding.input.setOnEditorActionListener(FormEditorActionListener(this, formModel))
        viewBinding.checkbox.setOnCheckedChangeListener(PasswordToggleListener(this, formModel))
        formModel.required.addOnPropertyChangedCallback(CheckedStateCallback(this, formModel))
        formModel.textWatcher.get()?.let { viewBinding.input.addTextChangedListener(it) }
        // A tap on the cell runs its icon action (a picker), as SGCellFormDn's container does.
        viewBinding.container.setOnClickListener { formModel.iconClickListener.get()?.onClick(viewBinding.input) }
        // A tap on the cell's icon (the contact and tax forms' edit pencil) runs its end action, else the cell's.
        viewBinding.leadingIcon.setOnClickListener { formModel.endClickListener.get()?.onClick(it) ?: viewBinding.container.performClick() }
        // A disabled (secret) field starts with the toggle's state applied to the masking.
        if (formModel.disabled.get()) {
            formModel.required.set(viewBinding.checkbox.isChecked)
            togglePasswordVisibility(formModel)
        }
        updateErrorState(formModel)
        // An error set later (a picker that finds no account) shows at once, as in SGCellFormDn.
        formModel.errorText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = updateErrorState(formModel)
        })
        // The cell's content shows only while its model is visible, as SGCellFormDn's container does;
        // the cell's own visibility stays the screen's (the documents confirmation hides it for a known e-mail).
        viewBinding.root.visibility = if (formModel.visible.get()) View.VISIBLE else View.GONE
        formModel.visible.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                viewBinding.root.visibility = if (formModel.visible.get()) View.VISIBLE else View.GONE
            }
        })
        viewBinding.executePendingBindings()
        // The model's label is the empty input's hint, its text the cell's title (ContactDetailsViewModel.setupCell);
        // the binding reads no label, so the address change form's fields named nothing. A model with no label keeps its hint.
        formModel.label.get()?.let { viewBinding.input.hint = it }
        formModel.label.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                formModel.label.get()?.let { viewBinding.input.hint = it }
            }
        })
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
     * the model's labelColor, as for SGCellFormDn.
     */
    fun togglePasswordVisibility(model: SGCellFormModel) {
        val selection = viewBinding.input.selectionStart
        val plainText = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_TEXT
        val plainNumber = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_CLASS_NUMBER
        val maskedText = plainText or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val maskedNumber = plainNumber or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val inputType = model.labelColor.get()
        model.labelColor.set(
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
        if (model.labelColor.get() != 0) viewBinding.input.inputType = model.labelColor.get()
        model.value.set(value)
    }

    companion object {
        @JvmStatic
        fun viewBindingOf(cellForm: SGCellForm): FormCellBinding = cellForm.viewBinding
    }
}
