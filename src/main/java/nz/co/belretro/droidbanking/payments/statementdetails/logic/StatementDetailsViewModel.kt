/*
 * Drives a form that edits the particulars, code and reference for both sides of a payment. On the
 * first onCreate it reads a StatementDetailsPcr from the owner's feature arguments and fills six
 * form cells with labels, talkback text, values and input rules. It also records whether the
 * receiving side is editable. saveChanges later reads the cells back into a new
 * StatementDetailsPcr and posts it in an Intent through the saveChanges event. The form state
 * lives only in formCells, which both methods share.
 */
package nz.co.belretro.droidbanking.payments.statementdetails.logic

import android.app.Application
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.banking.ui.AllowedCharsFilter
import app.android.AndroidFacade
import text.filter.MaxLengthFilter
import app.module.ModuleArguments
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class StatementDetailsViewModel(
    private val app: Application,
    private val androidFrameworkClassFactory: AndroidFacade
) : AndroidViewModel(app), DefaultLifecycleObserver {
  val formCells = FormCellsHolder()
  /**
   * This is the source behind events.saveChanges, so setting its value delivers the result Intent
   * to observers.
   */
  internal val intents = SingleLiveEvent<Intent>()
  internal val events = Events(
      SingleLiveEvent<String>(),
      SingleLiveEvent<Void>(),
      intents)
  /**
   * Ensures the cells are filled once per view model. If a later owner registers it again, values
   * the user has already edited are not overwritten.
   */
  private var initialised = false
  private var isEditing = false
  /**
   * Kept from the arguments so that saveChanges can pass the same flag back in its result.
   */
  private var toPcrsEditable = true

  /**
   * The events are exposed as read-only LiveData; saveChanges carries the result Intent.
   */
  data class Events(
          val showToast: LiveData<String>,
          val cancelEdit: LiveData<Void>,
          val saveChanges: LiveData<Intent>)

  override fun onCreate(owner: LifecycleOwner) {
    if (initialised) {
      return // already set up for an earlier owner
    }
    if (owner !is ModuleArguments) {
      throw IllegalArgumentException("Unexpected owner ${owner::class.java.simpleName}, expecting an instance of HasFeatureArguments")
    }
    /**
     * Set only after the owner check, so a rejected owner leaves the view model free to be set up
     * by a later one.
     */
    initialised = true

    /**
     * The cast assumes a StatementDetailsPcr, so any other argument type throws
     * ClassCastException.
     */
    val pcr = owner.getFeatureArguments() as StatementDetailsPcr

    // "To" PCR section header (destination name)
    formCells.toAccountHeader.set(pcr.toAccountHeader ?: app.getString(R.string.StatementDetails_To_Account_Header))

    // "TO" - PCR Section
    toPcrsEditable = pcr.toPCRsEditable
    /**
     * The receiving-side cells take their style from toPcrsEditable, whereas the paying-side cells
     * below are always bound with true.
     */
    bindCell(
        formCells.theirParticularsCell, app.getString(R.string.StatementDetails_Particulars),
        app.getString(R.string.Accessibility_TheirParticularsLabel), pcr.toParticulars,
        app.getString(R.string.Accessibility_TheirParticulars), toPcrsEditable
    )
    bindCell(
        formCells.theirCodeCell, app.getString(R.string.StatementDetails_Code),
        app.getString(R.string.Accessibility_TheirCodeLabel), pcr.toCode,
        app.getString(R.string.Accessibility_TheirCode), toPcrsEditable
    )
    bindCell(
        formCells.theirReferenceCell, app.getString(R.string.StatementDetails_Reference),
        app.getString(R.string.Accessibility_TheirReferenceLabel), pcr.toReference,
        app.getString(R.string.Accessibility_TheirReference), toPcrsEditable
    )

    // "FROM" - PCR Section
    formCells.fromAccountHeader.set(pcr.fromAccountHeader ?: app.getString(R.string.StatementDetails_From_Account_Header))
    bindCell(
        formCells.yourParticularsCell, app.getString(R.string.StatementDetails_Particulars),
        app.getString(R.string.Accessibility_YourParticularsLabel), pcr.fromParticulars,
        app.getString(R.string.Accessibility_YourParticulars), true
    )
    bindCell(
        formCells.yourCodeCell, app.getString(R.string.StatementDetails_Code),
        app.getString(R.string.Accessibility_YourCodeLabel), pcr.fromCode,
        app.getString(R.string.Accessibility_YourCode), true
    )
    bindCell(formCells.yourReferenceCell, app.getString(R.string.StatementDetails_Reference),
        app.getString(R.string.Accessibility_YourReferenceLabel), pcr.fromReference,
        app.getString(R.string.Accessibility_YourReference), true)

    /**
     * Exposes the same flag to the layout as an observable.
     */
    formCells.toEditable.set(toPcrsEditable)
    // "Your reference" is the last field of the form, so its keyboard action finishes it
    formCells.yourReferenceCell.imeOptions.set(
        EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    )
  }

  /** Done: the edited details go back to the payment screen (saveChanges). */
  fun saveChanges() {
    val cells = formCells
    // Null cell values become empty strings to fit the non-null fields. The headers are copied as
    // they are, so after onCreate the result carries the resolved header text rather than null.
    // copyUsed keeps its default of false.
    val pcr = StatementDetailsPcr(
        fromAccountHeader = cells.fromAccountHeader.get(),
        fromParticulars = cells.yourParticularsCell.value.get() ?: "",
        fromCode = cells.yourCodeCell.value.get() ?: "",
        fromReference = cells.yourReferenceCell.value.get() ?: "",
        toAccountHeader = cells.toAccountHeader.get(),
        toParticulars = cells.theirParticularsCell.value.get() ?: "",
        toCode = cells.theirCodeCell.value.get() ?: "",
        toReference = cells.theirReferenceCell.value.get() ?: "",
        toPCRsEditable = toPcrsEditable
    )
    // The PCR is stored as a Parcelable extra under this key, and a receiver must read it back
    // with the same key.
    intents.value = Intent().putExtra("StatementDetailsViewModel_PCR_Key", pcr)
  }

  /**
   * Applies the shared look and input rules to one cell. text gets the visible label and textCopy
   * its talkback text; value gets the field content and label the talkback text for that content.
   */
  private fun bindCell(
      cell: SGCellFormModel, text: String, textTalkback: String, value: String,
      valueTalkback: String, editable: Boolean
  ) {
    cell.apply {
      enableDarkMode()
      this.text.set(text)
      textCopy.set(textTalkback)
      this.value.set(value)
      label.set(valueTalkback)
      // Makes the hint colour transparent, so no hint is visible.
      hintTextColor.set(android.R.color.transparent)
      // editable only selects the style; the input type, IME action and filters below are applied
      // the same way in both cases.
      if (editable) {
        useDefaultStyle()
      } else {
        useCompactStyle()
      }
      keyboardInputType.set(
          InputType.TYPE_CLASS_TEXT or
              InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
      // Each cell moves on with Next. onCreate then overrides yourReferenceCell with Done, which
      // must happen after that cell's bindCell call, or this line would reset it.
      imeOptions.set(EditorInfo.IME_ACTION_NEXT)
      // Input is limited to the characters in IBCharacterSet, and MaxLengthFilter is given a
      // maximum length of 12.
      filters.set(
          arrayOf<InputFilter>(
              AllowedCharsFilter(app.getString(nz.co.belretro.droidbanking.R.string.IBCharacterSet)),
              MaxLengthFilter(12)))
    }
  }


  /**
   * Holds the observable state the layout binds to: one header and three cells for each side, plus
   * toEditable. The headers start empty and toEditable starts true until onCreate fills them in.
   */
  class FormCellsHolder {

    val fromAccountHeader = ObservableField<String>("")
    val yourParticularsCell = SGCellFormModel()
    val yourCodeCell = SGCellFormModel()
    val yourReferenceCell = SGCellFormModel()
    val toEditable = ObservableBoolean(true)
    val toAccountHeader = ObservableField<String>("")
    val theirParticularsCell = SGCellFormModel()
    val theirCodeCell = SGCellFormModel()
    val theirReferenceCell = SGCellFormModel()
  }
}
