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

/**
 * Holds the statement details table: the rows, labels, inputs and copy and paste buttons, plus the
 * bound StatementDetailsModel.
 */
public abstract class StatementDetailsBinding3 extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final TableRow accountRow;
  @NonNull
  public final SGTextView accountLabel;
  @NonNull
  public final SGBorderlessButtonActionDn accountCopyButton;
  @NonNull
  public final SGBorderlessButtonActionDn accountPasteButton;
  @NonNull
  public final SGTextView amountLabel;
  @NonNull
  public final TableRow amountRow;
  @NonNull
  public final SGTextView reasonLabel;
  @NonNull
  public final TableLayout detailsTable;
  @NonNull
  public final SGTextView dateLabel;
  @NonNull
  public final TableRow dateRow;
  @NonNull
  public final EditTextWithClipboardPasteMonitoring dateInput;
  @NonNull
  public final TableRow nameRow;
  @NonNull
  public final TextInputEditText nameInput;
  @NonNull
  public final SGTextView nameLabel;
  @NonNull
  public final TableRow referenceRow;
  @NonNull
  public final EditTextWithClipboardPasteMonitoring referenceInput;
  @NonNull
  public final SGTextView referenceLabel;
  @NonNull
  public final TableRow codeRow;
  @NonNull
  public final EditTextWithClipboardPasteMonitoring codeInput;
  @NonNull
  public final TableRow noteRow;
  @NonNull
  public final TextInputEditText noteInput;
  @NonNull
  public final TableRow memoRow;
  @NonNull
  public final TextInputEditText memoInput;
  @NonNull
  public final TableRow tagRow;
  @NonNull
  public final TextInputEditText tagInput;
  @NonNull
  public final TableRow extraRow;
  @NonNull
  public final TextInputEditText extraInput;
  /**
   * Set through setStatementDetailsModel. Writing this public field directly notifies nothing and
   * schedules no rebind.
   */
  @Bindable
  public StatementDetailsModel statementDetailsModel;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Several neighbouring arguments share a type (TableRow, SGTextView, TextInputEditText,
   * EditTextWithClipboardPasteMonitoring). A swapped pair still compiles but ends up in the wrong
   * field.
   */
  public StatementDetailsBinding3(Object _bindingComponent, View _root, TableRow accountRow, SGTextView accountLabel, SGBorderlessButtonActionDn accountCopyButton, SGBorderlessButtonActionDn accountPasteButton, SGTextView amountLabel, TableRow amountRow, SGTextView reasonLabel, TableLayout detailsTable, SGTextView dateLabel, TableRow dateRow, EditTextWithClipboardPasteMonitoring dateInput, TableRow nameRow, TextInputEditText nameInput, SGTextView nameLabel, TableRow referenceRow, EditTextWithClipboardPasteMonitoring referenceInput, SGTextView referenceLabel, TableRow codeRow, EditTextWithClipboardPasteMonitoring codeInput, TableRow noteRow, TextInputEditText noteInput, TableRow memoRow, TextInputEditText memoInput, TableRow tagRow, TextInputEditText tagInput, TableRow extraRow, TextInputEditText extraInput) {
    // 48 is the number of observable fields the implementation may register, and each needs a
    // local field id below it.
    super(_bindingComponent, _root, 48);
    this.accountRow = accountRow;
    this.accountLabel = accountLabel;
    this.accountCopyButton = accountCopyButton;
    this.accountPasteButton = accountPasteButton;
    this.amountLabel = amountLabel;
    this.amountRow = amountRow;
    this.reasonLabel = reasonLabel;
    this.detailsTable = detailsTable;
    this.dateLabel = dateLabel;
    this.dateRow = dateRow;
    this.dateInput = dateInput;
    this.nameRow = nameRow;
    this.nameInput = nameInput;
    this.nameLabel = nameLabel;
    this.referenceRow = referenceRow;
    this.referenceInput = referenceInput;
    this.referenceLabel = referenceLabel;
    this.codeRow = codeRow;
    this.codeInput = codeInput;
    this.noteRow = noteRow;
    this.noteInput = noteInput;
    this.memoRow = memoRow;
    this.memoInput = memoInput;
    this.tagRow = tagRow;
    this.tagInput = tagInput;
    this.extraRow = extraRow;
    this.extraInput = extraInput;
  }

  public abstract void setStatementDetailsModel(@Nullable StatementDetailsModel statementDetailsModel);
}
