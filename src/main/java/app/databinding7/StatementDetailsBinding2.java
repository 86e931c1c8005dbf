/*
 * Binds a statement-details layout to one StatementDetailsModel. The model's observable fields,
 * and those of its viewState, drive the views' text, hints, IME options, input filters, enabled
 * state and visibility. Each observable is registered under a local id from 0 to 47, and a change
 * to it sets bit n of mDirtyFlags through onFieldChange. Bit 48 marks a new model and bit 49 marks
 * a full invalidation. executeBindings takes and clears that mask under the lock, reads only the
 * observables whose bits are set, and then writes those values to views. Taps on three views reach
 * select, which forwards them to the view state.
 */
package app.databinding7;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import accountopening.ui.PositionClickListener;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

/**
 * Extends the layout binding that holds the view fields, and acts as the callback for the three
 * PositionClickListener instances it creates. All pending work is tracked in the single long
 * mDirtyFlags. Every read or write of that mask happens inside synchronized (this), so observable
 * callbacks, setters and the binding pass can run on different threads without losing bits.
 */
public final class StatementDetailsBinding2 extends StatementDetailsLayoutBinding implements PositionClickListener.PositionCallback {

    /**
     * Public entry point. mapBindings walks the inflated tree and returns an array of 46 slots.
     * Views carrying binding tags go to their tag index, and views whose ids appear in
     * sViewIndexes go to the index mapped there. That array is then handed to the private
     * constructor, which casts each slot to its view type.
     */
    public StatementDetailsBinding2(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent,
            rootView,
            mapBindings(bindingComponent, rootView, 46, null, sViewIndexes));
    }

    /**
     * Casts the mapped views into the superclass fields, keeps two extra rows locally, clears the
     * binding tags, links the root to this binding and builds the click listeners. It finishes
     * with invalidateAll so that the first binding pass writes every value and attaches the
     * listeners.
     */
    private StatementDetailsBinding2(final DataBindingComponent bindingComponent,
                                     final View root,
                                     final Object[] bindings) {
        // The slot numbers here must match the tag indexes in the layout. A view placed in a
        // different slot would cause a ClassCastException here, or a wrong view being bound. Slots
        // 0 to 29 are used by this call and the lines below.
        super(bindingComponent,
            root,
            (TableRow) bindings[3],
            (SGTextView) bindings[4],
            (SGBorderlessButtonAction) bindings[12],
            (SGBorderlessButtonAction) bindings[23],
            (SGTextView) bindings[29],
            (TableRow) bindings[28],
            (SGTextView) bindings[1],
            (TableLayout) bindings[2],
            (SGTextView) bindings[19],
            (TableRow) bindings[17],
            (EditTextWithClipboardPasteMonitoring) bindings[18],
            (TableRow) bindings[26],
            (TextInputEditText) bindings[27],
            (SGTextView) bindings[16],
            (TableRow) bindings[14],
            (EditTextWithClipboardPasteMonitoring) bindings[15],
            (SGTextView) bindings[22],
            (TableRow) bindings[20],
            (EditTextWithClipboardPasteMonitoring) bindings[21],
            (TableRow) bindings[8],
            (TextInputEditText) bindings[9],
            (TableRow) bindings[24],
            (TextInputEditText) bindings[25],
            (TableRow) bindings[6],
            (TextInputEditText) bindings[7],
            (TableRow) bindings[10],
            (TextInputEditText) bindings[11]);
        // initialize components
        headerRow.setTag(null);
        // The tags cleared here and on the lines around it are the binding tags that mapBindings
        // used to find each view. Clearing them leaves the views' tags free for other code once
        // the binding has been set up.
        titleText.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        subtitleText.setTag(null);
        detailRow.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slots 13 and 5 are rows that the superclass has no field for, so this class keeps them
        // itself. executeBindings toggles them together with their groups: detailsRow follows
        // detailsVisible and statementRow follows statementEnabled.
        this.detailsRow = (TableRow) bindings[13];
        this.detailsRow.setTag(null);
        this.statementRow = (TableRow) bindings[5];
        this.statementRow.setTag(null);
        amountText.setTag(null);
        detailTable.setTag(null);
        memoText.setTag(null);
        memoRow.setTag(null);
        memoInput.setTag(null);
        referenceRow.setTag(null);
        referenceInput.setTag(null);
        referenceText.setTag(null);
        dateRow.setTag(null);
        dateInput.setTag(null);
        dateText.setTag(null);
        payeeRow.setTag(null);
        payeeInput.setTag(null);
        amountRow.setTag(null);
        amountInput.setTag(null);
        typeRow.setTag(null);
        typeInput.setTag(null);
        codeRow.setTag(null);
        codeInput.setTag(null);
        noteRow.setTag(null);
        noteInput.setTag(null);
        // attach root view to the binding
        setRootTag(root);
        // listeners
        this.secondaryListener = new PositionClickListener(this, 3);
        // Each listener is given a number that select handles. The value 1, used by
        // amountListener, toggles the details. The value 2, used by primaryListener, cancels
        // edits. The value 3, used by secondaryListener, confirms edits. Changing a number here
        // changes which view-state action a tap on that view triggers.
        this.amountListener = new PositionClickListener(this, 1);
        this.primaryListener = new PositionClickListener(this, 2);

        // This runs last, after all view fields and listeners exist. It must come last because the
        // binding pass it schedules dereferences those fields.
        invalidateAll();
    }

    /**
     * Maps layout ids to slots 30 to 45 of the array that mapBindings fills. These views have ids
     * but no binding tags, so this table is how mapBindings places them. The table has to be
     * filled before the first constructor call. The static initialiser below guarantees that,
     * because it runs when the class loads.
     */
    @Nullable
    public static final SparseIntArray sViewIndexes = new SparseIntArray();

    static {
        // The sixteen entries take the slots 30 through 45 in order. Their count plus the 30
        // tagged slots gives the 46 passed to mapBindings. Adding an entry here means raising that
        // count as well.
        sViewIndexes.put(R.id.appearsAsLabel, 30);
        sViewIndexes.put(R.id.yourDetailsLabel, 31);
        sViewIndexes.put(R.id.yourParticularsLabel, 32);
        sViewIndexes.put(R.id.yourCodeLabel, 33);
        sViewIndexes.put(R.id.yourReferenceLabel, 34);
        sViewIndexes.put(R.id.copyDetailsButtonRow, 35);
        sViewIndexes.put(R.id.theirDetailsLabel, 36);
        sViewIndexes.put(R.id.theirParticularsLabel, 37);
        sViewIndexes.put(R.id.theirParticularsTextContainer, 38);
        sViewIndexes.put(R.id.theirCodeLabel, 39);
        sViewIndexes.put(R.id.theirCodeTextContainer, 40);
        sViewIndexes.put(R.id.theirReferenceLabel, 41);
        sViewIndexes.put(R.id.theirReferenceTextContainer, 42);
        sViewIndexes.put(R.id.copyTheirDetailsButtonRow, 43);
        sViewIndexes.put(R.id.yourNotesLabel, 44);
        sViewIndexes.put(R.id.theirNotesLabel, 45);
    }

    /**
     * Bits 0 to 47 each belong to one registered observable, bit 48 marks a model change and bit
     * 49 marks invalidateAll. The initial value of -1L has every bit set, but the constructor
     * replaces it through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Stored from slot 13. Its visibility is driven only by the model's detailsVisible, in the
     * same step as memoRow, dateRow and payeeRow.
     */
    @NonNull
    public final TableRow detailsRow;
    /**
     * Stored from slot 5. Its visibility is driven only by the model's statementEnabled, in the
     * same step as amountRow, codeRow and noteRow.
     */
    @NonNull
    public final TableRow statementRow;

    /**
     * Built with the number 3, so through select it ends in confirmEdits. It is attached to
     * secondaryButton during a pass in which bit 49 is set.
     */
    @Nullable public final PositionClickListener secondaryListener;

    /**
     * Dispatches a tap by its number. Each case reads the current model once and does nothing if
     * either the model or its viewState is null, so a tap before a model is set is ignored. A
     * number other than 1, 2 or 3 matches no case and is ignored too.
     */
    @Override
    public final void select(final int index) {
        switch (index) {
            case 1:
                // Copying the field into a local means a concurrent setStatementDetailsModel
                // cannot swap the model between the null check and the call.
                final StatementDetailsModel model1 = statementDetailsModel;
                if (model1 != null) {
                    final StatementDetailsModel.ViewState vs1 = model1.viewState;
                    if (vs1 != null) {
                        vs1.requestToggleDetails();
                    }
                }
                break;
            case 2:
                final StatementDetailsModel model2 = statementDetailsModel;
                if (model2 != null) {
                    final StatementDetailsModel.ViewState vs2 = model2.viewState;
                    if (vs2 != null) {
                        vs2.cancelEdits();
                    }
                }
                break;
            case 3:
                final StatementDetailsModel model3 = statementDetailsModel;
                if (model3 != null) {
                    final StatementDetailsModel.ViewState vs3 = model3.viewState;
                    if (vs3 != null) {
                        vs3.confirmEdits();
                    }
                }
                break;
        }
    }

    /**
     * Built with the number 1, so a tap ends in requestToggleDetails. It is attached to
     * amountText, which shows the model's buttonLabel.
     */
    @Nullable public final PositionClickListener amountListener;
    /**
     * Built with the number 2, so a tap ends in cancelEdits. It is attached to primaryButton,
     * whose visibility follows viewState.editEnabled.
     */
    @Nullable public final PositionClickListener primaryListener;

    /**
     * Replaces the bound model and schedules a rebind. Every read in executeBindings tests bit 48,
     * so a new model, or null, causes every observable to be re-read and re-registered against the
     * new instance.
     */
    @Override
    public final void setStatementDetailsModel(@Nullable final StatementDetailsModel statementDetailsModel) {
        // The field is written before the lock is taken. Only the dirty mask is guarded by the
        // synchronized block.
        this.statementDetailsModel = statementDetailsModel;
        synchronized (this) {
            // Bit 48, that is 1L << 48. It is ORed in so that bits already pending from observable
            // changes stay set.
            mDirtyFlags |= 0x1000000000000L;
        }
        // The id 4 is the same one that setVariable accepts for this model. Observers of the
        // binding are told that this property changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Runs in two phases. The first phase reads the observables whose dirty bits are set into
     * locals and updates their registrations. The second phase writes to each view only the
     * attributes whose bits were set. A value whose observable or model is null keeps its default
     * of null, false or 0, so the view is cleared, hidden or disabled rather than left showing
     * stale data.
     */
    @Override
    public final void executeBindings() {
        final long dirtyFlags;

        // The mask is copied and zeroed in one locked step. A change that arrives during the pass
        // sets a bit in the fresh mask and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // The model is read once, so that a model swapped mid-pass cannot mix values from two
        // models in one pass.
        final StatementDetailsModel model = statementDetailsModel;

        // These defaults are what reach the views when the model is null. For example, with no
        // model, memoInput gets null text and payeeInput ends up disabled.
        String memoInputValue = null;
        boolean payeeInputEnabled = false;
        boolean dateInputEnabled = false;
        String amountInputValue = null;
        int amountTextBackground = 0;
        boolean secondaryButtonVisible = false;
        String memoInputHint = null;
        int amountInputImeOptions = 0;
        String codeInputHint = null;
        String memoTextValue = null;
        String noteInputHint = null;
        boolean dateTextVisible = false;
        int payeeInputImeOptions = 0;
        String amountInputHint = null;
        int memoInputImeOptions = 0;
        int codeInputImeOptions = 0;
        boolean primaryButtonVisible = false;
        boolean memoTextVisible = false;
        String dateInputHint = null;
        int amountTextColour = 0;
        String payeeInputHint = null;
        String dateTextValue = null;
        int noteInputImeOptions = 0;
        int dateInputImeOptions = 0;
        Drawable amountTextDrawableEnd = null;
        boolean referenceTextVisible = false;
        String referenceTextValue = null;
        boolean detailRowVisible = false;
        boolean referenceTypeRowsVisible = false;
        boolean amountTextVisible = false;
        boolean statementRowsVisible = false;
        String dateInputValue = null;
        boolean noteInputEnabled = false;
        String typeInputValue = null;
        boolean detailTableVisible = false;
        boolean amountInputEnabled = false;
        boolean headerRowVisible = false;
        String titleTextValue = null;
        String amountTextValue = null;
        boolean memoInputEnabled = false;
        String referenceInputValue = null;
        InputFilter[] inputFilters = null;
        String codeInputValue = null;
        boolean detailsRowsVisible = false;
        String payeeInputValue = null;
        boolean codeInputEnabled = false;
        String subtitleTextValue = null;
        String noteInputValue = null;

        // Covers bits 0 through 49, which is every bit this class sets. A mask with only bits
        // above 49 would skip all reads and writes.
        if ((dirtyFlags & 0x3ffffffffffffL) != 0L) {
            // Each read tests the bit of its own observable together with bits 48 and 49. For
            // example, 0x3000000000002L is bit 1 plus 0x3000000000000L, so the model's fifthValue
            // is re-read when that field changes, when the model is replaced or after
            // invalidateAll.
            if ((dirtyFlags & 0x3000000000002L) != 0L) {
                final ObservableField<String> memoInputValueField = model != null ? model.fifthValue : null;
                // Registering under local id 1 means that a later change to this field calls
                // onFieldChange with id 1, which sets bit 1. When the model is null, passing null
                // drops the old registration, so a previous model's field no longer triggers
                // rebinds.
                updateRegistration(1, memoInputValueField);
                if (memoInputValueField != null) {
                    memoInputValue = memoInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3000000000010L) != 0L) {
                // Despite the field's name, this value controls whether payeeInput is enabled and
                // focusable, not the visibility of a row.
                final ObservableBoolean payeeInputEnabledField = model != null ? model.row6Visible : null;
                updateRegistration(4, payeeInputEnabledField);
                if (payeeInputEnabledField != null) {
                    payeeInputEnabled = payeeInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3000000000040L) != 0L) {
                // row4Visible controls whether dateInput is enabled. The same pattern pairs
                // row1Visible through row6Visible with one input each.
                final ObservableBoolean dateInputEnabledField = model != null ? model.row4Visible : null;
                updateRegistration(6, dateInputEnabledField);
                if (dateInputEnabledField != null) {
                    dateInputEnabled = dateInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3000000000200L) != 0L) {
                // secondValue becomes the text of amountInput. firstValue through sixthValue each
                // feed one of the six filtered inputs.
                final ObservableField<String> amountInputValueField = model != null ? model.secondValue : null;
                updateRegistration(9, amountInputValueField);
                if (amountInputValueField != null) {
                    amountInputValue = amountInputValueField.get();
                }
            }
            // observables held by the model's view state
            if ((dirtyFlags & 0x34d2d04fa61adL) != 0L) {
                // The mask for this group, 0x34d2d04fa61adL, is exactly bits 48 and 49 plus the 23
                // bits registered for viewState fields. When viewState is null, every read below
                // registers null, and every value in the group falls back to its default.
                final StatementDetailsModel.ViewState viewState = model != null ? model.viewState : null;
                if ((dirtyFlags & 0x3000000000001L) != 0L) {
                    final ObservableField<Integer> amountTextBackgroundField = viewState != null ? viewState.backgroundColor : null;
                    updateRegistration(0, amountTextBackgroundField);
                    // safeUnbox turns a null Integer into 0. With no view state, or an unset
                    // field, the background resource id is therefore 0.
                    amountTextBackground = ViewDataBinding.safeUnbox(amountTextBackgroundField != null ? amountTextBackgroundField.get() : null);
                }
                if ((dirtyFlags & 0x3000000000004L) != 0L) {
                    // confirmEnabled sets the visibility of secondaryButton, which is the button
                    // whose tap calls confirmEdits.
                    final ObservableBoolean secondaryButtonVisibleField = viewState != null ? viewState.confirmEnabled : null;
                    updateRegistration(2, secondaryButtonVisibleField);
                    if (secondaryButtonVisibleField != null) {
                        secondaryButtonVisible = secondaryButtonVisibleField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000008L) != 0L) {
                    // hint5 becomes memoInput's hint. Each hintN field pairs with the input whose
                    // rowNVisible and Nth value it also uses.
                    final ObservableField<String> memoInputHintField = viewState != null ? viewState.hint5 : null;
                    updateRegistration(3, memoInputHintField);
                    if (memoInputHintField != null) {
                        memoInputHint = memoInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000020L) != 0L) {
                    // spacing2 is passed to amountInput.setImeOptions as a plain int, so it must
                    // hold a valid EditorInfo IME option combination.
                    final ObservableInt amountInputImeOptionsField = viewState != null ? viewState.spacing2 : null;
                    updateRegistration(5, amountInputImeOptionsField);
                    if (amountInputImeOptionsField != null) {
                        amountInputImeOptions = amountInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000080L) != 0L) {
                    final ObservableField<String> codeInputHintField = viewState != null ? viewState.hint1 : null;
                    updateRegistration(7, codeInputHintField);
                    if (codeInputHintField != null) {
                        codeInputHint = codeInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000000100L) != 0L) {
                    // warning2 becomes the text of memoText, and warning2Shown, read below, sets
                    // that view's visibility. The two are tracked by separate bits, 8 and 23.
                    final ObservableField<String> memoTextValueField = viewState != null ? viewState.warning2 : null;
                    updateRegistration(8, memoTextValueField);
                    if (memoTextValueField != null) {
                        memoTextValue = memoTextValueField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000002000L) != 0L) {
                    final ObservableField<String> noteInputHintField = viewState != null ? viewState.hint3 : null;
                    updateRegistration(13, noteInputHintField);
                    if (noteInputHintField != null) {
                        noteInputHint = noteInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000004000L) != 0L) {
                    // warning3Shown sets the visibility of dateText, whose text comes from
                    // warning3 on bit 35.
                    final ObservableBoolean dateTextVisibleField = viewState != null ? viewState.warning3Shown : null;
                    updateRegistration(14, dateTextVisibleField);
                    if (dateTextVisibleField != null) {
                        dateTextVisible = dateTextVisibleField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000020000L) != 0L) {
                    final ObservableInt payeeInputImeOptionsField = viewState != null ? viewState.spacing6 : null;
                    updateRegistration(17, payeeInputImeOptionsField);
                    if (payeeInputImeOptionsField != null) {
                        payeeInputImeOptions = payeeInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000080000L) != 0L) {
                    final ObservableField<String> amountInputHintField = viewState != null ? viewState.hint2 : null;
                    updateRegistration(19, amountInputHintField);
                    if (amountInputHintField != null) {
                        amountInputHint = amountInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000100000L) != 0L) {
                    final ObservableInt memoInputImeOptionsField = viewState != null ? viewState.spacing5 : null;
                    updateRegistration(20, memoInputImeOptionsField);
                    if (memoInputImeOptionsField != null) {
                        memoInputImeOptions = memoInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000200000L) != 0L) {
                    final ObservableInt codeInputImeOptionsField = viewState != null ? viewState.spacing1 : null;
                    updateRegistration(21, codeInputImeOptionsField);
                    if (codeInputImeOptionsField != null) {
                        codeInputImeOptions = codeInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000400000L) != 0L) {
                    // editEnabled sets the visibility of primaryButton, whose tap calls
                    // cancelEdits through select.
                    final ObservableBoolean primaryButtonVisibleField = viewState != null ? viewState.editEnabled : null;
                    updateRegistration(22, primaryButtonVisibleField);
                    if (primaryButtonVisibleField != null) {
                        primaryButtonVisible = primaryButtonVisibleField.get();
                    }
                }
                if ((dirtyFlags & 0x3000000800000L) != 0L) {
                    final ObservableBoolean memoTextVisibleField = viewState != null ? viewState.warning2Shown : null;
                    updateRegistration(23, memoTextVisibleField);
                    if (memoTextVisibleField != null) {
                        memoTextVisible = memoTextVisibleField.get();
                    }
                }
                if ((dirtyFlags & 0x3000004000000L) != 0L) {
                    final ObservableField<String> dateInputHintField = viewState != null ? viewState.hint4 : null;
                    updateRegistration(26, dateInputHintField);
                    if (dateInputHintField != null) {
                        dateInputHint = dateInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000100000000L) != 0L) {
                    // textColor is handed to amountText's setTextColourResource in the second
                    // phase, while backgroundColor above becomes its background resource.
                    final ObservableInt amountTextColourField = viewState != null ? viewState.textColor : null;
                    updateRegistration(32, amountTextColourField);
                    if (amountTextColourField != null) {
                        amountTextColour = amountTextColourField.get();
                    }
                }
                if ((dirtyFlags & 0x3000400000000L) != 0L) {
                    final ObservableField<String> payeeInputHintField = viewState != null ? viewState.hint6 : null;
                    updateRegistration(34, payeeInputHintField);
                    if (payeeInputHintField != null) {
                        payeeInputHint = payeeInputHintField.get();
                    }
                }
                if ((dirtyFlags & 0x3000800000000L) != 0L) {
                    final ObservableField<String> dateTextValueField = viewState != null ? viewState.warning3 : null;
                    updateRegistration(35, dateTextValueField);
                    if (dateTextValueField != null) {
                        dateTextValue = dateTextValueField.get();
                    }
                }
                if ((dirtyFlags & 0x3002000000000L) != 0L) {
                    final ObservableInt noteInputImeOptionsField = viewState != null ? viewState.spacing3 : null;
                    updateRegistration(37, noteInputImeOptionsField);
                    if (noteInputImeOptionsField != null) {
                        noteInputImeOptions = noteInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3010000000000L) != 0L) {
                    final ObservableInt dateInputImeOptionsField = viewState != null ? viewState.spacing4 : null;
                    updateRegistration(40, dateInputImeOptionsField);
                    if (dateInputImeOptionsField != null) {
                        dateInputImeOptions = dateInputImeOptionsField.get();
                    }
                }
                if ((dirtyFlags & 0x3040000000000L) != 0L) {
                    // visibilityIcon becomes the end compound drawable of amountText. A null value
                    // reaches the adapter as null.
                    final ObservableField<Drawable> amountTextDrawableEndField = viewState != null ? viewState.visibilityIcon : null;
                    updateRegistration(42, amountTextDrawableEndField);
                    if (amountTextDrawableEndField != null) {
                        amountTextDrawableEnd = amountTextDrawableEndField.get();
                    }
                }
                if ((dirtyFlags & 0x3080000000000L) != 0L) {
                    // warning1Shown sets the visibility of referenceText, whose text comes from
                    // warning1 on bit 46.
                    final ObservableBoolean referenceTextVisibleField = viewState != null ? viewState.warning1Shown : null;
                    updateRegistration(43, referenceTextVisibleField);
                    if (referenceTextVisibleField != null) {
                        referenceTextVisible = referenceTextVisibleField.get();
                    }
                }
                if ((dirtyFlags & 0x3400000000000L) != 0L) {
                    final ObservableField<String> referenceTextValueField = viewState != null ? viewState.warning1 : null;
                    updateRegistration(46, referenceTextValueField);
                    if (referenceTextValueField != null) {
                        referenceTextValue = referenceTextValueField.get();
                    }
                }
            }
            if ((dirtyFlags & 0x3000000000400L) != 0L) {
                // Back at the model level, warningShown sets the visibility of detailRow.
                final ObservableBoolean detailRowVisibleField = model != null ? model.warningShown : null;
                updateRegistration(10, detailRowVisibleField);
                if (detailRowVisibleField != null) {
                    detailRowVisible = detailRowVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000000000800L) != 0L) {
                // allOptional sets the visibility of both referenceRow and typeRow in one step.
                final ObservableBoolean referenceTypeRowsVisibleField = model != null ? model.allOptional : null;
                updateRegistration(11, referenceTypeRowsVisibleField);
                if (referenceTypeRowsVisibleField != null) {
                    referenceTypeRowsVisible = referenceTypeRowsVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000000001000L) != 0L) {
                // enabled sets the visibility of amountText, not its enabled state.
                final ObservableBoolean amountTextVisibleField = model != null ? model.enabled : null;
                updateRegistration(12, amountTextVisibleField);
                if (amountTextVisibleField != null) {
                    amountTextVisible = amountTextVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000000008000L) != 0L) {
                // statementEnabled sets the visibility of four rows at once: statementRow,
                // amountRow, codeRow and noteRow.
                final ObservableBoolean statementRowsVisibleField = model != null ? model.statementEnabled : null;
                updateRegistration(15, statementRowsVisibleField);
                if (statementRowsVisibleField != null) {
                    statementRowsVisible = statementRowsVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000000010000L) != 0L) {
                final ObservableField<String> dateInputValueField = model != null ? model.fourthValue : null;
                updateRegistration(16, dateInputValueField);
                if (dateInputValueField != null) {
                    dateInputValue = dateInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3000000040000L) != 0L) {
                final ObservableBoolean noteInputEnabledField = model != null ? model.row3Visible : null;
                updateRegistration(18, noteInputEnabledField);
                if (noteInputEnabledField != null) {
                    noteInputEnabled = noteInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3000001000000L) != 0L) {
                final ObservableField<String> typeInputValueField = model != null ? model.seventhValue : null;
                updateRegistration(24, typeInputValueField);
                if (typeInputValueField != null) {
                    typeInputValue = typeInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3000002000000L) != 0L) {
                // detailsExpanded sets the visibility of the whole detailTable. Its tap handler,
                // through amountListener, is requestToggleDetails.
                final ObservableBoolean detailTableVisibleField = model != null ? model.detailsExpanded : null;
                updateRegistration(25, detailTableVisibleField);
                if (detailTableVisibleField != null) {
                    detailTableVisible = detailTableVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000008000000L) != 0L) {
                final ObservableBoolean amountInputEnabledField = model != null ? model.row2Visible : null;
                updateRegistration(27, amountInputEnabledField);
                if (amountInputEnabledField != null) {
                    amountInputEnabled = amountInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3000010000000L) != 0L) {
                // loading sets the visibility of headerRow.
                final ObservableBoolean headerRowVisibleField = model != null ? model.loading : null;
                updateRegistration(28, headerRowVisibleField);
                if (headerRowVisibleField != null) {
                    headerRowVisible = headerRowVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3000020000000L) != 0L) {
                // searchText becomes the text of titleText, and helperText further down becomes
                // subtitleText.
                final ObservableField<String> titleTextValueField = model != null ? model.searchText : null;
                updateRegistration(29, titleTextValueField);
                if (titleTextValueField != null) {
                    titleTextValue = titleTextValueField.get();
                }
            }
            if ((dirtyFlags & 0x3000040000000L) != 0L) {
                // buttonLabel becomes the text of amountText, the same view that carries
                // amountListener.
                final ObservableField<String> amountTextValueField = model != null ? model.buttonLabel : null;
                updateRegistration(30, amountTextValueField);
                if (amountTextValueField != null) {
                    amountTextValue = amountTextValueField.get();
                }
            }
            if ((dirtyFlags & 0x3000080000000L) != 0L) {
                final ObservableBoolean memoInputEnabledField = model != null ? model.row5Visible : null;
                updateRegistration(31, memoInputEnabledField);
                if (memoInputEnabledField != null) {
                    memoInputEnabled = memoInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3000200000000L) != 0L) {
                final ObservableField<String> referenceInputValueField = model != null ? model.eighthValue : null;
                updateRegistration(33, referenceInputValueField);
                if (referenceInputValueField != null) {
                    referenceInputValue = referenceInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3001000000000L) != 0L) {
                // The field is used as a raw type and its value is cast. A value that is not an
                // InputFilter[] throws ClassCastException here, while a null value leaves
                // inputFilters null.
                final ObservableField inputFiltersField = model != null ? model.inputFilters : null;
                updateRegistration(36, inputFiltersField);
                if (inputFiltersField != null) {
                    inputFilters = (InputFilter[]) inputFiltersField.get();
                }
            }
            if ((dirtyFlags & 0x3004000000000L) != 0L) {
                final ObservableField<String> codeInputValueField = model != null ? model.firstValue : null;
                updateRegistration(38, codeInputValueField);
                if (codeInputValueField != null) {
                    codeInputValue = codeInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3008000000000L) != 0L) {
                // detailsVisible sets the visibility of detailsRow, memoRow, dateRow and payeeRow
                // together.
                final ObservableBoolean detailsRowsVisibleField = model != null ? model.detailsVisible : null;
                updateRegistration(39, detailsRowsVisibleField);
                if (detailsRowsVisibleField != null) {
                    detailsRowsVisible = detailsRowsVisibleField.get();
                }
            }
            if ((dirtyFlags & 0x3020000000000L) != 0L) {
                final ObservableField<String> payeeInputValueField = model != null ? model.sixthValue : null;
                updateRegistration(41, payeeInputValueField);
                if (payeeInputValueField != null) {
                    payeeInputValue = payeeInputValueField.get();
                }
            }
            if ((dirtyFlags & 0x3100000000000L) != 0L) {
                // row1Visible controls whether codeInput is enabled. firstValue, on bit 38,
                // supplies the text of the same input.
                final ObservableBoolean codeInputEnabledField = model != null ? model.row1Visible : null;
                updateRegistration(44, codeInputEnabledField);
                if (codeInputEnabledField != null) {
                    codeInputEnabled = codeInputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x3200000000000L) != 0L) {
                final ObservableField<String> subtitleTextValueField = model != null ? model.helperText : null;
                updateRegistration(45, subtitleTextValueField);
                if (subtitleTextValueField != null) {
                    subtitleTextValue = subtitleTextValueField.get();
                }
            }
            if ((dirtyFlags & 0x3800000000000L) != 0L) {
                // thirdValue becomes noteInput's text. Bit 47 is the highest observable bit, so
                // this mask is 0x3800000000000L.
                final ObservableField<String> noteInputValueField = model != null ? model.thirdValue : null;
                updateRegistration(47, noteInputValueField);
                if (noteInputValueField != null) {
                    noteInputValue = noteInputValueField.get();
                }
            }
        }

        // Second phase. Each write below repeats the mask used for its read, so a view is touched
        // only when the value it shows may have changed.
        if ((dirtyFlags & 0x3000010000000L) != 0L) {
            ViewBindingAdapters.setVisible(this.headerRow, headerRowVisible);
        }
        if ((dirtyFlags & 0x3000020000000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x3000000400000L) != 0L) {
            ViewBindingAdapters.setVisible(this.primaryButton, primaryButtonVisible);
        }
        // Only bit 49 is tested here, and among the methods shown only invalidateAll sets it. A
        // new model therefore does not reattach the listeners, which is not needed because they
        // call back through select and read the current model on each tap.
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryListener);
            this.secondaryButton.setOnClickListener(this.secondaryListener);
            this.amountText.setOnClickListener(this.amountListener);
        }
        if ((dirtyFlags & 0x3000000000004L) != 0L) {
            ViewBindingAdapters.setVisible(this.secondaryButton, secondaryButtonVisible);
        }
        if ((dirtyFlags & 0x3200000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }
        if ((dirtyFlags & 0x3000000000400L) != 0L) {
            ViewBindingAdapters.setVisible(this.detailRow, detailRowVisible);
        }
        // One flag drives four rows. Changing the layout's grouping means editing this block and
        // the one for statementRowsVisible.
        if ((dirtyFlags & 0x3008000000000L) != 0L) {
            ViewBindingAdapters.setVisible(this.detailsRow, detailsRowsVisible);
            ViewBindingAdapters.setVisible(this.memoRow, detailsRowsVisible);
            ViewBindingAdapters.setVisible(this.dateRow, detailsRowsVisible);
            ViewBindingAdapters.setVisible(this.payeeRow, detailsRowsVisible);
        }
        if ((dirtyFlags & 0x3000000008000L) != 0L) {
            ViewBindingAdapters.setVisible(this.statementRow, statementRowsVisible);
            ViewBindingAdapters.setVisible(this.amountRow, statementRowsVisible);
            ViewBindingAdapters.setVisible(this.codeRow, statementRowsVisible);
            ViewBindingAdapters.setVisible(this.noteRow, statementRowsVisible);
        }
        if ((dirtyFlags & 0x3000000000001L) != 0L) {
            // Resource id 0 clears the background, which is what a missing view state produces
            // through safeUnbox.
            this.amountText.setBackgroundResource(amountTextBackground);
        }
        if ((dirtyFlags & 0x3040000000000L) != 0L) {
            // The drawable is reapplied only when bit 42, 48 or 49 is set, so other amountText
            // updates leave it in place.
            TextViewBindingAdapter.setDrawableEnd(this.amountText, amountTextDrawableEnd);
        }
        if ((dirtyFlags & 0x3000040000000L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, amountTextValue);
        }
        if ((dirtyFlags & 0x3000100000000L) != 0L) {
            // This runs before the visibility call on amountText. The colour is applied even while
            // the view is hidden.
            this.amountText.setTextColourResource(amountTextColour);
        }
        if ((dirtyFlags & 0x3000000001000L) != 0L) {
            ViewBindingAdapters.setVisible(this.amountText, amountTextVisible);
        }
        if ((dirtyFlags & 0x3000002000000L) != 0L) {
            ViewBindingAdapters.setVisible(this.detailTable, detailTableVisible);
        }
        if ((dirtyFlags & 0x3000000000100L) != 0L) {
            TextViewBindingAdapter.setText(this.memoText, memoTextValue);
        }
        if ((dirtyFlags & 0x3000000800000L) != 0L) {
            ViewBindingAdapters.setVisible(this.memoText, memoTextVisible);
        }
        // Setting enabled, focusable and focusable-in-touch-mode together keeps a disabled field
        // from taking focus by keyboard or by touch. The same triple is used for each of the six
        // row inputs.
        if ((dirtyFlags & 0x3000080000000L) != 0L) {
            this.memoInput.setEnabled(memoInputEnabled);
            this.memoInput.setFocusable(memoInputEnabled);
            this.memoInput.setFocusableInTouchMode(memoInputEnabled);
        }
        if ((dirtyFlags & 0x3000000000008L) != 0L) {
            this.memoInput.setHint(memoInputHint);
        }
        // IME options are applied only when the build SDK int reported by ViewDataBinding is at
        // least 3. The same test guards every setImeOptions call below.
        if ((dirtyFlags & 0x3000000100000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.memoInput.setImeOptions(memoInputImeOptions);
        }
        if ((dirtyFlags & 0x3000000000002L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // what it already shows. This avoids resetting the cursor in a field being edited.
            TextViewBindingAdapter.setText(this.memoInput, memoInputValue);
        }
        if ((dirtyFlags & 0x3001000000000L) != 0L) {
            // One filter array is shared by the six inputs with rowNVisible flags. referenceInput
            // and typeInput are left out and never get filters from this binding.
            ViewBindingAdapters.bindFilters(this.memoInput, inputFilters);
            ViewBindingAdapters.bindFilters(this.dateInput, inputFilters);
            ViewBindingAdapters.bindFilters(this.payeeInput, inputFilters);
            ViewBindingAdapters.bindFilters(this.amountInput, inputFilters);
            ViewBindingAdapters.bindFilters(this.codeInput, inputFilters);
            ViewBindingAdapters.bindFilters(this.noteInput, inputFilters);
        }
        // Both rows follow allOptional. They hold the two inputs that receive text only, with no
        // hint, IME or enabled binding.
        if ((dirtyFlags & 0x3000000000800L) != 0L) {
            ViewBindingAdapters.setVisible(this.referenceRow, referenceTypeRowsVisible);
            ViewBindingAdapters.setVisible(this.typeRow, referenceTypeRowsVisible);
        }
        // eighthValue is the only binding on referenceInput, and seventhValue, further down, is
        // the only one on typeInput.
        if ((dirtyFlags & 0x3000200000000L) != 0L) {
            TextViewBindingAdapter.setText(this.referenceInput, referenceInputValue);
        }
        if ((dirtyFlags & 0x3400000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.referenceText, referenceTextValue);
        }
        if ((dirtyFlags & 0x3080000000000L) != 0L) {
            ViewBindingAdapters.setVisible(this.referenceText, referenceTextVisible);
        }
        // dateInput's enabled and focusable state follows row4Visible from bit 6.
        if ((dirtyFlags & 0x3000000000040L) != 0L) {
            this.dateInput.setEnabled(dateInputEnabled);
            this.dateInput.setFocusable(dateInputEnabled);
            this.dateInput.setFocusableInTouchMode(dateInputEnabled);
        }
        // hint4 arrives on bit 26, a bit separate from the input's text and enabled bits.
        if ((dirtyFlags & 0x3000004000000L) != 0L) {
            this.dateInput.setHint(dateInputHint);
        }
        if ((dirtyFlags & 0x3010000000000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.dateInput.setImeOptions(dateInputImeOptions);
        }
        if ((dirtyFlags & 0x3000000010000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateInput, dateInputValue);
        }
        if ((dirtyFlags & 0x3000800000000L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateTextValue);
        }
        if ((dirtyFlags & 0x3000000004000L) != 0L) {
            ViewBindingAdapters.setVisible(this.dateText, dateTextVisible);
        }
        // payeeInput follows row6Visible from bit 4. Its hint comes from hint6, its IME options
        // from spacing6 and its text from sixthValue.
        if ((dirtyFlags & 0x3000000000010L) != 0L) {
            this.payeeInput.setEnabled(payeeInputEnabled);
            this.payeeInput.setFocusable(payeeInputEnabled);
            this.payeeInput.setFocusableInTouchMode(payeeInputEnabled);
        }
        if ((dirtyFlags & 0x3000400000000L) != 0L) {
            this.payeeInput.setHint(payeeInputHint);
        }
        if ((dirtyFlags & 0x3000000020000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.payeeInput.setImeOptions(payeeInputImeOptions);
        }
        if ((dirtyFlags & 0x3020000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.payeeInput, payeeInputValue);
        }
        // amountInput follows row2Visible from bit 27, with hint2, spacing2 and secondValue.
        if ((dirtyFlags & 0x3000008000000L) != 0L) {
            this.amountInput.setEnabled(amountInputEnabled);
            this.amountInput.setFocusable(amountInputEnabled);
            this.amountInput.setFocusableInTouchMode(amountInputEnabled);
        }
        if ((dirtyFlags & 0x3000000080000L) != 0L) {
            this.amountInput.setHint(amountInputHint);
        }
        if ((dirtyFlags & 0x3000000000020L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.amountInput.setImeOptions(amountInputImeOptions);
        }
        if ((dirtyFlags & 0x3000000000200L) != 0L) {
            TextViewBindingAdapter.setText(this.amountInput, amountInputValue);
        }
        // Text only, and never filtered, matching how referenceInput is bound.
        if ((dirtyFlags & 0x3000001000000L) != 0L) {
            TextViewBindingAdapter.setText(this.typeInput, typeInputValue);
        }
        // codeInput follows row1Visible from bit 44, with hint1, spacing1 and firstValue.
        if ((dirtyFlags & 0x3100000000000L) != 0L) {
            this.codeInput.setEnabled(codeInputEnabled);
            this.codeInput.setFocusable(codeInputEnabled);
            this.codeInput.setFocusableInTouchMode(codeInputEnabled);
        }
        if ((dirtyFlags & 0x3000000000080L) != 0L) {
            this.codeInput.setHint(codeInputHint);
        }
        if ((dirtyFlags & 0x3000000200000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.codeInput.setImeOptions(codeInputImeOptions);
        }
        if ((dirtyFlags & 0x3004000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.codeInput, codeInputValue);
        }
        // noteInput follows row3Visible from bit 18, with hint3, spacing3 and thirdValue. It is
        // the last of the six filtered inputs.
        if ((dirtyFlags & 0x3000000040000L) != 0L) {
            this.noteInput.setEnabled(noteInputEnabled);
            this.noteInput.setFocusable(noteInputEnabled);
            this.noteInput.setFocusableInTouchMode(noteInputEnabled);
        }
        if ((dirtyFlags & 0x3000000002000L) != 0L) {
            this.noteInput.setHint(noteInputHint);
        }
        if ((dirtyFlags & 0x3002000000000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.noteInput.setImeOptions(noteInputImeOptions);
        }
        if ((dirtyFlags & 0x3800000000000L) != 0L) {
            TextViewBindingAdapter.setText(this.noteInput, noteInputValue);
        }
    }

    /**
     * Marks the binding for a full pass and schedules it. Bit 49 is part of every read and write
     * mask, so the next executeBindings re-reads all observables and also attaches the click
     * listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR. Any pending observable bits are replaced, which
            // loses nothing because bit 49 already covers them.
            mDirtyFlags = 0x2000000000000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is set, including bits 48 and 49. This class checks no child
     * bindings, so the mask alone decides the answer.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 4, the StatementDetailsModel. Any other id returns false, telling
     * the caller the variable is not part of this layout. A value of the wrong type for id 4
     * throws ClassCastException at the cast.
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

    // Each registered observable marks its own dirty bit when its value changes.
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id n sets bit 1L << n, for n from 0 to 47. For example, amountInput's text field
        // registered under 9 sets 0x200L, which the 0x3000000000200L test in executeBindings picks
        // up on the next pass.
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, the whole-value change that observable fields report, marks the
                // binding dirty. Any other fieldId returns false and leaves the mask untouched.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    // Returning true tells the data binding framework that this change needs a
                    // rebind, so it schedules executeBindings.
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                    return true;
                }
                return false;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                return false;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                return false;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                    return true;
                }
                return false;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                    return true;
                }
                return false;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                    return true;
                }
                return false;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                    return true;
                }
                return false;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                    return true;
                }
                return false;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                    return true;
                }
                return false;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                    return true;
                }
                return false;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                    }
                    return true;
                }
                return false;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                    }
                    return true;
                }
                return false;
            case 24:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000L;
                    }
                    return true;
                }
                return false;
            case 25:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000L;
                    }
                    return true;
                }
                return false;
            case 26:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000L;
                    }
                    return true;
                }
                return false;
            case 27:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000L;
                    }
                    return true;
                }
                return false;
            case 28:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000000L;
                    }
                    return true;
                }
                return false;
            case 29:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000000L;
                    }
                    return true;
                }
                return false;
            case 30:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000000L;
                    }
                    return true;
                }
                return false;
            case 31:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000000L;
                    }
                    return true;
                }
                return false;
            case 32:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000000L;
                    }
                    return true;
                }
                return false;
            case 33:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000000L;
                    }
                    return true;
                }
                return false;
            case 34:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000000L;
                    }
                    return true;
                }
                return false;
            case 35:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000000L;
                    }
                    return true;
                }
                return false;
            case 36:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000000000L;
                    }
                    return true;
                }
                return false;
            case 37:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000000000L;
                    }
                    return true;
                }
                return false;
            case 38:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000000000L;
                    }
                    return true;
                }
                return false;
            case 39:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000000000L;
                    }
                    return true;
                }
                return false;
            case 40:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000000000L;
                    }
                    return true;
                }
                return false;
            case 41:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000000000L;
                    }
                    return true;
                }
                return false;
            case 42:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000000000L;
                    }
                    return true;
                }
                return false;
            case 43:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000000000L;
                    }
                    return true;
                }
                return false;
            case 44:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000000000L;
                    }
                    return true;
                }
                return false;
            case 45:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000000000L;
                    }
                    return true;
                }
                return false;
            case 46:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000000000L;
                    }
                    return true;
                }
                return false;
            // Id 47 is the highest registration. A new observable would need id 48 or above, which
            // collides with the model and invalidation bits unless those move.
            case 47:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000000000L;
                    }
                    return true;
                }
                return false;
        }
        // An id with no case, outside 0 to 47, is not one of this binding's registrations, so
        // nothing is marked and no rebind is requested.
        return false;
    }

}
