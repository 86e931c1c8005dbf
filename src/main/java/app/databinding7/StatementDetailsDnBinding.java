/*
 * Gives typed access to every view of the statement_details_dn layout and holds a bindable
 * StatementDetailsModel. The views form a table of rows: each "their" and "your" detail
 * (particulars, code, reference, notes) has a TableRow and an input. The "their" code, particulars
 * and reference details also have a warning text. inflate builds the layout through data binding,
 * and the generated subclass implements setStatementDetailsModel and decides how model values
 * reach these views.
 */
package app.databinding7;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

public abstract class StatementDetailsDnBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final TableRow appearsAsRow;
  @NonNull
  public final SGTextView appearsAsText;
  @NonNull
  public final SGBorderlessButtonActionDn copyDetailsButton;
  @NonNull
  public final SGBorderlessButtonActionDn copyTheirDetailsButton;
  /**
   * warningText sits in warningRow and is separate from the per-field warnings below.
   */
  @NonNull
  public final SGTextView warningText;
  @NonNull
  public final TableRow warningRow;
  @NonNull
  public final SGTextView headerText;
  @NonNull
  public final TableLayout detailsTable;
  /**
   * theirCode, theirParticulars and theirReference each have a warning text, but theirNotes has
   * none.
   */
  @NonNull
  public final SGTextView theirCodeWarning;
  @NonNull
  public final TableRow theirCodeRow;
  /**
   * The "their" code, particulars and reference inputs use EditTextWithClipboardPasteMonitoring,
   * while theirNotes and all "your" inputs are TextInputEditText.
   */
  @NonNull
  public final EditTextWithClipboardPasteMonitoring theirCodeInput;
  @NonNull
  public final TableRow theirNotesRow;
  @NonNull
  public final TextInputEditText theirNotesInput;
  @NonNull
  public final SGTextView theirParticularsWarning;
  @NonNull
  public final TableRow theirParticularsRow;
  @NonNull
  public final EditTextWithClipboardPasteMonitoring theirParticularsInput;
  @NonNull
  public final SGTextView theirReferenceWarning;
  @NonNull
  public final TableRow theirReferenceRow;
  @NonNull
  public final EditTextWithClipboardPasteMonitoring theirReferenceInput;
  /**
   * Each "your" field has a row and a TextInputEditText but no warning text.
   */
  @NonNull
  public final TableRow yourCodeRow;
  @NonNull
  public final TextInputEditText yourCodeInput;
  @NonNull
  public final TableRow yourNotesRow;
  @NonNull
  public final TextInputEditText yourNotesInput;
  @NonNull
  public final TableRow yourParticularsRow;
  @NonNull
  public final TextInputEditText yourParticularsInput;
  @NonNull
  public final TableRow yourReferenceRow;
  @NonNull
  public final TextInputEditText yourReferenceInput;
  @Bindable
  public StatementDetailsModel statementDetailsModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters arrive in the same order as the fields above. A concrete subclass must match that
   * order exactly, because many parameters share a type and a swap would still compile.
   */
  public StatementDetailsDnBinding(Object _bindingComponent, View _root, TableRow appearsAsRow, SGTextView appearsAsText, SGBorderlessButtonActionDn copyDetailsButton, SGBorderlessButtonActionDn copyTheirDetailsButton, SGTextView warningText, TableRow warningRow, SGTextView headerText, TableLayout detailsTable, SGTextView theirCodeWarning, TableRow theirCodeRow, EditTextWithClipboardPasteMonitoring theirCodeInput, TableRow theirNotesRow, TextInputEditText theirNotesInput, SGTextView theirParticularsWarning, TableRow theirParticularsRow, EditTextWithClipboardPasteMonitoring theirParticularsInput, SGTextView theirReferenceWarning, TableRow theirReferenceRow, EditTextWithClipboardPasteMonitoring theirReferenceInput, TableRow yourCodeRow, TextInputEditText yourCodeInput, TableRow yourNotesRow, TextInputEditText yourNotesInput, TableRow yourParticularsRow, TextInputEditText yourParticularsInput, TableRow yourReferenceRow, TextInputEditText yourReferenceInput) {
    // 48 observable-listener slots are reserved for the subclass, far more than the single
    // bindable variable needs for itself.
    super(_bindingComponent, _root, 48);
    this.appearsAsRow = appearsAsRow;
    this.appearsAsText = appearsAsText;
    this.copyDetailsButton = copyDetailsButton;
    this.copyTheirDetailsButton = copyTheirDetailsButton;
    this.warningText = warningText;
    this.warningRow = warningRow;
    this.headerText = headerText;
    this.detailsTable = detailsTable;
    this.theirCodeWarning = theirCodeWarning;
    this.theirCodeRow = theirCodeRow;
    this.theirCodeInput = theirCodeInput;
    this.theirNotesRow = theirNotesRow;
    this.theirNotesInput = theirNotesInput;
    this.theirParticularsWarning = theirParticularsWarning;
    this.theirParticularsRow = theirParticularsRow;
    this.theirParticularsInput = theirParticularsInput;
    this.theirReferenceWarning = theirReferenceWarning;
    this.theirReferenceRow = theirReferenceRow;
    this.theirReferenceInput = theirReferenceInput;
    this.yourCodeRow = yourCodeRow;
    this.yourCodeInput = yourCodeInput;
    this.yourNotesRow = yourNotesRow;
    this.yourNotesInput = yourNotesInput;
    this.yourParticularsRow = yourParticularsRow;
    this.yourParticularsInput = yourParticularsInput;
    this.yourReferenceRow = yourReferenceRow;
    this.yourReferenceInput = yourReferenceInput;
  }

  @NonNull
  public static StatementDetailsDnBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the view only when attachToRoot is true; the
    // default component is used.
    return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.statement_details_dn, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * null is accepted, per the annotation.
   */
  public abstract void setStatementDetailsModel(@Nullable StatementDetailsModel statementDetailsModel);
}
