/*
 * Shows the statement detail input fields as a style-guide cell, inflating a data-binding layout
 * and giving every input and the warning text one font. bindModel hands the cell's model to
 * setStatementDetailsModel. That method sets the model on the binding and passes the inputs to the
 * model's text watchers and paste monitors. It also ties three model warnings to error styling on
 * the three "their" fields. updateErrorState runs once with each warning's current value, then
 * again from a property-change callback whenever that value changes, and each of those fields also
 * gets a focus listener.
 */
package nz.co.belretro.droidbanking.features.statementdetails.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Observable

import app.databinding7.StatementDetailsDnBinding as StatementDetailsBinding
import app.statement.watchers.TheirCodeFocusListener
import app.statement.watchers.TheirParticularsFocusListener
import app.statement.watchers.TheirReferenceFocusListener
import nz.co.belretro.droidbanking.util.StringUtil

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.text.SGTextView
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring

/**
 * Series of input cells for the statement details.
 */
class StatementDetailsDn @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE) : SGCellBase<SGCellModel>(context, attrs) {
    val binding: StatementDetailsBinding

    init {
        // Inflating with attachToParent set to true adds the layout's views as children of this
        // cell.
        binding = StatementDetailsBinding.inflate(LayoutInflater.from(context), this, true)
        with (binding) {
            yourParticularsInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            yourCodeInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            yourReferenceInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirParticularsInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirCodeInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirReferenceInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            yourNotesInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirNotesInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            warningText.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
        }
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun bindModel(model: SGCellModel) {
        // Unchecked cast: passing any other SGCellModel throws ClassCastException.
        val dtModel = model as StatementDetailsModel
        setStatementDetailsModel(dtModel)
    }

    override fun executePendingBindings() {
        // Forces pending binding expressions to apply now rather than on the next frame.
        binding.executePendingBindings()
    }

    // Tints the field and shows the error label when there is an error text, otherwise clears both
    fun updateErrorState(editText: EditTextWithClipboardPasteMonitoring, errorLabel: SGTextView, errorText: String?) {
        // mutate gives this field its own drawable state, so the tint does not spread to other
        // views built from the same background resource.
        val originalDrawable = editText.background.mutate()
        if (!StringUtil.isEmpty(errorText)) {
            // Any non-empty error tints the background with SG_OrangeText using SRC_IN and shows
            // the label with that text.
            originalDrawable.setColorFilter(ContextCompat.getColor(context,R.color.SG_OrangeText), PorterDuff.Mode.SRC_IN)
            editText.background = originalDrawable
            errorLabel.visibility = View.VISIBLE
            errorLabel.text = errorText
        } else {
            // With no error the tint is removed and the label is hidden as GONE so it takes no
            // space; its old text is left in place.
            originalDrawable.clearColorFilter()
            errorLabel.visibility = View.GONE
        }
        editText.refreshDrawableState()
    }

    fun setStatementDetailsModel(model: StatementDetailsModel) {
        binding.setStatementDetailsModel(model)
        model.attachTextWatchers(binding.yourParticularsInput, binding.yourCodeInput, binding.yourReferenceInput, binding.theirParticularsInput, binding.theirCodeInput, binding.theirReferenceInput, binding.yourNotesInput, binding.theirNotesInput)
        model.attachPasteMonitors(binding.theirParticularsInput, binding.theirCodeInput, binding.theirReferenceInput)

        //Show each field's error text and keep it updated
        val nameErrorText = model.warning1
        // The callback below fires only on later changes, so the current warning is applied here
        // first.
        updateErrorState(binding.theirParticularsInput, binding.theirParticularsWarning, nameErrorText.get())
        nameErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                // Re-reads the warning from the model instead of using the observable argument.
                updateErrorState(binding.theirParticularsInput, binding.theirParticularsWarning, model.warning1.get())
            }
        })
        binding.theirParticularsInput.onFocusChangeListener = TheirParticularsFocusListener(this, model)
        val codeErrorText = model.warning2
        updateErrorState(binding.theirCodeInput, binding.theirCodeWarning, codeErrorText.get())
        codeErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateErrorState(binding.theirCodeInput, binding.theirCodeWarning, model.warning2.get())
            }
        })
        binding.theirCodeInput.onFocusChangeListener = TheirCodeFocusListener(this, model)
        val referenceErrorText = model.warning3
        updateErrorState(binding.theirReferenceInput, binding.theirReferenceWarning, referenceErrorText.get())
        referenceErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateErrorState(binding.theirReferenceInput, binding.theirReferenceWarning, model.warning3.get())
            }
        })
        binding.theirReferenceInput.onFocusChangeListener = TheirReferenceFocusListener(this, model)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
