/*
 * Binds the views of a transaction details screen to a TransactionDetailsViewModel. The
 * constructor gathers the layout's views into fields, and each later pass copies cell models,
 * texts and visibility flags from the view model's formCells onto those views. Progress is tracked
 * in the 21-bit dirtyFlags mask: bits 0 to 18 stand for the observables registered under the same
 * local ids, bit 19 for the view model itself and bit 20 for a full rebind. setViewModel,
 * invalidateAll and the field-change handlers only set bits and ask for a rebind. executeBindings
 * then takes and clears the mask, re-reads only the values whose bits are set and writes them to
 * the matching views. Within this class, every read or write of dirtyFlags after construction runs
 * under the binding's own monitor, so bits raised during a pass survive for the next one.
 */
package app.transactiondetails.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.transaction.detail.TransactionDetailsViewModel;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel;
import nz.co.belretro.droidbanking.features.paymentdetails.ui.PaymentDetailsStatusPanel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeA;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.three.SGCellBaseDataThreeAModel;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoD;
import nz.co.belretro.droidbanking.styleguide.cells.basedata.two.SGCellBaseDataTwoDModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormView;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * The base class receives 16 of the views (forms, layouts, the scroll view and the status panel)
 * and supplies the viewModel field read here. The class implements ClickHandler so that a
 * BindingClickListener can be built around this instance.
 */
public final class PaymentDetailsBinding extends PaymentDetailsBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array, so that
     * mapBindings can place those views too; the static block below fills it once.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    /* flag mapping
        flag 0 (0x1L): viewModel.formCells.referenceSelected
        flag 1 (0x2L): viewModel.formCells.amountSummaryEnabled
        flag 2 (0x4L): viewModel.formCells.detailValue
        flag 3 (0x8L): viewModel.formCells.rateSelected
        flag 4 (0x10L): viewModel.formCells.amountSummarySelected
        flag 5 (0x20L): viewModel.formCells.rateVisible
        flag 6 (0x40L): viewModel.formCells.amountSummaryVisible
        flag 7 (0x80L): viewModel.formCells.noteVisible
        flag 8 (0x100L): viewModel.formCells.reasonCellModel
        flag 9 (0x200L): viewModel.formCells.detailLabel
        flag 10 (0x400L): viewModel.formCells.pendingSelected
        flag 11 (0x800L): viewModel.formCells.anyDetailVisible
        flag 12 (0x1000L): viewModel.formCells.extraVisible
        flag 13 (0x2000L): viewModel.formCells.accountSelected
        flag 14 (0x4000L): viewModel.formCells.amountVisible
        flag 15 (0x8000L): viewModel.formCells.reasonVisible
        flag 16 (0x10000L): viewModel.formCells.feeSelected
        flag 17 (0x20000L): viewModel.formCells.convertedSelected
        flag 18 (0x40000L): viewModel.formCells.detailIcon
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): full rebind
    flag mapping end
    */
    public long dirtyFlags = -1L;

    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;
    @NonNull
    public final SGCellFormView amountCell;
    @NonNull
    public final SGCellFormView dateCell;
    @NonNull
    public final SGCellFormView referenceCell;
    @NonNull
    public final SGCellFormView payeeCell;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    @NonNull
    public final SGTextView statusText;
    @NonNull
    public final SGCellBaseDataThreeA feeDataCellThreeA;
    @NonNull
    public final SGCellBaseDataTwoD feeDataCellTwoD;
    @NonNull
    public final SGCellBaseDataThreeA totalDataCellThreeA;
    @NonNull
    public final SGCellBaseDataTwoD totalDataCellTwoD;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final SGTextView detailsLabel;
    @NonNull
    public final SGCellBaseDataTwoD cellOne;
    @NonNull
    public final SGCellBaseDataTwoD cellTwo;
    @NonNull
    public final SGCellBaseDataTwoD cellThree;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final SGTextView infoLabel;
    @NonNull
    public final SGCellBaseDataTwoD cellFour;
    @NonNull
    public final SGCellBaseDataTwoD cellFive;
    @NonNull
    public final SGCellBaseDataTwoD cellSix;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final SGTextView noteLabel;
    @NonNull
    public final SGCellBaseDataTwoD cellSeven;
    @NonNull
    public final RelativeLayout buttonContainer;
    @NonNull
    public final SGTextView actionLabel;
    @NonNull
    public final SGSecondaryButtonGo secondaryButton;
    @NonNull
    public final View dividerFour;
    /**
     * The single click listener, built in the constructor with id 1; it is attached to
     * secondaryButton only on a pass that carries the full-rebind bit.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // Slots 46 and 47 lie above the highest slot stored in a field, 45, and the array size of
        // 48 passed to mapBindings must stay larger than both.
        idIndexMap.put(nz.co.belretro.droidbanking.transactions.R.id.pendingIcon, 46);
        idIndexMap.put(nz.co.belretro.droidbanking.transactions.R.id.pendingTitle, 47);
    }

    /**
     * Scans the inflated hierarchy once into a 48-entry array and hands it to the private
     * constructor, which casts each slot to its expected type. A layout whose view at some slot
     * has a different type fails with ClassCastException.
     */
    public PaymentDetailsBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 48, null, idIndexMap));
    }

    private PaymentDetailsBinding(@NonNull View view, @Nullable DataBindingComponent component, Object[] bindings) {
        // The base class gets its views first, so its fields exist before their tags are cleared
        // further down.
        super(component, view,
                (LinearLayout) bindings[1],
                (ScrollView) bindings[0],
                (SGCellFormView) bindings[4],
                (SGCellFormView) bindings[10],
                (SGCellFormView) bindings[5],
                (SGCellFormView) bindings[2],
                (LinearLayout) bindings[22],
                (SGCellFormView) bindings[7],
                (SGCellFormView) bindings[9],
                (SGCellFormView) bindings[14],
                (SGCellFormView) bindings[13],
                (SGCellFormView) bindings[15],
                (PaymentDetailsStatusPanel) bindings[21],
                (SGCellFormView) bindings[6],
                (SGCellFormView) bindings[11],
                (SGCellFormView) bindings[3]);
        AppCompatImageView pendingIcon = (AppCompatImageView) bindings[46];
        SGTextView pendingTitle = (SGTextView) bindings[47];
        // Each view's tag is cleared once the view is held in a field, removing the marker the
        // binding layout placed there.
        this.detailsLayout.setTag(null);
        this.scrollView.setTag(null);
        this.bankForm.setTag(null);
        this.currencyForm.setTag(null);
        this.accountForm.setTag(null);
        this.senderForm.setTag(null);
        this.separatorTop = (View) bindings[12];
        this.separatorTop.setTag(null);
        this.separatorBottom = (View) bindings[16];
        this.separatorBottom.setTag(null);
        this.amountCell = (SGCellFormView) bindings[17];
        this.amountCell.setTag(null);
        this.dateCell = (SGCellFormView) bindings[18];
        this.dateCell.setTag(null);
        this.referenceCell = (SGCellFormView) bindings[19];
        this.referenceCell.setTag(null);
        this.payeeCell = (SGCellFormView) bindings[20];
        this.payeeCell.setTag(null);
        this.titleText = (SGTextView) bindings[23];
        this.titleText.setTag(null);
        this.subtitleText = (SGTextView) bindings[24];
        this.subtitleText.setTag(null);
        this.statusText = (SGTextView) bindings[25];
        this.statusText.setTag(null);
        this.feeDataCellThreeA = (SGCellBaseDataThreeA) bindings[26];
        this.feeDataCellThreeA.setTag(null);
        this.feeDataCellTwoD = (SGCellBaseDataTwoD) bindings[27];
        this.feeDataCellTwoD.setTag(null);
        this.totalDataCellThreeA = (SGCellBaseDataThreeA) bindings[28];
        this.totalDataCellThreeA.setTag(null);
        this.totalDataCellTwoD = (SGCellBaseDataTwoD) bindings[29];
        this.totalDataCellTwoD.setTag(null);
        this.dividerOne = (View) bindings[30];
        this.dividerOne.setTag(null);
        this.detailsLabel = (SGTextView) bindings[31];
        this.detailsLabel.setTag(null);
        this.cellOne = (SGCellBaseDataTwoD) bindings[32];
        this.cellOne.setTag(null);
        this.cellTwo = (SGCellBaseDataTwoD) bindings[33];
        this.cellTwo.setTag(null);
        this.cellThree = (SGCellBaseDataTwoD) bindings[34];
        this.cellThree.setTag(null);
        this.dividerTwo = (View) bindings[35];
        this.dividerTwo.setTag(null);
        this.infoLabel = (SGTextView) bindings[36];
        this.infoLabel.setTag(null);
        this.cellFour = (SGCellBaseDataTwoD) bindings[37];
        this.cellFour.setTag(null);
        this.cellFive = (SGCellBaseDataTwoD) bindings[38];
        this.cellFive.setTag(null);
        this.cellSix = (SGCellBaseDataTwoD) bindings[39];
        this.cellSix.setTag(null);
        this.dividerThree = (View) bindings[40];
        this.dividerThree.setTag(null);
        this.noteLabel = (SGTextView) bindings[41];
        this.noteLabel.setTag(null);
        this.cellSeven = (SGCellBaseDataTwoD) bindings[42];
        this.cellSeven.setTag(null);
        this.buttonContainer = (RelativeLayout) bindings[43];
        this.buttonContainer.setTag(null);
        this.actionLabel = (SGTextView) bindings[44];
        this.actionLabel.setTag(null);
        this.secondaryButton = (SGSecondaryButtonGo) bindings[45];
        this.secondaryButton.setTag(null);
        this.dividerFour = (View) bindings[8];
        this.dividerFour.setTag(null);
        this.pendingLayout.setTag(null);
        this.statusForm.setTag(null);
        this.amountForm.setTag(null);
        this.noteForm.setTag(null);
        this.purposeForm.setTag(null);
        this.feeForm.setTag(null);
        this.statusPanel.setTag(null);
        this.beneficiaryForm.setTag(null);
        this.referenceForm.setTag(null);
        this.payeeForm.setTag(null);
        // Links the root view back to this binding so that later lookups on that view can find it.
        setRootTag(view);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // invalidateAll replaces whatever dirtyFlags held with the full-rebind bit 0x100000 and
        // requests a pass. The first executeBindings therefore runs every section, with viewModel
        // still null unless it was set before that pass.
        invalidateAll();
    }

    @NonNull
    public static PaymentDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates transaction_details_item_fragment with the default DataBindingComponent and
        // returns the binding for it. With attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.transactions.R.layout.transaction_details_item_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public final void onClick(int sourceId) {}

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as the writers makes a bit set on another thread visible
        // here.
        synchronized (this) {
            // The result stays true from construction until the first pass, and again after any
            // field or view model change that has not yet been bound.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Any bits that were set individually are discarded. Afterwards the mask is exactly
        // 0x100000, which every section mask contains, so the next pass redoes all reads, all
        // registrations and the click listener.
        synchronized (this) {
            dirtyFlags = 0x100000L;
        }
        // Called outside the lock; it schedules executeBindings, which takes the lock itself.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only id this binding accepts, the same id that setViewModel passes
        // to notifyPropertyChanged. Any other id returns false and leaves all state unchanged. A
        // non-null value of another type fails the cast with ClassCastException.
        if (6 == variableId) {
            setViewModel((TransactionDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable TransactionDetailsViewModel viewModel) {
        // The reference is stored before bit 19 is raised, so any pass triggered by the flag reads
        // the new model. Null is accepted: the next pass then gives every bound view a null model,
        // null text or a false flag, except the two negated flags, which become true.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 19 (0x80000) is part of every section mask, so the next pass re-reads all
            // formCells getters and re-registers every observable against the new objects.
            dirtyFlags |= 0x80000L;
        }
        // Tells listeners on this binding that variable 6 changed, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. The
        // casts rely on that order: slots 2, 8, 9 and 18 hold ObservableField<String> and all
        // others ObservableBoolean. Renumbering one side without the other breaks the casts. Ids
        // outside 0 to 18 return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormCellsReferenceSelectedField((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFormCellsAmountSummaryEnabledField((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFormCellsDetailValue((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelFormCellsRateSelectedField((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFormCellsAmountSummarySelectedField((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelFormCellsRateVisibleField((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelFormCellsAmountSummaryVisibleField((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelFormCellsNoteVisibleField((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelFormCellsReasonCellModel((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelFormCellsDetailLabel((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelFormCellsPendingSelectedField((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelFormCellsAnyDetailVisibleField((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelFormCellsExtraVisibleField((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelFormCellsAccountSelectedField((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelFormCellsAmountVisibleField((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelFormCellsReasonVisibleField((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewModelFormCellsFeeSelectedField((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelFormCellsConvertedSelectedField((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelFormCellsDetailIcon((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler follows one pattern. A fieldId of 0 means the whole observable changed, so the
     * handler ORs its own bit (here bit 0, 0x1) into dirtyFlags and returns true. Any other
     * fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelFormCellsReferenceSelectedField(ObservableBoolean ViewModelFormCellsReferenceSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2), matched by the mask 0x180002 in executeBindings.
     */
    private boolean onChangeViewModelFormCellsAmountSummaryEnabledField(ObservableBoolean ViewModelFormCellsAmountSummaryEnabledField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) for the string field, matched by 0x180004.
     */
    private boolean onChangeViewModelFormCellsDetailValue(ObservableField<String> ViewModelFormCellsDetailValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8), matched by 0x180008.
     */
    private boolean onChangeViewModelFormCellsRateSelectedField(ObservableBoolean ViewModelFormCellsRateSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10), matched by 0x180010; that block also produces the negated flag.
     */
    private boolean onChangeViewModelFormCellsAmountSummarySelectedField(ObservableBoolean ViewModelFormCellsAmountSummarySelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20), matched by 0x180020.
     */
    private boolean onChangeViewModelFormCellsRateVisibleField(ObservableBoolean ViewModelFormCellsRateVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40), matched by 0x180040; that block also produces a negated flag.
     */
    private boolean onChangeViewModelFormCellsAmountSummaryVisibleField(ObservableBoolean ViewModelFormCellsAmountSummaryVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80), matched by 0x180080.
     */
    private boolean onChangeViewModelFormCellsNoteVisibleField(ObservableBoolean ViewModelFormCellsNoteVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) for a string field, matched by 0x180100.
     */
    private boolean onChangeViewModelFormCellsReasonCellModel(ObservableField<String> ViewModelFormCellsReasonCellModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) for a string field, matched by 0x180200.
     */
    private boolean onChangeViewModelFormCellsDetailLabel(ObservableField<String> ViewModelFormCellsDetailLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400), matched by 0x180400, which sets both detailsLayout and pendingLayout.
     */
    private boolean onChangeViewModelFormCellsPendingSelectedField(ObservableBoolean ViewModelFormCellsPendingSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800), matched by 0x180800.
     */
    private boolean onChangeViewModelFormCellsAnyDetailVisibleField(ObservableBoolean ViewModelFormCellsAnyDetailVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000), matched by 0x181000.
     */
    private boolean onChangeViewModelFormCellsExtraVisibleField(ObservableBoolean ViewModelFormCellsExtraVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000), matched by 0x182000.
     */
    private boolean onChangeViewModelFormCellsAccountSelectedField(ObservableBoolean ViewModelFormCellsAccountSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000), matched by 0x184000.
     */
    private boolean onChangeViewModelFormCellsAmountVisibleField(ObservableBoolean ViewModelFormCellsAmountVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000), matched by 0x188000.
     */
    private boolean onChangeViewModelFormCellsReasonVisibleField(ObservableBoolean ViewModelFormCellsReasonVisibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000), matched by 0x190000.
     */
    private boolean onChangeViewModelFormCellsFeeSelectedField(ObservableBoolean ViewModelFormCellsFeeSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000), matched by 0x1a0000.
     */
    private boolean onChangeViewModelFormCellsConvertedSelectedField(ObservableBoolean ViewModelFormCellsConvertedSelectedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) for a string field, the highest observable slot, matched by 0x1c0000.
     */
    private boolean onChangeViewModelFormCellsDetailIcon(ObservableField<String> ViewModelFormCellsDetailIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass runs in two halves. The first reads every value whose own bit, bit 19 or bit 20 is
     * set; the second writes to the views under the same masks. A view is touched only when its
     * value was just read; otherwise the local defaults would overwrite a good value with null or
     * false.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change reported during this
        // pass sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once; a setViewModel from another thread during the pass only
        // affects the next pass, which its bit 19 requests.
        TransactionDetailsViewModel viewModel = this.viewModel;
        // These defaults are what a view receives when the view model, formCells or a single
        // observable is null: null models and texts, and false flags.
        SGCellFormViewModel viewModelFormCellsSenderCell = null;
        SGCellFormViewModel viewModelFormCellsPayeeCell = null;
        SGCellFormViewModel viewModelFormCellsBankCell = null;
        SGCellFormViewModel viewModelFormCellsAccountCell = null;
        SGCellFormViewModel viewModelFormCellsAmountCell = null;
        SGCellFormViewModel viewModelFormCellsCurrencyCell = null;
        SGCellFormViewModel viewModelFormCellsReferenceCell = null;
        SGCellFormViewModel viewModelFormCellsPurposeCell = null;
        SGCellFormViewModel viewModelFormCellsNoteCell = null;
        SGCellFormViewModel viewModelFormCellsFeeCell = null;
        SGCellFormViewModel viewModelFormCellsRateCellForm = null;
        SGCellFormViewModel viewModelFormCellsDateCell = null;
        SGCellFormViewModel viewModelFormCellsDueCell = null;
        SGCellFormViewModel viewModelFormCellsPayerCell = null;
        SGCellFormViewModel viewModelFormCellsBeneficiaryCell = null;
        SGCellFormViewModel viewModelFormCellsStatusCell = null;
        PaymentDetailsViewModel viewModelFormCellsPendingInfo = null;
        SGCellBaseDataThreeAModel viewModelFormCellsAmountSummaryModel = null;
        SGCellBaseDataThreeAModel viewModelFormCellsAmountSummaryHeader = null;
        SGCellBaseDataTwoDModel viewModelFormCellsAmountSummaryDetail = null;
        SGCellBaseDataTwoDModel viewModelFormCellsAmountSummaryHint = null;
        SGCellBaseDataTwoDModel viewModelFormCellsAmountSummaryValue = null;
        SGCellBaseDataTwoDModel viewModelFormCellsConvertedModel = null;
        SGCellBaseDataTwoDModel viewModelFormCellsRateModel = null;
        SGCellBaseDataTwoDModel viewModelFormCellsSectionVisibleModel = null;
        SGCellBaseDataTwoDModel viewModelFormCellsAmountCellModel = null;
        SGCellBaseDataTwoDModel viewModelFormCellsRateCellModel = null;
        SGCellBaseDataTwoDModel viewModelFormCellsFeesCellModel = null;
        boolean viewModelFormCellsReferenceSelectedFieldGet = false;
        boolean viewModelFormCellsAmountSummaryEnabledFieldGet = false;
        String viewModelFormCellsDetailValueGet = null;
        boolean viewModelFormCellsRateSelectedFieldGet = false;
        boolean viewModelFormCellsAmountSummarySelectedFieldGet = false;
        boolean viewModelFormCellsAmountSummarySelectedFieldGetBoolean = false;
        boolean viewModelFormCellsRateVisibleFieldGet = false;
        boolean viewModelFormCellsAmountSummaryVisibleFieldGet = false;
        boolean viewModelFormCellsAmountSummaryVisibleFieldGetBoolean = false;
        boolean viewModelFormCellsNoteVisibleFieldGet = false;
        String viewModelFormCellsReasonCellModelGet = null;
        String viewModelFormCellsDetailLabelGet = null;
        boolean viewModelFormCellsPendingSelectedFieldGet = false;
        boolean viewModelFormCellsPendingSelectedFieldGetBoolean = false;
        boolean viewModelFormCellsAnyDetailVisibleFieldGet = false;
        boolean viewModelFormCellsExtraVisibleFieldGet = false;
        boolean viewModelFormCellsAccountSelectedFieldGet = false;
        boolean viewModelFormCellsAmountVisibleFieldGet = false;
        boolean viewModelFormCellsReasonVisibleFieldGet = false;
        boolean viewModelFormCellsFeeSelectedFieldGet = false;
        boolean viewModelFormCellsConvertedSelectedFieldGet = false;
        String viewModelFormCellsDetailIconGet = null;

        // 0x1fffff covers all 21 bits. Every write mask below is a subset of it, so an empty
        // snapshot skips all reads and writes nothing.
        if ((dirtyFlags & 0x1fffffL) != 0) {

                // read viewModel.formCells
                TransactionDetailsViewModel.FormCells viewModelFormCells = viewModel != null ? viewModel.getFormCells() : null;

                // The cell models are plain getters, so they are re-read only on a view model
                // change or a full rebind (0x180000), never on a single field change. Example: a
                // feeSelected change sets 0x10000 alone, and 0x10000 & 0x180000 is 0, so the 28
                // form and data models keep their current objects.
                if ((dirtyFlags & 0x180000L) != 0 && viewModelFormCells != null) {
                    viewModelFormCellsBankCell = viewModelFormCells.getBankCell();
                    viewModelFormCellsAmountSummaryHint = viewModelFormCells.getAmountSummaryHint();
                    viewModelFormCellsAmountSummaryDetail = viewModelFormCells.getAmountSummaryDetail();
                    viewModelFormCellsSenderCell = viewModelFormCells.getSenderCell();
                    viewModelFormCellsAmountSummaryValue = viewModelFormCells.getAmountSummaryValue();
                    viewModelFormCellsRateModel = viewModelFormCells.getRateModel();
                    viewModelFormCellsDueCell = viewModelFormCells.getDueCell();
                    viewModelFormCellsPurposeCell = viewModelFormCells.getPurposeCell();
                    viewModelFormCellsAmountCell = viewModelFormCells.getAmountCell();
                    viewModelFormCellsFeesCellModel = viewModelFormCells.getFeesCellModel();
                    viewModelFormCellsAmountSummaryHeader = viewModelFormCells.getAmountSummaryHeader();
                    viewModelFormCellsBeneficiaryCell = viewModelFormCells.getBeneficiaryCell();
                    viewModelFormCellsAmountCellModel = viewModelFormCells.getAmountCellModel();
                    viewModelFormCellsReferenceCell = viewModelFormCells.getReferenceCell();
                    viewModelFormCellsDateCell = viewModelFormCells.getDateCell();
                    viewModelFormCellsRateCellForm = viewModelFormCells.getRateCellForm();
                    viewModelFormCellsAmountSummaryModel = viewModelFormCells.getAmountSummaryModel();
                    viewModelFormCellsRateCellModel = viewModelFormCells.getRateCellModel();
                    viewModelFormCellsPayerCell = viewModelFormCells.getPayerCell();
                    viewModelFormCellsAccountCell = viewModelFormCells.getAccountCell();
                    viewModelFormCellsConvertedModel = viewModelFormCells.getConvertedModel();
                    viewModelFormCellsCurrencyCell = viewModelFormCells.getCurrencyCell();
                    viewModelFormCellsPayeeCell = viewModelFormCells.getPayeeCell();
                    viewModelFormCellsStatusCell = viewModelFormCells.getStatusCell();
                    viewModelFormCellsFeeCell = viewModelFormCells.getFeeCell();
                    viewModelFormCellsSectionVisibleModel = viewModelFormCells.getSectionVisibleModel();
                    viewModelFormCellsPendingInfo = viewModelFormCells.getPendingInfo();
                    viewModelFormCellsNoteCell = viewModelFormCells.getNoteCell();
                }
                // Each observable block tests 0x180000 plus its own bit. updateRegistration makes
                // the slot listen to the current object and drops the listener on the previous
                // one. Passing null leaves the slot unregistered, so a null formCells stops all
                // field callbacks until a new model is set.
                if ((dirtyFlags & 0x180001L) != 0) {

                        // read viewModel.formCells.referenceSelected
                        ObservableBoolean viewModelFormCellsReferenceSelected = viewModelFormCells != null ? viewModelFormCells.getReferenceSelected() : null;
                        updateRegistration(0, viewModelFormCellsReferenceSelected);

                        // A missing observable leaves the default false in place.
                        if (viewModelFormCellsReferenceSelected != null) {
                            viewModelFormCellsReferenceSelectedFieldGet = viewModelFormCellsReferenceSelected.get();
                        }
                }
                if ((dirtyFlags & 0x180002L) != 0) {

                        // read viewModel.formCells.amountSummaryEnabled
                        ObservableBoolean viewModelFormCellsAmountSummaryEnabled = viewModelFormCells != null ? viewModelFormCells.getAmountSummaryEnabled() : null;
                        updateRegistration(1, viewModelFormCellsAmountSummaryEnabled);

                        if (viewModelFormCellsAmountSummaryEnabled != null) {
                            viewModelFormCellsAmountSummaryEnabledFieldGet = viewModelFormCellsAmountSummaryEnabled.get();
                        }
                }
                if ((dirtyFlags & 0x180004L) != 0) {

                        // read viewModel.formCells.detailValue
                        ObservableField<String> viewModelFormCellsDetailValue = viewModelFormCells != null ? viewModelFormCells.getDetailValue() : null;
                        updateRegistration(2, viewModelFormCellsDetailValue);

                        if (viewModelFormCellsDetailValue != null) {
                            viewModelFormCellsDetailValueGet = viewModelFormCellsDetailValue.get();
                        }
                }
                if ((dirtyFlags & 0x180008L) != 0) {

                        // read viewModel.formCells.rateSelected
                        ObservableBoolean viewModelFormCellsRateSelected = viewModelFormCells != null ? viewModelFormCells.getRateSelected() : null;
                        updateRegistration(3, viewModelFormCellsRateSelected);

                        if (viewModelFormCellsRateSelected != null) {
                            viewModelFormCellsRateSelectedFieldGet = viewModelFormCellsRateSelected.get();
                        }
                }
                // Example: a snapshot of 0x10 matches 0x180010 but no other mask, so this pass
                // reads only amountSummarySelected, and formCells is fetched solely to reach it.
                if ((dirtyFlags & 0x180010L) != 0) {

                        // read viewModel.formCells.amountSummarySelected
                        ObservableBoolean viewModelFormCellsAmountSummarySelected = viewModelFormCells != null ? viewModelFormCells.getAmountSummarySelected() : null;
                        updateRegistration(4, viewModelFormCellsAmountSummarySelected);

                        if (viewModelFormCellsAmountSummarySelected != null) {
                            viewModelFormCellsAmountSummarySelectedFieldGet = viewModelFormCellsAmountSummarySelected.get();
                        }

                        // read !viewModel.formCells.amountSummarySelected
                        viewModelFormCellsAmountSummarySelectedFieldGetBoolean = !viewModelFormCellsAmountSummarySelectedFieldGet;
                }
                if ((dirtyFlags & 0x180020L) != 0) {

                        // read viewModel.formCells.rateVisible
                        ObservableBoolean viewModelFormCellsRateVisible = viewModelFormCells != null ? viewModelFormCells.getRateVisible() : null;
                        updateRegistration(5, viewModelFormCellsRateVisible);

                        if (viewModelFormCellsRateVisible != null) {
                            viewModelFormCellsRateVisibleFieldGet = viewModelFormCellsRateVisible.get();
                        }
                }
                // Same pairing as above for totalDataCellThreeA and totalDataCellTwoD.
                if ((dirtyFlags & 0x180040L) != 0) {

                        // read viewModel.formCells.amountSummaryVisible
                        ObservableBoolean viewModelFormCellsAmountSummaryVisible = viewModelFormCells != null ? viewModelFormCells.getAmountSummaryVisible() : null;
                        updateRegistration(6, viewModelFormCellsAmountSummaryVisible);

                        if (viewModelFormCellsAmountSummaryVisible != null) {
                            viewModelFormCellsAmountSummaryVisibleFieldGet = viewModelFormCellsAmountSummaryVisible.get();
                        }

                        // read !viewModel.formCells.amountSummaryVisible
                        viewModelFormCellsAmountSummaryVisibleFieldGetBoolean = !viewModelFormCellsAmountSummaryVisibleFieldGet;
                }
                if ((dirtyFlags & 0x180080L) != 0) {

                        // read viewModel.formCells.noteVisible
                        ObservableBoolean viewModelFormCellsNoteVisible = viewModelFormCells != null ? viewModelFormCells.getNoteVisible() : null;
                        updateRegistration(7, viewModelFormCellsNoteVisible);

                        if (viewModelFormCellsNoteVisible != null) {
                            viewModelFormCellsNoteVisibleFieldGet = viewModelFormCellsNoteVisible.get();
                        }
                }
                if ((dirtyFlags & 0x180100L) != 0) {

                        // read viewModel.formCells.reasonCellModel
                        ObservableField<String> viewModelFormCellsReasonCellModel = viewModelFormCells != null ? viewModelFormCells.getReasonCellModel() : null;
                        updateRegistration(8, viewModelFormCellsReasonCellModel);

                        if (viewModelFormCellsReasonCellModel != null) {
                            viewModelFormCellsReasonCellModelGet = viewModelFormCellsReasonCellModel.get();
                        }
                }
                if ((dirtyFlags & 0x180200L) != 0) {

                        // read viewModel.formCells.detailLabel
                        ObservableField<String> viewModelFormCellsDetailLabel = viewModelFormCells != null ? viewModelFormCells.getDetailLabel() : null;
                        updateRegistration(9, viewModelFormCellsDetailLabel);

                        if (viewModelFormCellsDetailLabel != null) {
                            viewModelFormCellsDetailLabelGet = viewModelFormCellsDetailLabel.get();
                        }
                }
                // detailsLayout and pendingLayout come from this single read. Example:
                // pendingSelected true gives detailsLayout false and pendingLayout true; a null
                // view model or observable gives detailsLayout true and pendingLayout false.
                if ((dirtyFlags & 0x180400L) != 0) {

                        // read viewModel.formCells.pendingSelected
                        ObservableBoolean viewModelFormCellsPendingSelected = viewModelFormCells != null ? viewModelFormCells.getPendingSelected() : null;
                        updateRegistration(10, viewModelFormCellsPendingSelected);

                        if (viewModelFormCellsPendingSelected != null) {
                            viewModelFormCellsPendingSelectedFieldGet = viewModelFormCellsPendingSelected.get();
                        }

                        // read !viewModel.formCells.pendingSelected
                        viewModelFormCellsPendingSelectedFieldGetBoolean = !viewModelFormCellsPendingSelectedFieldGet;
                }
                if ((dirtyFlags & 0x180800L) != 0) {

                        // read viewModel.formCells.anyDetailVisible
                        ObservableBoolean viewModelFormCellsAnyDetailVisible = viewModelFormCells != null ? viewModelFormCells.getAnyDetailVisible() : null;
                        updateRegistration(11, viewModelFormCellsAnyDetailVisible);

                        if (viewModelFormCellsAnyDetailVisible != null) {
                            viewModelFormCellsAnyDetailVisibleFieldGet = viewModelFormCellsAnyDetailVisible.get();
                        }
                }
                // 0x181000 is 0x180000 plus bit 12 (0x1000); this feeds only secondaryButton's
                // visibility.
                if ((dirtyFlags & 0x181000L) != 0) {

                        // read viewModel.formCells.extraVisible
                        ObservableBoolean viewModelFormCellsExtraVisible = viewModelFormCells != null ? viewModelFormCells.getExtraVisible() : null;
                        updateRegistration(12, viewModelFormCellsExtraVisible);

                        if (viewModelFormCellsExtraVisible != null) {
                            viewModelFormCellsExtraVisibleFieldGet = viewModelFormCellsExtraVisible.get();
                        }
                }
                if ((dirtyFlags & 0x182000L) != 0) {

                        // read viewModel.formCells.accountSelected
                        ObservableBoolean viewModelFormCellsAccountSelected = viewModelFormCells != null ? viewModelFormCells.getAccountSelected() : null;
                        updateRegistration(13, viewModelFormCellsAccountSelected);

                        if (viewModelFormCellsAccountSelected != null) {
                            viewModelFormCellsAccountSelectedFieldGet = viewModelFormCellsAccountSelected.get();
                        }
                }
                if ((dirtyFlags & 0x184000L) != 0) {

                        // read viewModel.formCells.amountVisible
                        ObservableBoolean viewModelFormCellsAmountVisible = viewModelFormCells != null ? viewModelFormCells.getAmountVisible() : null;
                        updateRegistration(14, viewModelFormCellsAmountVisible);

                        if (viewModelFormCellsAmountVisible != null) {
                            viewModelFormCellsAmountVisibleFieldGet = viewModelFormCellsAmountVisible.get();
                        }
                }
                if ((dirtyFlags & 0x188000L) != 0) {

                        // read viewModel.formCells.reasonVisible
                        ObservableBoolean viewModelFormCellsReasonVisible = viewModelFormCells != null ? viewModelFormCells.getReasonVisible() : null;
                        updateRegistration(15, viewModelFormCellsReasonVisible);

                        if (viewModelFormCellsReasonVisible != null) {
                            viewModelFormCellsReasonVisibleFieldGet = viewModelFormCellsReasonVisible.get();
                        }
                }
                // 0x190000 is 0x180000 plus bit 16 (0x10000).
                if ((dirtyFlags & 0x190000L) != 0) {

                        // read viewModel.formCells.feeSelected
                        ObservableBoolean viewModelFormCellsFeeSelected = viewModelFormCells != null ? viewModelFormCells.getFeeSelected() : null;
                        updateRegistration(16, viewModelFormCellsFeeSelected);

                        if (viewModelFormCellsFeeSelected != null) {
                            viewModelFormCellsFeeSelectedFieldGet = viewModelFormCellsFeeSelected.get();
                        }
                }
                // 0x1a0000 is 0x180000 plus bit 17 (0x20000).
                if ((dirtyFlags & 0x1a0000L) != 0) {

                        // read viewModel.formCells.convertedSelected
                        ObservableBoolean viewModelFormCellsConvertedSelected = viewModelFormCells != null ? viewModelFormCells.getConvertedSelected() : null;
                        updateRegistration(17, viewModelFormCellsConvertedSelected);

                        if (viewModelFormCellsConvertedSelected != null) {
                            viewModelFormCellsConvertedSelectedFieldGet = viewModelFormCellsConvertedSelected.get();
                        }
                }
                // 0x1c0000 is 0x180000 plus bit 18 (0x40000), the last observable slot.
                if ((dirtyFlags & 0x1c0000L) != 0) {

                        // read viewModel.formCells.detailIcon
                        ObservableField<String> viewModelFormCellsDetailIcon = viewModelFormCells != null ? viewModelFormCells.getDetailIcon() : null;
                        updateRegistration(18, viewModelFormCellsDetailIcon);

                        if (viewModelFormCellsDetailIcon != null) {
                            viewModelFormCellsDetailIconGet = viewModelFormCellsDetailIcon.get();
                        }
                }
        }
        // Writes start here. Each write mask equals the mask of the read that produced its value,
        // so a view receives only the value computed in this pass.
        if ((dirtyFlags & 0x180400L) != 0) {
            ViewBindingAdapters.setVisible(this.detailsLayout, viewModelFormCellsPendingSelectedFieldGetBoolean);
            ViewBindingAdapters.setVisible(this.pendingLayout, viewModelFormCellsPendingSelectedFieldGet);
        }
        // Each of these 28 assignments takes its model from the 0x180000 block above; after
        // setViewModel(null) all of them receive null.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.bankForm.setFormModel(viewModelFormCellsBankCell);
            this.currencyForm.setFormModel(viewModelFormCellsCurrencyCell);
            this.accountForm.setFormModel(viewModelFormCellsAccountCell);
            this.senderForm.setFormModel(viewModelFormCellsSenderCell);
            this.amountCell.setFormModel(viewModelFormCellsRateCellForm);
            this.dateCell.setFormModel(viewModelFormCellsDateCell);
            this.referenceCell.setFormModel(viewModelFormCellsDueCell);
            this.payeeCell.setFormModel(viewModelFormCellsPayerCell);
            this.feeDataCellThreeA.setDataModel(viewModelFormCellsAmountSummaryModel);
            this.feeDataCellTwoD.setDataModel(viewModelFormCellsAmountSummaryDetail);
            this.totalDataCellThreeA.setDataModel(viewModelFormCellsAmountSummaryHeader);
            this.totalDataCellTwoD.setDataModel(viewModelFormCellsAmountSummaryHint);
            this.cellOne.setDataModel(viewModelFormCellsAmountSummaryValue);
            this.cellTwo.setDataModel(viewModelFormCellsConvertedModel);
            this.cellThree.setDataModel(viewModelFormCellsRateModel);
            this.cellFour.setDataModel(viewModelFormCellsSectionVisibleModel);
            this.cellFive.setDataModel(viewModelFormCellsAmountCellModel);
            this.cellSix.setDataModel(viewModelFormCellsRateCellModel);
            this.cellSeven.setDataModel(viewModelFormCellsFeesCellModel);
            this.statusForm.setFormModel(viewModelFormCellsStatusCell);
            this.amountForm.setFormModel(viewModelFormCellsAmountCell);
            this.noteForm.setFormModel(viewModelFormCellsNoteCell);
            this.purposeForm.setFormModel(viewModelFormCellsPurposeCell);
            this.feeForm.setFormModel(viewModelFormCellsFeeCell);
            this.statusPanel.setStatusPanelModel(viewModelFormCellsPendingInfo);
            this.beneficiaryForm.setFormModel(viewModelFormCellsBeneficiaryCell);
            this.referenceForm.setFormModel(viewModelFormCellsReferenceCell);
            this.payeeForm.setFormModel(viewModelFormCellsPayeeCell);
        }
        // referenceSelected drives three views together: separatorTop, dividerTwo and infoLabel.
        if ((dirtyFlags & 0x180001L) != 0) {
            ViewBindingAdapters.setVisible(this.separatorTop, viewModelFormCellsReferenceSelectedFieldGet);
            ViewBindingAdapters.setVisible(this.dividerTwo, viewModelFormCellsReferenceSelectedFieldGet);
            ViewBindingAdapters.setVisible(this.infoLabel, viewModelFormCellsReferenceSelectedFieldGet);
        }
        // separatorBottom alone follows feeSelected.
        if ((dirtyFlags & 0x190000L) != 0) {
            ViewBindingAdapters.setVisible(this.separatorBottom, viewModelFormCellsFeeSelectedFieldGet);
        }
        // A null observable or a null value passes null text to the adapter.
        if ((dirtyFlags & 0x180004L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelFormCellsDetailValueGet);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFormCellsDetailLabelGet);
        }
        // statusText takes its text from the string field in slot 18.
        if ((dirtyFlags & 0x1c0000L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelFormCellsDetailIconGet);
        }
        // Both flags come from one read, so exactly one of the two fee cells gets true in any
        // pass.
        if ((dirtyFlags & 0x180010L) != 0) {
            ViewBindingAdapters.setVisible(this.feeDataCellThreeA, viewModelFormCellsAmountSummarySelectedFieldGetBoolean);
            ViewBindingAdapters.setVisible(this.feeDataCellTwoD, viewModelFormCellsAmountSummarySelectedFieldGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            ViewBindingAdapters.setVisible(this.totalDataCellThreeA, viewModelFormCellsAmountSummaryVisibleFieldGetBoolean);
            ViewBindingAdapters.setVisible(this.totalDataCellTwoD, viewModelFormCellsAmountSummaryVisibleFieldGet);
        }
        // accountSelected drives dividerOne, detailsLabel and dividerFour together.
        if ((dirtyFlags & 0x182000L) != 0) {
            ViewBindingAdapters.setVisible(this.dividerOne, viewModelFormCellsAccountSelectedFieldGet);
            ViewBindingAdapters.setVisible(this.detailsLabel, viewModelFormCellsAccountSelectedFieldGet);
            ViewBindingAdapters.setVisible(this.dividerFour, viewModelFormCellsAccountSelectedFieldGet);
        }
        // Each of cellOne to cellSix has its own observable, so changing one flag rebinds only
        // that cell's visibility.
        if ((dirtyFlags & 0x180002L) != 0) {
            ViewBindingAdapters.setVisible(this.cellOne, viewModelFormCellsAmountSummaryEnabledFieldGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            ViewBindingAdapters.setVisible(this.cellTwo, viewModelFormCellsConvertedSelectedFieldGet);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            ViewBindingAdapters.setVisible(this.cellThree, viewModelFormCellsRateSelectedFieldGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            ViewBindingAdapters.setVisible(this.cellFour, viewModelFormCellsAnyDetailVisibleFieldGet);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            ViewBindingAdapters.setVisible(this.cellFive, viewModelFormCellsAmountVisibleFieldGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            ViewBindingAdapters.setVisible(this.cellSix, viewModelFormCellsRateVisibleFieldGet);
        }
        // noteVisible drives the divider, the label and cellSeven together.
        if ((dirtyFlags & 0x180080L) != 0) {
            ViewBindingAdapters.setVisible(this.dividerThree, viewModelFormCellsNoteVisibleFieldGet);
            ViewBindingAdapters.setVisible(this.noteLabel, viewModelFormCellsNoteVisibleFieldGet);
            ViewBindingAdapters.setVisible(this.cellSeven, viewModelFormCellsNoteVisibleFieldGet);
        }
        // buttonContainer follows reasonVisible (bit 15), independently of secondaryButton inside
        // it, which follows extraVisible.
        if ((dirtyFlags & 0x188000L) != 0) {
            ViewBindingAdapters.setVisible(this.buttonContainer, viewModelFormCellsReasonVisibleFieldGet);
        }
        // actionLabel takes its text from the string field in slot 8.
        if ((dirtyFlags & 0x180100L) != 0) {
            TextViewBindingAdapter.setText(this.actionLabel, viewModelFormCellsReasonCellModelGet);
        }
        // Only the full-rebind bit attaches the listener. The constructor's invalidateAll sets
        // that bit, so the first pass always attaches mCallback1; passes caused by field or view
        // model changes skip this step.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.secondaryButton.setOnClickListener(mCallback1);
        }
        // 0x181000 is bit 12 plus 0x180000.
        if ((dirtyFlags & 0x181000L) != 0) {
            ViewBindingAdapters.setVisible(this.secondaryButton, viewModelFormCellsExtraVisibleFieldGet);
        }
    }
}
