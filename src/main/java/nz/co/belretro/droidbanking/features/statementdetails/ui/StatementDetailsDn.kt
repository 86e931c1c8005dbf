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

import databinding.StatementDetailsBinding
import app.statement.watchers.TheirCodeFocusListener
import app.statement.watchers.TheirParticularsFocusListener
import app.statement.watchers.TheirReferenceFocusListener
import textutils.TextChecks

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
    /**
     * Assigned once in init and used for every field and callback below.
     */
    val binding: StatementDetailsBinding

    init {
        // Attached to this view, so the layout's children become children of this cell.
        binding = StatementDetailsBinding.inflate(LayoutInflater.from(context), this, true)
        with (binding) {
            // Every text field gets the same font, each set one by one.
            tagInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            noteInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            extraInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirParticularsText.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirCodeText.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            theirReferenceText.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            memoInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            nameInput.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
            amountLabel.typeface =  ResourcesCompat.getFont(context, R.font.serranopro_regular)
        }
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    override fun bindModel(model: SGCellModel) {
        // Throws ClassCastException if the cell is bound to any other model type.
        val dtModel = model as StatementDetailsModel
        setStatementDetailsModel(dtModel)
    }

    override fun executePendingBindings2() {
        binding.executePendingBindings()
    }

    // Tints the field and shows the error label when there is an error text, otherwise clears both
    fun updateErrorState(editText: EditTextWithClipboardPasteMonitoring, errorLabel: SGTextView, errorText: String?) {
        // Mutated so the tint stays on this field and does not reach other views sharing the same
        // background drawable state.
        val originalDrawable = editText.background.mutate()
        // A null or empty error text counts as no error.
        if (TextChecks.hasText(errorText)) {
            // SRC_IN keeps the background's shape and alpha but repaints it in the error colour.
            originalDrawable.setColorFilter(ContextCompat.getColor(context,R.color.SG_OrangeText), PorterDuff.Mode.SRC_IN)
            editText.background = originalDrawable
            errorLabel.visibility = View.VISIBLE
            errorLabel.text = errorText
        } else {
            originalDrawable.clearColorFilter()
            errorLabel.visibility = View.GONE
        }
        // Makes the changed background redraw straight away.
        editText.refreshDrawableState()
    }

    fun setStatementDetailsModel(model: StatementDetailsModel) {
        binding.statementDetailsModel = model
        // Watchers and paste monitors are attached before the error state is shown.
        model.attachTextWatchers(binding.tagInput, binding.noteInput, binding.extraInput, binding.theirParticularsText, binding.theirCodeText, binding.theirReferenceText, binding.memoInput, binding.nameInput)
        model.attachPasteMonitors(binding.theirParticularsText, binding.theirCodeText, binding.theirReferenceText)

        //Show each field's error text and keep it updated
        val nameErrorText = model.theirParticularsError
        // The current error is applied once here, because the callback only fires on later
        // changes.
        updateErrorState(binding.theirParticularsText, binding.theirParticularsErrorText, nameErrorText.get())
        nameErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateErrorState(binding.theirParticularsText, binding.theirParticularsErrorText, model.theirParticularsError.get())
            }
        })
        // Each focus listener gets this view and the model, so it can act on the matching field.
        binding.theirParticularsText.onFocusChangeListener = TheirParticularsFocusListener(this, model)
        val codeErrorText = model.theirCodeError
        updateErrorState(binding.theirCodeText, binding.theirCodeErrorText, codeErrorText.get())
        codeErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateErrorState(binding.theirCodeText, binding.theirCodeErrorText, model.theirCodeError.get())
            }
        })
        binding.theirCodeText.onFocusChangeListener = TheirCodeFocusListener(this, model)
        val referenceErrorText = model.theirReferenceError
        updateErrorState(binding.theirReferenceText, binding.theirReferenceErrorText, referenceErrorText.get())
        referenceErrorText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                updateErrorState(binding.theirReferenceText, binding.theirReferenceErrorText, model.theirReferenceError.get())
            }
        })
        binding.theirReferenceText.onFocusChangeListener = TheirReferenceFocusListener(this, model)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
