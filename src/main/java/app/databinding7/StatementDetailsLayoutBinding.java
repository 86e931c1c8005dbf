/*
 * Declares the typed holder for a statement-details table. It holds a TableLayout, several
 * TableRows, text views and input fields (TextInputEditText and
 * EditTextWithClipboardPasteMonitoring), and a header row with title text and two borderless
 * buttons, all tied to one bindable StatementDetailsModel. The single constructor takes every view
 * already located in the inflated layout and stores each in a final field, so the set of views is
 * fixed for the binding's lifetime. No factory method is declared, and applying the model is left
 * to a concrete subclass through setStatementDetailsModel.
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
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

public abstract class StatementDetailsLayoutBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final TableRow headerRow;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final SGBorderlessButtonAction primaryButton;

  @NonNull
  public final SGBorderlessButtonAction secondaryButton;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final TableRow detailRow;

  @NonNull
  public final SGTextView amountText;

  @NonNull
  public final TableLayout detailTable;

  @NonNull
  public final SGTextView memoText;

  @NonNull
  public final TableRow memoRow;

  /**
   * memoInput, dateInput and payeeInput use EditTextWithClipboardPasteMonitoring, while the other
   * inputs are plain TextInputEditText. Code that needs the former class must go through these
   * three fields.
   */
  @NonNull
  public final EditTextWithClipboardPasteMonitoring memoInput;

  @NonNull
  public final TableRow referenceRow;

  @NonNull
  public final TextInputEditText referenceInput;

  @NonNull
  public final SGTextView referenceText;

  @NonNull
  public final TableRow dateRow;

  @NonNull
  public final EditTextWithClipboardPasteMonitoring dateInput;

  @NonNull
  public final SGTextView dateText;

  @NonNull
  public final TableRow payeeRow;

  @NonNull
  public final EditTextWithClipboardPasteMonitoring payeeInput;

  @NonNull
  public final TableRow amountRow;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TableRow typeRow;

  @NonNull
  public final TextInputEditText typeInput;

  @NonNull
  public final TableRow codeRow;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TableRow noteRow;

  @NonNull
  public final TextInputEditText noteInput;

  @Bindable
  public StatementDetailsModel statementDetailsModel;

  /**
   * Callers pass all 27 views by position. Several arguments share a type (TableRow, SGTextView,
   * TextInputEditText), so a swapped argument still compiles and binds the wrong view.
   */
  public StatementDetailsLayoutBinding(Object _bindingComponent, View _root, TableRow headerRow,
      SGTextView titleText, SGBorderlessButtonAction primaryButton,
      SGBorderlessButtonAction secondaryButton, SGTextView subtitleText, TableRow detailRow,
      SGTextView amountText, TableLayout detailTable, SGTextView memoText, TableRow memoRow,
      EditTextWithClipboardPasteMonitoring memoInput, TableRow referenceRow,
      TextInputEditText referenceInput, SGTextView referenceText, TableRow dateRow,
      EditTextWithClipboardPasteMonitoring dateInput, SGTextView dateText, TableRow payeeRow,
      EditTextWithClipboardPasteMonitoring payeeInput, TableRow amountRow,
      TextInputEditText amountInput, TableRow typeRow, TextInputEditText typeInput, TableRow codeRow,
      TextInputEditText codeInput, TableRow noteRow, TextInputEditText noteInput) {
    // 48 is the observable-slot count the base class reserves for updateRegistration. It is
    // independent of the number of views stored here.
    super(_bindingComponent, _root, 48);
    this.headerRow = headerRow;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.detailRow = detailRow;
    this.amountText = amountText;
    this.detailTable = detailTable;
    this.memoText = memoText;
    this.memoRow = memoRow;
    this.memoInput = memoInput;
    this.referenceRow = referenceRow;
    this.referenceInput = referenceInput;
    this.referenceText = referenceText;
    this.dateRow = dateRow;
    this.dateInput = dateInput;
    this.dateText = dateText;
    this.payeeRow = payeeRow;
    this.payeeInput = payeeInput;
    this.amountRow = amountRow;
    this.amountInput = amountInput;
    this.typeRow = typeRow;
    this.typeInput = typeInput;
    this.codeRow = codeRow;
    this.codeInput = codeInput;
    this.noteRow = noteRow;
    this.noteInput = noteInput;
  }

  public abstract void setStatementDetailsModel(@Nullable StatementDetailsModel statementDetailsModel);
}
