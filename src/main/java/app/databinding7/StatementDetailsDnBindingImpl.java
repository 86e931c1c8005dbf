/*
 * Binds a statement-details screen to a StatementDetailsModel and its nested ViewState, so the
 * screen's rows, inputs, hints, warnings and header text follow the model's observable fields.
 * Each observable is registered under a slot id from 0 to 47. A change in slot N sets bit N of the
 * shared dirtyFlags mask, setting a model sets bit 48, and invalidateAll sets bit 49.
 * executeBindings takes and clears that mask under a lock, re-reads only the fields whose bits are
 * set, then writes those values into views. Clicks on three views come back through select, which
 * forwards them to the view state.
 */
package app.databinding7;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import accountopening.ui.PositionClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonActionDn;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

/**
 * Acts both as the binding for this screen and as the PositionCallback for its own three click
 * listeners, so field changes and clicks both end in this one object.
 */
public final class StatementDetailsDnBindingImpl extends StatementDetailsDnBinding implements PositionClickListener.PositionCallback {

    /**
     * Maps the ids of sixteen views to slots 30 to 45 of the bindings array. executeBindings never
     * writes to these views; they follow the 30 bound views that mapBindings places in slots 0 to
     * 29. The map is the last argument passed to mapBindings in the public constructor.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    static {
        // The sixteen entries fill slots 30 through 45, which with slots 0 to 29 gives the 46
        // entries requested in the public constructor. Any entry past 45 needs that count raised
        // so it fits the array.
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.appearsAsLabel, 30);
        viewIdIndexes.put(R.id.yourDetailsLabel, 31);
        viewIdIndexes.put(R.id.yourParticularsLabel, 32);
        viewIdIndexes.put(R.id.yourCodeLabel, 33);
        viewIdIndexes.put(R.id.yourReferenceLabel, 34);
        viewIdIndexes.put(R.id.copyDetailsButtonRow, 35);
        viewIdIndexes.put(R.id.theirDetailsLabel, 36);
        viewIdIndexes.put(R.id.theirParticularsLabel, 37);
        viewIdIndexes.put(R.id.theirParticularsTextContainer, 38);
        viewIdIndexes.put(R.id.theirCodeLabel, 39);
        viewIdIndexes.put(R.id.theirCodeTextContainer, 40);
        viewIdIndexes.put(R.id.theirReferenceLabel, 41);
        viewIdIndexes.put(R.id.theirReferenceTextContainer, 42);
        viewIdIndexes.put(R.id.copyTheirDetailsButtonRow, 43);
        viewIdIndexes.put(R.id.yourNotesLabel, 44);
        viewIdIndexes.put(R.id.theirNotesLabel, 45);
    }

    // views
    @NonNull
    public final TableRow topRow;
    /**
     * topRow (slot 13) and bottomRow (slot 5) are the only views this class stores in its own
     * fields; the other bound views live in the parent binding. topRow follows detailsVisible and
     * bottomRow follows statementEnabled in executeBindings.
     */
    @NonNull
    public final TableRow bottomRow;
    // listeners
    @Nullable
    public final PositionClickListener clickListenerTwo;
    /**
     * One listener for each position handled in select. clickListenerOne goes on headerText,
     * clickListenerTwo on copyDetailsButton and clickListenerThree on copyTheirDetailsButton. They
     * are built once in the constructor and attached only when bit 49 is set.
     */
    @Nullable
    public final PositionClickListener clickListenerThree;
    @Nullable
    public final PositionClickListener clickListenerOne;
    /**
     * Bit mask of pending work. Bits 0 to 47 each mark one changed observable slot, bit 48
     * (0x1000000000000) marks a new model, and bit 49 (0x2000000000000) marks a full refresh. The
     * -1L start value is overwritten by invalidateAll at the end of the constructor. Every write
     * and the read-and-clear in executeBindings happen inside synchronized (this), because change
     * callbacks set bits while a pass may be clearing them.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 46-slot array: the bound views go in slots 0 to 29 and
     * the views listed in viewIdIndexes go in 30 to 45. The private constructor then unpacks that
     * array.
     */
    public StatementDetailsDnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, null, viewIdIndexes));
    }

    /**
     * Receives the array built by mapBindings. Slot 0 is the root RelativeLayout, and every cast
     * below must match the view type found at that slot, otherwise it throws ClassCastException.
     */
    private StatementDetailsDnBindingImpl(DataBindingComponent bindingComponent,
                                         View root,
                                         Object[] bindings) {
        // Passes 27 of the 30 bound slots to the parent constructor in its parameter order, which
        // is not slot order. Slots 0, 5 and 13 are handled in this constructor instead.
        super(bindingComponent, root, (TableRow) bindings[3], (SGTextView) bindings[4],
                (SGBorderlessButtonActionDn) bindings[12], (SGBorderlessButtonActionDn) bindings[23],
                (SGTextView) bindings[29], (TableRow) bindings[28], (SGTextView) bindings[1],
                (TableLayout) bindings[2], (SGTextView) bindings[19], (TableRow) bindings[17],
                (EditTextWithClipboardPasteMonitoring) bindings[18], (TableRow) bindings[26],
                (TextInputEditText) bindings[27], (SGTextView) bindings[16], (TableRow) bindings[14],
                (EditTextWithClipboardPasteMonitoring) bindings[15], (SGTextView) bindings[22],
                (TableRow) bindings[20], (EditTextWithClipboardPasteMonitoring) bindings[21],
                (TableRow) bindings[8], (TextInputEditText) bindings[9], (TableRow) bindings[24],
                (TextInputEditText) bindings[25], (TableRow) bindings[6],
                (TextInputEditText) bindings[7], (TableRow) bindings[10],
                (TextInputEditText) bindings[11]);
        // Clears the tag on every bound view, the root included, once mapBindings has placed the
        // views in the array. setRootTag below then links root back to this binding.
        this.appearsAsRow.setTag(null);
        this.appearsAsText.setTag(null);
        this.copyDetailsButton.setTag(null);
        this.copyTheirDetailsButton.setTag(null);
        this.warningText.setTag(null);
        this.warningRow.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Kept in this class rather than in the parent; the cast assumes slot 13 holds a TableRow,
        // as the cast for bottomRow assumes slot 5 does.
        this.topRow = (TableRow) bindings[13];
        this.topRow.setTag(null);
        this.bottomRow = (TableRow) bindings[5];
        this.bottomRow.setTag(null);
        this.headerText.setTag(null);
        this.detailsTable.setTag(null);
        this.theirCodeWarning.setTag(null);
        this.theirCodeRow.setTag(null);
        this.theirCodeInput.setTag(null);
        this.theirNotesRow.setTag(null);
        this.theirNotesInput.setTag(null);
        this.theirParticularsWarning.setTag(null);
        this.theirParticularsRow.setTag(null);
        this.theirParticularsInput.setTag(null);
        this.theirReferenceWarning.setTag(null);
        this.theirReferenceRow.setTag(null);
        this.theirReferenceInput.setTag(null);
        this.yourCodeRow.setTag(null);
        this.yourCodeInput.setTag(null);
        this.yourNotesRow.setTag(null);
        this.yourNotesInput.setTag(null);
        this.yourParticularsRow.setTag(null);
        this.yourParticularsInput.setTag(null);
        this.yourReferenceRow.setTag(null);
        this.yourReferenceInput.setTag(null);
        setRootTag(root);
        // Each listener carries a fixed position that select switches on. The numbers must stay 1,
        // 2 and 3 to reach requestToggleDetails, cancelEdits and confirmEdits respectively. All
        // three are created before invalidateAll, because the first pass attaches them to views.
        this.clickListenerTwo = new PositionClickListener(this, 2);
        this.clickListenerThree = new PositionClickListener(this, 3);
        this.clickListenerOne = new PositionClickListener(this, 1);
        // Sets only bit 49 and requests a rebind, so the first executeBindings reads all 48 slots,
        // writes every view and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Callback target for the three listeners. It reads the current model and its viewState at
     * click time, so a model swapped in later is used without reattaching anything. A null model
     * or a null viewState makes the click a no-op.
     */
    @Override
    public final void select(final int position) {
        // Positions other than 1, 2 and 3 match no case and do nothing.
        switch(position) {
            // Position 1 comes from headerText and asks the view state to toggle details.
            case 1: {
                final StatementDetailsModel statementDetailsModel = this.statementDetailsModel;
                if (statementDetailsModel != null) {
                    StatementDetailsModel.ViewState viewState = statementDetailsModel.viewState;
                    if (viewState != null) {
                        viewState.requestToggleDetails();
                    }
                }
                return;
            }
            // Position 2 comes from copyDetailsButton and calls cancelEdits on the view state.
            case 2: {
                final StatementDetailsModel statementDetailsModel = this.statementDetailsModel;
                if (statementDetailsModel != null) {
                    StatementDetailsModel.ViewState viewState = statementDetailsModel.viewState;
                    if (viewState != null) {
                        viewState.cancelEdits();
                    }
                }
                return;
            }
            // Position 3 comes from copyTheirDetailsButton and calls confirmEdits on the view
            // state.
            case 3: {
                final StatementDetailsModel statementDetailsModel = this.statementDetailsModel;
                if (statementDetailsModel != null) {
                    StatementDetailsModel.ViewState viewState = statementDetailsModel.viewState;
                    if (viewState != null) {
                        viewState.confirmEdits();
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores the model before setting bit 48, so the rebind that follows sees the new value. Bit
     * 48 is in every read mask, so the next pass re-reads all 48 slots and moves each registration
     * from the old model's field to the new one's. Bit 49 stays clear, so click listeners are not
     * reattached. A null model leaves every bound value at its default of null, false or 0.
     */
    @Override
    public final void setStatementDetailsModel(@Nullable StatementDetailsModel StatementDetailsModel) {
        this.statementDetailsModel = StatementDetailsModel;
        synchronized (this) {
            dirtyFlags |= 0x1000000000000L;
        }
        // 4 is the one variable id that setVariable accepts; notifying it tells anything observing
        // this binding that the model has been replaced.
        notifyPropertyChanged(4);
        // Asks the library to schedule a pass instead of running one here; bits set before that
        // pass runs are handled together in it.
        super.requestRebind();
    }

    /**
     * Returns true while any bit of the mask is set, including bits 48 and 49. The mask alone
     * decides the result.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, so any pending change bits are dropped. Nothing is lost, because
     * bit 49 is part of every read and write mask: the next pass refreshes every view and also
     * reattaches the click listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2000000000000L;
        }
        requestRebind();
    }

    /**
     * Only variable id 4 is recognised; it is routed to setStatementDetailsModel and the method
     * returns true. Any other id changes nothing and returns false. With id 4, an object that is
     * not a StatementDetailsModel makes the cast throw ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setStatementDetailsModel((StatementDetailsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Routes a change by the slot id given to updateRegistration in executeBindings. Each cast
     * holds because a slot is registered only with fields of one type. A true result tells the
     * library to schedule a rebind. Slot numbers here, the registrations and the bit positions
     * must stay in step: slot 6 is row4Visible, it sets bit 0x40, and executeBindings tests it
     * with mask 0x3000000000040.
     */
    @Override
    public final boolean onFieldChange(int id, Object observable, int i) {
        switch (id) {
            case 0 :
                return onChangeViewStateBackgroundColor((ObservableField<Integer>) observable, i);
            case 1 :
                return onChangeFifthValue((ObservableField<String>) observable, i);
            case 2 :
                return onChangeViewStateConfirmEnabled((ObservableBoolean) observable, i);
            case 3 :
                return onChangeViewStateHint5((ObservableField<String>) observable, i);
            case 4 :
                return onChangeRow6Visible((ObservableBoolean) observable, i);
            case 5 :
                return onChangeViewStateSpacing2((ObservableInt) observable, i);
            case 6 :
                return onChangeRow4Visible((ObservableBoolean) observable, i);
            case 7 :
                return onChangeViewStateHint1((ObservableField<String>) observable, i);
            case 8 :
                return onChangeViewStateWarning2((ObservableField<String>) observable, i);
            case 9 :
                return onChangeSecondValue((ObservableField<String>) observable, i);
            case 10 :
                return onChangeWarningShown((ObservableBoolean) observable, i);
            case 11 :
                return onChangeAllOptional((ObservableBoolean) observable, i);
            case 12 :
                return onChangeEnabled((ObservableBoolean) observable, i);
            case 13 :
                return onChangeViewStateHint3((ObservableField<String>) observable, i);
            case 14 :
                return onChangeViewStateWarning3Shown((ObservableBoolean) observable, i);
            case 15 :
                return onChangeStatementEnabled((ObservableBoolean) observable, i);
            // Slot 16 is registered with the model's fourthValue field, whatever this handler is
            // called; its text goes into theirParticularsInput.
            case 16 :
                return onChangeSecondHint((ObservableField<String>) observable, i);
            case 17 :
                return onChangeViewStateSpacing6((ObservableInt) observable, i);
            case 18 :
                return onChangeRow3Visible((ObservableBoolean) observable, i);
            case 19 :
                return onChangeViewStateHint2((ObservableField<String>) observable, i);
            case 20 :
                return onChangeViewStateSpacing5((ObservableInt) observable, i);
            case 21 :
                return onChangeViewStateSpacing1((ObservableInt) observable, i);
            case 22 :
                return onChangeViewStateEditEnabled((ObservableBoolean) observable, i);
            case 23 :
                return onChangeViewStateWarning2Shown((ObservableBoolean) observable, i);
            case 24 :
                return onChangeSeventhValue((ObservableField<String>) observable, i);
            case 25 :
                return onChangeDetailsExpanded((ObservableBoolean) observable, i);
            case 26 :
                return onChangeViewStateHint4((ObservableField<String>) observable, i);
            case 27 :
                return onChangeRow2Visible((ObservableBoolean) observable, i);
            case 28 :
                return onChangeLoading((ObservableBoolean) observable, i);
            case 29 :
                return onChangeSearchText((ObservableField<String>) observable, i);
            case 30 :
                return onChangeButtonLabel((ObservableField<String>) observable, i);
            case 31 :
                return onChangeRow5Visible((ObservableBoolean) observable, i);
            case 32 :
                return onChangeViewStateTextColor((ObservableInt) observable, i);
            case 33 :
                return onChangeEighthValue((ObservableField<String>) observable, i);
            case 34 :
                return onChangeViewStateHint6((ObservableField<String>) observable, i);
            case 35 :
                return onChangeViewStateWarning3((ObservableField<String>) observable, i);
            case 36 :
                return onChangeInputFilters((ObservableField<InputFilter[]>) observable, i);
            case 37 :
                return onChangeViewStateSpacing3((ObservableInt) observable, i);
            case 38 :
                return onChangeFirstValue((ObservableField<String>) observable, i);
            case 39 :
                return onChangeDetailsVisible((ObservableBoolean) observable, i);
            case 40 :
                return onChangeViewStateSpacing4((ObservableInt) observable, i);
            case 41 :
                return onChangeSixthValue((ObservableField<String>) observable, i);
            case 42 :
                return onChangeViewStateVisibilityIcon((ObservableField<Drawable>) observable, i);
            case 43 :
                return onChangeViewStateWarning1Shown((ObservableBoolean) observable, i);
            case 44 :
                return onChangeRow1Visible((ObservableBoolean) observable, i);
            case 45 :
                return onChangeHelperText((ObservableField<String>) observable, i);
            case 46 :
                return onChangeViewStateWarning1((ObservableField<String>) observable, i);
            case 47 :
                return onChangeThirdValue((ObservableField<String>) observable, i);
        }
        // An unknown slot id reports no change, so no rebind follows.
        return false;
    }
    /**
     * Every handler below follows one pattern. Only fieldId 0, the id an observable reports when
     * its whole value changes, marks the slot's bit and returns true; any other fieldId is ignored
     * and returns false. The bit is 1L shifted left by the slot id, so slot 0 gives 0x1.
     */
    private boolean onChangeViewStateBackgroundColor(ObservableField<Integer> ViewStateBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2. The next pass then reads only fifthValue and updates only theirCodeInput's
     * text, because no other read or write mask contains bit 1.
     */
    private boolean onChangeFifthValue(ObservableField<String> FifthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateConfirmEnabled(ObservableBoolean ViewStateConfirmEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint5(ObservableField<String> ViewStateHint5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow6Visible(ObservableBoolean Row6Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing2(ObservableInt ViewStateSpacing2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow4Visible(ObservableBoolean Row4Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint1(ObservableField<String> ViewStateHint1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning2(ObservableField<String> ViewStateWarning2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondValue(ObservableField<String> SecondValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWarningShown(ObservableBoolean WarningShown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllOptional(ObservableBoolean AllOptional, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint3(ObservableField<String> ViewStateHint3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning3Shown(ObservableBoolean ViewStateWarning3Shown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatementEnabled(ObservableBoolean StatementEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 0x10000, which is 1L << 16; the field registered there is fourthValue.
     */
    private boolean onChangeSecondHint(ObservableField<String> SecondHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing6(ObservableInt ViewStateSpacing6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow3Visible(ObservableBoolean Row3Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint2(ObservableField<String> ViewStateHint2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing5(ObservableInt ViewStateSpacing5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing1(ObservableInt ViewStateSpacing1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateEditEnabled(ObservableBoolean ViewStateEditEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning2Shown(ObservableBoolean ViewStateWarning2Shown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeventhValue(ObservableField<String> SeventhValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsExpanded(ObservableBoolean DetailsExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint4(ObservableField<String> ViewStateHint4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow2Visible(ObservableBoolean Row2Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets bit 0x10000000. A loading change re-reads only that flag and updates only
     * appearsAsRow's visibility.
     */
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonLabel(ObservableField<String> ButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow5Visible(ObservableBoolean Row5Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 is the first bit above the int range, so 0x100000000L compiles only as a long
     * literal; every mask in executeBindings carries the same L suffix for this reason.
     */
    private boolean onChangeViewStateTextColor(ObservableInt ViewStateTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEighthValue(ObservableField<String> EighthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateHint6(ObservableField<String> ViewStateHint6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning3(ObservableField<String> ViewStateWarning3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputFilters(ObservableField<InputFilter[]> InputFilters, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing3(ObservableInt ViewStateSpacing3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstValue(ObservableField<String> FirstValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailsVisible(ObservableBoolean DetailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateSpacing4(ObservableInt ViewStateSpacing4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthValue(ObservableField<String> SixthValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 42 sets bit 0x40000000000, which re-reads visibilityIcon through viewState and redraws
     * only headerText's end drawable.
     */
    private boolean onChangeViewStateVisibilityIcon(ObservableField<Drawable> ViewStateVisibilityIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning1Shown(ObservableBoolean ViewStateWarning1Shown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRow1Visible(ObservableBoolean Row1Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelperText(ObservableField<String> HelperText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateWarning1(ObservableField<String> ViewStateWarning1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 47 (bit 0x800000000000) is the highest change bit; bits 48 and 49 above it belong to
     * the model setter and invalidateAll.
     */
    private boolean onChangeThirdValue(ObservableField<String> ThirdValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads values for the set bits, refreshing observable
     * registrations as it goes, and then writes those values into views. Each write is gated by
     * the same mask as the read that produced its value, so a value whose bit is clear keeps its
     * default but is never written.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the mask in one locked step. A change that arrives during this pass
        // sets a fresh bit in the field and waits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the model field once, so the whole pass uses one model even if
        // setStatementDetailsModel runs in the middle of it.
        StatementDetailsModel statementDetailsModel = this.statementDetailsModel;
        // Defaults for when the model, the view state or a field is null: null for strings,
        // drawables and filters, false for flags and 0 for ints.
        String thirdValueGet = null;
        int viewStateBackgroundColorGet = 0;
        boolean viewStateConfirmEnabledGet = false;
        String fifthValueGet = null;
        String viewStateWarning2Get = null;
        int viewStateSpacing2Get = 0;
        String secondValueGet = null;
        String viewStateWarning1Get = null;
        String viewStateHint5Get = null;
        String viewStateHint1Get = null;
        String viewStateHint3Get = null;
        boolean viewStateWarning3ShownGet = false;
        int viewStateSpacing6Get = 0;
        String viewStateHint2Get = null;
        int viewStateSpacing5Get = 0;
        int viewStateSpacing1Get = 0;
        boolean viewStateEditEnabledGet = false;
        boolean viewStateWarning2ShownGet = false;
        String viewStateHint4Get = null;
        int viewStateTextColorGet = 0;
        String viewStateHint6Get = null;
        String viewStateWarning3Get = null;
        int viewStateSpacing3Get = 0;
        int viewStateSpacing4Get = 0;
        Drawable viewStateVisibilityIconGet = null;
        boolean viewStateWarning1ShownGet = false;
        boolean statementEnabledGet = false;
        String secondHintGet = null;
        String seventhValueGet = null;
        boolean detailsExpandedGet = false;
        boolean loadingGet = false;
        String searchTextGet = null;
        String buttonLabelGet = null;
        String eighthValueGet = null;
        String firstValueGet = null;
        boolean detailsVisibleGet = false;
        String sixthValueGet = null;
        String helperTextGet = null;
        boolean warningShownGet = false;
        boolean enabledGet = false;
        boolean row5VisibleGet = false;
        boolean allOptionalGet = false;
        boolean row4VisibleGet = false;
        boolean row6VisibleGet = false;
        boolean row2VisibleGet = false;
        boolean row1VisibleGet = false;
        boolean row3VisibleGet = false;
        InputFilter[] inputFiltersGet = null;

        // 0x3ffffffffffffL covers bits 0 to 49. With none of them set, the read phase is skipped,
        // and no write mask below can match either.
        if ((dirtyFlags & 0x3ffffffffffffL) != 0) {
            // Every read mask is 0x3000000000000 plus one slot bit, so it fires on that field's
            // own change, on a new model (bit 48) or on invalidateAll (bit 49). Here the slot is
            // 1: a fifthValue change sets 0x2 and matches, while a row4Visible change (0x40) does
            // not.
            if ((dirtyFlags & 0x3000000000002L) != 0) {
                ObservableField<String> fifthValue = null;
                if (statementDetailsModel != null) {
                    fifthValue = statementDetailsModel.fifthValue;
                }
                // updateRegistration ties slot 1 to the current fifthValue and drops any listener
                // on the object held there before; passing null just empties the slot. Without
                // this call, changes to a new model's field would never reach onFieldChange.
                updateRegistration(1, fifthValue);
                if (fifthValue != null) {
                    fifthValueGet = fifthValue.get();
                }
            }
            if ((dirtyFlags & 0x3000000000010L) != 0) {
                ObservableBoolean row6Visible = null;
                if (statementDetailsModel != null) {
                    row6Visible = statementDetailsModel.row6Visible;
                }
                updateRegistration(4, row6Visible);
                if (row6Visible != null) {
                    row6VisibleGet = row6Visible.get();
                }
            }
            if ((dirtyFlags & 0x3000000000040L) != 0) {
                ObservableBoolean row4Visible = null;
                if (statementDetailsModel != null) {
                    row4Visible = statementDetailsModel.row4Visible;
                }
                updateRegistration(6, row4Visible);
                if (row4Visible != null) {
                    row4VisibleGet = row4Visible.get();
                }
            }
            if ((dirtyFlags & 0x3000000000200L) != 0) {
                ObservableField<String> secondValue = null;
                if (statementDetailsModel != null) {
                    secondValue = statementDetailsModel.secondValue;
                }
                updateRegistration(9, secondValue);
                if (secondValue != null) {
                    secondValueGet = secondValue.get();
                }
            }
            // values read through the model's view state
            if ((dirtyFlags & 0x34d2d04fa61adL) != 0) {
                // The enclosing mask 0x34d2d04fa61adL is the OR of bits 48, 49 and the 23 slots
                // read through viewState: 0, 2, 3, 5, 7, 8, 13, 14, 17, 19 to 23, 26, 32, 34, 35,
                // 37, 40, 42, 43 and 46. viewState is looked up only when one of these is dirty.
                // Any new slot read through viewState needs its bit added to that mask.
                StatementDetailsModel.ViewState viewState = null;
                if (statementDetailsModel != null) {
                    viewState = statementDetailsModel.viewState;
                }
                // A null viewState leaves the local null. The registration for slot 0 is still
                // updated, so a listener on a previous view state's field is removed.
                if ((dirtyFlags & 0x3000000000001L) != 0) {
                    ObservableField<Integer> viewStateBackgroundColor = null;
                    if (viewState != null) {
                        viewStateBackgroundColor = viewState.backgroundColor;
                    }
                    updateRegistration(0, viewStateBackgroundColor);
                    // safeUnbox turns a null Integer into 0, so a missing backgroundColor reaches
                    // setBackgroundResource as 0 instead of failing on unboxing.
                    viewStateBackgroundColorGet = ViewDataBinding.safeUnbox(viewStateBackgroundColor != null ? viewStateBackgroundColor.get() : null);
                }
                if ((dirtyFlags & 0x3000000000004L) != 0) {
                    ObservableBoolean viewStateConfirmEnabled = null;
                    if (viewState != null) {
                        viewStateConfirmEnabled = viewState.confirmEnabled;
                    }
                    updateRegistration(2, viewStateConfirmEnabled);
                    if (viewStateConfirmEnabled != null) {
                        viewStateConfirmEnabledGet = viewStateConfirmEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000008L) != 0) {
                    ObservableField<String> viewStateHint5 = null;
                    if (viewState != null) {
                        viewStateHint5 = viewState.hint5;
                    }
                    updateRegistration(3, viewStateHint5);
                    if (viewStateHint5 != null) {
                        viewStateHint5Get = viewStateHint5.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000020L) != 0) {
                    ObservableInt viewStateSpacing2 = null;
                    if (viewState != null) {
                        viewStateSpacing2 = viewState.spacing2;
                    }
                    updateRegistration(5, viewStateSpacing2);
                    if (viewStateSpacing2 != null) {
                        viewStateSpacing2Get = viewStateSpacing2.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000080L) != 0) {
                    ObservableField<String> viewStateHint1 = null;
                    if (viewState != null) {
                        viewStateHint1 = viewState.hint1;
                    }
                    updateRegistration(7, viewStateHint1);
                    if (viewStateHint1 != null) {
                        viewStateHint1Get = viewStateHint1.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000100L) != 0) {
                    ObservableField<String> viewStateWarning2 = null;
                    if (viewState != null) {
                        viewStateWarning2 = viewState.warning2;
                    }
                    updateRegistration(8, viewStateWarning2);
                    if (viewStateWarning2 != null) {
                        viewStateWarning2Get = viewStateWarning2.get();
                    }
                }
                if ((dirtyFlags & 0x3000000002000L) != 0) {
                    ObservableField<String> viewStateHint3 = null;
                    if (viewState != null) {
                        viewStateHint3 = viewState.hint3;
                    }
                    updateRegistration(13, viewStateHint3);
                    if (viewStateHint3 != null) {
                        viewStateHint3Get = viewStateHint3.get();
                    }
                }
                if ((dirtyFlags & 0x3000000004000L) != 0) {
                    ObservableBoolean viewStateWarning3Shown = null;
                    if (viewState != null) {
                        viewStateWarning3Shown = viewState.warning3Shown;
                    }
                    updateRegistration(14, viewStateWarning3Shown);
                    if (viewStateWarning3Shown != null) {
                        viewStateWarning3ShownGet = viewStateWarning3Shown.get();
                    }
                }
                if ((dirtyFlags & 0x3000000020000L) != 0) {
                    ObservableInt viewStateSpacing6 = null;
                    if (viewState != null) {
                        viewStateSpacing6 = viewState.spacing6;
                    }
                    updateRegistration(17, viewStateSpacing6);
                    if (viewStateSpacing6 != null) {
                        viewStateSpacing6Get = viewStateSpacing6.get();
                    }
                }
                if ((dirtyFlags & 0x3000000080000L) != 0) {
                    ObservableField<String> viewStateHint2 = null;
                    if (viewState != null) {
                        viewStateHint2 = viewState.hint2;
                    }
                    updateRegistration(19, viewStateHint2);
                    if (viewStateHint2 != null) {
                        viewStateHint2Get = viewStateHint2.get();
                    }
                }
                if ((dirtyFlags & 0x3000000100000L) != 0) {
                    ObservableInt viewStateSpacing5 = null;
                    if (viewState != null) {
                        viewStateSpacing5 = viewState.spacing5;
                    }
                    updateRegistration(20, viewStateSpacing5);
                    if (viewStateSpacing5 != null) {
                        viewStateSpacing5Get = viewStateSpacing5.get();
                    }
                }
                if ((dirtyFlags & 0x3000000200000L) != 0) {
                    ObservableInt viewStateSpacing1 = null;
                    if (viewState != null) {
                        viewStateSpacing1 = viewState.spacing1;
                    }
                    updateRegistration(21, viewStateSpacing1);
                    if (viewStateSpacing1 != null) {
                        viewStateSpacing1Get = viewStateSpacing1.get();
                    }
                }
                if ((dirtyFlags & 0x3000000400000L) != 0) {
                    ObservableBoolean viewStateEditEnabled = null;
                    if (viewState != null) {
                        viewStateEditEnabled = viewState.editEnabled;
                    }
                    updateRegistration(22, viewStateEditEnabled);
                    if (viewStateEditEnabled != null) {
                        viewStateEditEnabledGet = viewStateEditEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x3000000800000L) != 0) {
                    ObservableBoolean viewStateWarning2Shown = null;
                    if (viewState != null) {
                        viewStateWarning2Shown = viewState.warning2Shown;
                    }
                    updateRegistration(23, viewStateWarning2Shown);
                    if (viewStateWarning2Shown != null) {
                        viewStateWarning2ShownGet = viewStateWarning2Shown.get();
                    }
                }
                if ((dirtyFlags & 0x3000004000000L) != 0) {
                    ObservableField<String> viewStateHint4 = null;
                    if (viewState != null) {
                        viewStateHint4 = viewState.hint4;
                    }
                    updateRegistration(26, viewStateHint4);
                    if (viewStateHint4 != null) {
                        viewStateHint4Get = viewStateHint4.get();
                    }
                }
                // Slot 32 is tested with mask 0x3000100000000L; its int goes straight to
                // setTextColourResource on headerText.
                if ((dirtyFlags & 0x3000100000000L) != 0) {
                    ObservableInt viewStateTextColor = null;
                    if (viewState != null) {
                        viewStateTextColor = viewState.textColor;
                    }
                    updateRegistration(32, viewStateTextColor);
                    if (viewStateTextColor != null) {
                        viewStateTextColorGet = viewStateTextColor.get();
                    }
                }
                if ((dirtyFlags & 0x3000400000000L) != 0) {
                    ObservableField<String> viewStateHint6 = null;
                    if (viewState != null) {
                        viewStateHint6 = viewState.hint6;
                    }
                    updateRegistration(34, viewStateHint6);
                    if (viewStateHint6 != null) {
                        viewStateHint6Get = viewStateHint6.get();
                    }
                }
                if ((dirtyFlags & 0x3000800000000L) != 0) {
                    ObservableField<String> viewStateWarning3 = null;
                    if (viewState != null) {
                        viewStateWarning3 = viewState.warning3;
                    }
                    updateRegistration(35, viewStateWarning3);
                    if (viewStateWarning3 != null) {
                        viewStateWarning3Get = viewStateWarning3.get();
                    }
                }
                if ((dirtyFlags & 0x3002000000000L) != 0) {
                    ObservableInt viewStateSpacing3 = null;
                    if (viewState != null) {
                        viewStateSpacing3 = viewState.spacing3;
                    }
                    updateRegistration(37, viewStateSpacing3);
                    if (viewStateSpacing3 != null) {
                        viewStateSpacing3Get = viewStateSpacing3.get();
                    }
                }
                if ((dirtyFlags & 0x3010000000000L) != 0) {
                    ObservableInt viewStateSpacing4 = null;
                    if (viewState != null) {
                        viewStateSpacing4 = viewState.spacing4;
                    }
                    updateRegistration(40, viewStateSpacing4);
                    if (viewStateSpacing4 != null) {
                        viewStateSpacing4Get = viewStateSpacing4.get();
                    }
                }
                // The Drawable from visibilityIcon is passed on as it is; a null field or null
                // value both leave the local null.
                if ((dirtyFlags & 0x3040000000000L) != 0) {
                    ObservableField<Drawable> viewStateVisibilityIcon = null;
                    if (viewState != null) {
                        viewStateVisibilityIcon = viewState.visibilityIcon;
                    }
                    updateRegistration(42, viewStateVisibilityIcon);
                    if (viewStateVisibilityIcon != null) {
                        viewStateVisibilityIconGet = viewStateVisibilityIcon.get();
                    }
                }
                if ((dirtyFlags & 0x3080000000000L) != 0) {
                    ObservableBoolean viewStateWarning1Shown = null;
                    if (viewState != null) {
                        viewStateWarning1Shown = viewState.warning1Shown;
                    }
                    updateRegistration(43, viewStateWarning1Shown);
                    if (viewStateWarning1Shown != null) {
                        viewStateWarning1ShownGet = viewStateWarning1Shown.get();
                    }
                }
                if ((dirtyFlags & 0x3400000000000L) != 0) {
                    ObservableField<String> viewStateWarning1 = null;
                    if (viewState != null) {
                        viewStateWarning1 = viewState.warning1;
                    }
                    updateRegistration(46, viewStateWarning1);
                    if (viewStateWarning1 != null) {
                        viewStateWarning1Get = viewStateWarning1.get();
                    }
                }
            }
            // From here on the reads go back to fields held directly on the model rather than on
            // viewState.
            if ((dirtyFlags & 0x3000000000400L) != 0) {
                ObservableBoolean warningShown = null;
                if (statementDetailsModel != null) {
                    warningShown = statementDetailsModel.warningShown;
                }
                updateRegistration(10, warningShown);
                if (warningShown != null) {
                    warningShownGet = warningShown.get();
                }
            }
            if ((dirtyFlags & 0x3000000000800L) != 0) {
                ObservableBoolean allOptional = null;
                if (statementDetailsModel != null) {
                    allOptional = statementDetailsModel.allOptional;
                }
                updateRegistration(11, allOptional);
                if (allOptional != null) {
                    allOptionalGet = allOptional.get();
                }
            }
            if ((dirtyFlags & 0x3000000001000L) != 0) {
                ObservableBoolean enabled = null;
                if (statementDetailsModel != null) {
                    enabled = statementDetailsModel.enabled;
                }
                updateRegistration(12, enabled);
                if (enabled != null) {
                    enabledGet = enabled.get();
                }
            }
            if ((dirtyFlags & 0x3000000008000L) != 0) {
                ObservableBoolean statementEnabled = null;
                if (statementDetailsModel != null) {
                    statementEnabled = statementDetailsModel.statementEnabled;
                }
                updateRegistration(15, statementEnabled);
                if (statementEnabled != null) {
                    statementEnabledGet = statementEnabled.get();
                }
            }
            // Slot 16 reads fourthValue even though the local is named secondHint; that text ends
            // up in theirParticularsInput.
            if ((dirtyFlags & 0x3000000010000L) != 0) {
                ObservableField<String> secondHint = null;
                if (statementDetailsModel != null) {
                    secondHint = statementDetailsModel.fourthValue;
                }
                updateRegistration(16, secondHint);
                if (secondHint != null) {
                    secondHintGet = secondHint.get();
                }
            }
            if ((dirtyFlags & 0x3000000040000L) != 0) {
                ObservableBoolean row3Visible = null;
                if (statementDetailsModel != null) {
                    row3Visible = statementDetailsModel.row3Visible;
                }
                updateRegistration(18, row3Visible);
                if (row3Visible != null) {
                    row3VisibleGet = row3Visible.get();
                }
            }
            if ((dirtyFlags & 0x3000001000000L) != 0) {
                ObservableField<String> seventhValue = null;
                if (statementDetailsModel != null) {
                    seventhValue = statementDetailsModel.seventhValue;
                }
                updateRegistration(24, seventhValue);
                if (seventhValue != null) {
                    seventhValueGet = seventhValue.get();
                }
            }
            if ((dirtyFlags & 0x3000002000000L) != 0) {
                ObservableBoolean detailsExpanded = null;
                if (statementDetailsModel != null) {
                    detailsExpanded = statementDetailsModel.detailsExpanded;
                }
                updateRegistration(25, detailsExpanded);
                if (detailsExpanded != null) {
                    detailsExpandedGet = detailsExpanded.get();
                }
            }
            if ((dirtyFlags & 0x3000008000000L) != 0) {
                ObservableBoolean row2Visible = null;
                if (statementDetailsModel != null) {
                    row2Visible = statementDetailsModel.row2Visible;
                }
                updateRegistration(27, row2Visible);
                if (row2Visible != null) {
                    row2VisibleGet = row2Visible.get();
                }
            }
            if ((dirtyFlags & 0x3000010000000L) != 0) {
                ObservableBoolean loading = null;
                if (statementDetailsModel != null) {
                    loading = statementDetailsModel.loading;
                }
                updateRegistration(28, loading);
                if (loading != null) {
                    loadingGet = loading.get();
                }
            }
            if ((dirtyFlags & 0x3000020000000L) != 0) {
                ObservableField<String> searchText = null;
                if (statementDetailsModel != null) {
                    searchText = statementDetailsModel.searchText;
                }
                updateRegistration(29, searchText);
                if (searchText != null) {
                    searchTextGet = searchText.get();
                }
            }
            if ((dirtyFlags & 0x3000040000000L) != 0) {
                ObservableField<String> buttonLabel = null;
                if (statementDetailsModel != null) {
                    buttonLabel = statementDetailsModel.buttonLabel;
                }
                updateRegistration(30, buttonLabel);
                if (buttonLabel != null) {
                    buttonLabelGet = buttonLabel.get();
                }
            }
            if ((dirtyFlags & 0x3000080000000L) != 0) {
                ObservableBoolean row5Visible = null;
                if (statementDetailsModel != null) {
                    row5Visible = statementDetailsModel.row5Visible;
                }
                updateRegistration(31, row5Visible);
                if (row5Visible != null) {
                    row5VisibleGet = row5Visible.get();
                }
            }
            if ((dirtyFlags & 0x3000200000000L) != 0) {
                ObservableField<String> eighthValue = null;
                if (statementDetailsModel != null) {
                    eighthValue = statementDetailsModel.eighthValue;
                }
                updateRegistration(33, eighthValue);
                if (eighthValue != null) {
                    eighthValueGet = eighthValue.get();
                }
            }
            // inputFilters is declared as a raw ObservableField, so its value is cast to
            // InputFilter[] here. A field holding any other type would throw ClassCastException at
            // this cast.
            if ((dirtyFlags & 0x3001000000000L) != 0) {
                ObservableField inputFilters = null;
                if (statementDetailsModel != null) {
                    inputFilters = statementDetailsModel.inputFilters;
                }
                updateRegistration(36, inputFilters);
                if (inputFilters != null) {
                    inputFiltersGet = (InputFilter[]) inputFilters.get();
                }
            }
            if ((dirtyFlags & 0x3004000000000L) != 0) {
                ObservableField<String> firstValue = null;
                if (statementDetailsModel != null) {
                    firstValue = statementDetailsModel.firstValue;
                }
                updateRegistration(38, firstValue);
                if (firstValue != null) {
                    firstValueGet = firstValue.get();
                }
            }
            if ((dirtyFlags & 0x3008000000000L) != 0) {
                ObservableBoolean detailsVisible = null;
                if (statementDetailsModel != null) {
                    detailsVisible = statementDetailsModel.detailsVisible;
                }
                updateRegistration(39, detailsVisible);
                if (detailsVisible != null) {
                    detailsVisibleGet = detailsVisible.get();
                }
            }
            if ((dirtyFlags & 0x3020000000000L) != 0) {
                ObservableField<String> sixthValue = null;
                if (statementDetailsModel != null) {
                    sixthValue = statementDetailsModel.sixthValue;
                }
                updateRegistration(41, sixthValue);
                if (sixthValue != null) {
                    sixthValueGet = sixthValue.get();
                }
            }
            if ((dirtyFlags & 0x3100000000000L) != 0) {
                ObservableBoolean row1Visible = null;
                if (statementDetailsModel != null) {
                    row1Visible = statementDetailsModel.row1Visible;
                }
                updateRegistration(44, row1Visible);
                if (row1Visible != null) {
                    row1VisibleGet = row1Visible.get();
                }
            }
            if ((dirtyFlags & 0x3200000000000L) != 0) {
                ObservableField<String> helperText = null;
                if (statementDetailsModel != null) {
                    helperText = statementDetailsModel.helperText;
                }
                updateRegistration(45, helperText);
                if (helperText != null) {
                    helperTextGet = helperText.get();
                }
            }
            if ((dirtyFlags & 0x3800000000000L) != 0) {
                ObservableField<String> thirdValue = null;
                if (statementDetailsModel != null) {
                    thirdValue = statementDetailsModel.thirdValue;
                }
                updateRegistration(47, thirdValue);
                if (thirdValue != null) {
                    thirdValueGet = thirdValue.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3000010000000L) != 0) {
            // Write phase. Each write repeats the mask of the read that produced its value, so
            // only views whose source changed are touched. loading drives appearsAsRow's
            // visibility through bindVisibility.
            ViewBindingAdapters.bindVisibility(this.appearsAsRow, loadingGet);
        }
        // TextViewBindingAdapter.setText returns early when the new text equals the current text,
        // so a refresh with unchanged text does not reset a view's cursor or selection.
        // appearsAsText shows searchText.
        if ((dirtyFlags & 0x3000020000000L) != 0) {
            TextViewBindingAdapter.setText(this.appearsAsText, searchTextGet);
        }
        // The first copy button's visibility follows viewState.editEnabled; clicks on it reach
        // select as position 2.
        if ((dirtyFlags & 0x3000000400000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.copyDetailsButton, viewStateEditEnabledGet);
        }
        // Listeners are set only when bit 49 is set (mask 0x2000000000000L alone), not on a new
        // model. That is enough because select looks the model up when a click happens.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            this.copyDetailsButton.setOnClickListener(this.clickListenerTwo);
            this.copyTheirDetailsButton.setOnClickListener(this.clickListenerThree);
            this.headerText.setOnClickListener(this.clickListenerOne);
        }
        // viewState.confirmEnabled governs the second copy button's visibility; its clicks reach
        // select as position 3.
        if ((dirtyFlags & 0x3000000000004L) != 0) {
            ViewBindingAdapters.bindVisibility(this.copyTheirDetailsButton, viewStateConfirmEnabledGet);
        }
        // warningText shows the model's helperText (slot 45), while warningRow's visibility below
        // comes from warningShown (slot 10); the two change independently.
        if ((dirtyFlags & 0x3200000000000L) != 0) {
            TextViewBindingAdapter.setText(this.warningText, helperTextGet);
        }
        if ((dirtyFlags & 0x3000000000400L) != 0) {
            ViewBindingAdapters.bindVisibility(this.warningRow, warningShownGet);
        }
        // One flag, detailsVisible (slot 39), drives four rows at once: topRow and the three
        // their-side rows for code, particulars and reference.
        if ((dirtyFlags & 0x3008000000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.topRow, detailsVisibleGet);
            ViewBindingAdapters.bindVisibility(this.theirCodeRow, detailsVisibleGet);
            ViewBindingAdapters.bindVisibility(this.theirParticularsRow, detailsVisibleGet);
            ViewBindingAdapters.bindVisibility(this.theirReferenceRow, detailsVisibleGet);
        }
        // statementEnabled (slot 15) likewise drives bottomRow and the three your-side rows
        // together.
        if ((dirtyFlags & 0x3000000008000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.bottomRow, statementEnabledGet);
            ViewBindingAdapters.bindVisibility(this.yourCodeRow, statementEnabledGet);
            ViewBindingAdapters.bindVisibility(this.yourParticularsRow, statementEnabledGet);
            ViewBindingAdapters.bindVisibility(this.yourReferenceRow, statementEnabledGet);
        }
        // The Integer from backgroundColor is used as a resource id. With the default 0,
        // setBackgroundResource removes the background.
        if ((dirtyFlags & 0x3000000000001L) != 0) {
            this.headerText.setBackgroundResource(viewStateBackgroundColorGet);
        }
        // visibilityIcon becomes the end drawable of headerText; the other compound drawables are
        // passed through unchanged.
        if ((dirtyFlags & 0x3040000000000L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.headerText, viewStateVisibilityIconGet);
        }
        // headerText's label comes from buttonLabel, while its background, icon, colour and
        // visibility come from other slots, so each can change without rewriting the rest.
        if ((dirtyFlags & 0x3000040000000L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, buttonLabelGet);
        }
        // textColor is passed as an int to setTextColourResource on the SGTextView; it is 0 when
        // viewState or the field is missing.
        if ((dirtyFlags & 0x3000100000000L) != 0) {
            this.headerText.setTextColourResource(viewStateTextColorGet);
        }
        // headerText's own visibility follows the model's enabled flag (slot 12).
        if ((dirtyFlags & 0x3000000001000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.headerText, enabledGet);
        }
        // The whole details table is shown or hidden from detailsExpanded (slot 25), separately
        // from the per-row flags.
        if ((dirtyFlags & 0x3000002000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.detailsTable, detailsExpandedGet);
        }
        // Each their-side input has a warning label with its own text and its own shown flag. Code
        // uses warning2 and warning2Shown, particulars uses warning1 and warning1Shown, and
        // reference uses warning3 and warning3Shown.
        if ((dirtyFlags & 0x3000000000100L) != 0) {
            TextViewBindingAdapter.setText(this.theirCodeWarning, viewStateWarning2Get);
        }
        if ((dirtyFlags & 0x3000000800000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.theirCodeWarning, viewStateWarning2ShownGet);
        }
        // Enabled, focusable and focusable-in-touch-mode are set together from one flag so the
        // three states never disagree. For example, row5Visible set to false sets bit 0x80000000;
        // the pass then reads false under mask 0x3000080000000 and turns off all three on
        // theirCodeInput, touching no other view.
        if ((dirtyFlags & 0x3000080000000L) != 0) {
            this.theirCodeInput.setEnabled(row5VisibleGet);
            this.theirCodeInput.setFocusable(row5VisibleGet);
            this.theirCodeInput.setFocusableInTouchMode(row5VisibleGet);
        }
        // theirCodeInput takes its hint from hint5, IME options from spacing5 and text from
        // fifthValue. The other five inputs follow the same pattern with their own slots.
        if ((dirtyFlags & 0x3000000000008L) != 0) {
            this.theirCodeInput.setHint(viewStateHint5Get);
        }
        // IME options are applied only when getBuildSdkInt() is at least 3, the API level from
        // which setImeOptions exists. The int from spacing5 is passed as the option flags.
        if ((dirtyFlags & 0x3000000100000L) != 0 && getBuildSdkInt() >= 3) {
            this.theirCodeInput.setImeOptions(viewStateSpacing5Get);
        }
        // fifthValue (slot 1) is the text of theirCodeInput; a null field or a null value is
        // passed on as null.
        if ((dirtyFlags & 0x3000000000002L) != 0) {
            TextViewBindingAdapter.setText(this.theirCodeInput, fifthValueGet);
        }
        // The same InputFilter[] from slot 36 goes to all six code, particulars and reference
        // inputs; the two notes inputs get no filters. A null array is handed to bindFilters as it
        // is.
        if ((dirtyFlags & 0x3001000000000L) != 0) {
            ViewBindingAdapters.bindFilters(this.theirCodeInput, inputFiltersGet);
            ViewBindingAdapters.bindFilters(this.theirParticularsInput, inputFiltersGet);
            ViewBindingAdapters.bindFilters(this.theirReferenceInput, inputFiltersGet);
            ViewBindingAdapters.bindFilters(this.yourCodeInput, inputFiltersGet);
            ViewBindingAdapters.bindFilters(this.yourParticularsInput, inputFiltersGet);
            ViewBindingAdapters.bindFilters(this.yourReferenceInput, inputFiltersGet);
        }
        // allOptional (slot 11) shows or hides both notes rows together.
        if ((dirtyFlags & 0x3000000000800L) != 0) {
            ViewBindingAdapters.bindVisibility(this.theirNotesRow, allOptionalGet);
            ViewBindingAdapters.bindVisibility(this.yourNotesRow, allOptionalGet);
        }
        // theirNotesInput takes its text from eighthValue, and yourNotesInput from seventhValue;
        // neither notes input has hint, enabled or IME bindings.
        if ((dirtyFlags & 0x3000200000000L) != 0) {
            TextViewBindingAdapter.setText(this.theirNotesInput, eighthValueGet);
        }
        if ((dirtyFlags & 0x3400000000000L) != 0) {
            // theirParticularsWarning shows warning1 text, and its visibility comes from
            // warning1Shown.
            TextViewBindingAdapter.setText(this.theirParticularsWarning, viewStateWarning1Get);
        }
        if ((dirtyFlags & 0x3080000000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.theirParticularsWarning, viewStateWarning1ShownGet);
        }
        // theirParticularsInput is gated by row4Visible (slot 6) and takes hint4, spacing4 and the
        // fourthValue text read from slot 16.
        if ((dirtyFlags & 0x3000000000040L) != 0) {
            this.theirParticularsInput.setEnabled(row4VisibleGet);
            this.theirParticularsInput.setFocusable(row4VisibleGet);
            this.theirParticularsInput.setFocusableInTouchMode(row4VisibleGet);
        }
        if ((dirtyFlags & 0x3000004000000L) != 0) {
            this.theirParticularsInput.setHint(viewStateHint4Get);
        }
        // Same API-level guard as for theirCodeInput, here with spacing4.
        if ((dirtyFlags & 0x3010000000000L) != 0 && getBuildSdkInt() >= 3) {
            this.theirParticularsInput.setImeOptions(viewStateSpacing4Get);
        }
        if ((dirtyFlags & 0x3000000010000L) != 0) {
            TextViewBindingAdapter.setText(this.theirParticularsInput, secondHintGet);
        }
        // theirReferenceWarning shows warning3 text, and its visibility follows warning3Shown
        // (slot 14).
        if ((dirtyFlags & 0x3000800000000L) != 0) {
            TextViewBindingAdapter.setText(this.theirReferenceWarning, viewStateWarning3Get);
        }
        if ((dirtyFlags & 0x3000000004000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.theirReferenceWarning, viewStateWarning3ShownGet);
        }
        // theirReferenceInput uses row6Visible (slot 4) for its enabled and focus states, then
        // hint6, spacing6 and sixthValue.
        if ((dirtyFlags & 0x3000000000010L) != 0) {
            this.theirReferenceInput.setEnabled(row6VisibleGet);
            this.theirReferenceInput.setFocusable(row6VisibleGet);
            this.theirReferenceInput.setFocusableInTouchMode(row6VisibleGet);
        }
        if ((dirtyFlags & 0x3000400000000L) != 0) {
            this.theirReferenceInput.setHint(viewStateHint6Get);
        }
        if ((dirtyFlags & 0x3000000020000L) != 0 && getBuildSdkInt() >= 3) {
            this.theirReferenceInput.setImeOptions(viewStateSpacing6Get);
        }
        if ((dirtyFlags & 0x3020000000000L) != 0) {
            TextViewBindingAdapter.setText(this.theirReferenceInput, sixthValueGet);
        }
        // yourCodeInput uses row2Visible (slot 27), hint2, spacing2 and secondValue.
        if ((dirtyFlags & 0x3000008000000L) != 0) {
            this.yourCodeInput.setEnabled(row2VisibleGet);
            this.yourCodeInput.setFocusable(row2VisibleGet);
            this.yourCodeInput.setFocusableInTouchMode(row2VisibleGet);
        }
        if ((dirtyFlags & 0x3000000080000L) != 0) {
            this.yourCodeInput.setHint(viewStateHint2Get);
        }
        if ((dirtyFlags & 0x3000000000020L) != 0 && getBuildSdkInt() >= 3) {
            this.yourCodeInput.setImeOptions(viewStateSpacing2Get);
        }
        if ((dirtyFlags & 0x3000000000200L) != 0) {
            TextViewBindingAdapter.setText(this.yourCodeInput, secondValueGet);
        }
        // seventhValue (slot 24) fills yourNotesInput; like the other notes input it has no
        // filter, hint or enabled binding.
        if ((dirtyFlags & 0x3000001000000L) != 0) {
            TextViewBindingAdapter.setText(this.yourNotesInput, seventhValueGet);
        }
        // yourParticularsInput uses row1Visible (slot 44), hint1, spacing1 and firstValue.
        if ((dirtyFlags & 0x3100000000000L) != 0) {
            this.yourParticularsInput.setEnabled(row1VisibleGet);
            this.yourParticularsInput.setFocusable(row1VisibleGet);
            this.yourParticularsInput.setFocusableInTouchMode(row1VisibleGet);
        }
        if ((dirtyFlags & 0x3000000000080L) != 0) {
            this.yourParticularsInput.setHint(viewStateHint1Get);
        }
        if ((dirtyFlags & 0x3000000200000L) != 0 && getBuildSdkInt() >= 3) {
            this.yourParticularsInput.setImeOptions(viewStateSpacing1Get);
        }
        if ((dirtyFlags & 0x3004000000000L) != 0) {
            TextViewBindingAdapter.setText(this.yourParticularsInput, firstValueGet);
        }
        // yourReferenceInput uses row3Visible (slot 18), hint3, spacing3 and thirdValue. These are
        // the last writes of the pass; changes that arrived during it are still set in
        // this.dirtyFlags for the next pass.
        if ((dirtyFlags & 0x3000000040000L) != 0) {
            this.yourReferenceInput.setEnabled(row3VisibleGet);
            this.yourReferenceInput.setFocusable(row3VisibleGet);
            this.yourReferenceInput.setFocusableInTouchMode(row3VisibleGet);
        }
        if ((dirtyFlags & 0x3000000002000L) != 0) {
            this.yourReferenceInput.setHint(viewStateHint3Get);
        }
        if ((dirtyFlags & 0x3002000000000L) != 0 && getBuildSdkInt() >= 3) {
            this.yourReferenceInput.setImeOptions(viewStateSpacing3Get);
        }
        if ((dirtyFlags & 0x3800000000000L) != 0) {
            TextViewBindingAdapter.setText(this.yourReferenceInput, thirdValueGet);
        }
    }
}
