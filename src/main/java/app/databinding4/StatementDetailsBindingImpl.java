/*
 * Binds a DalnoToCreateViewModel's data-binding state to the statement-details views. The
 * constructor locates 13 views via mapBindings, clears their tags, creates the image click
 * listener and calls invalidateAll. setViewModel, invalidateAll and onFieldChange only record bits
 * in dirtyFlags. executeBindings later takes and resets those bits under the lock and updates only
 * the views those bits cover. The particulars-visibility ObservableBoolean is watched through
 * observer slot 0, so its changes reach onFieldChange. Clicks on the image reach onItemClick,
 * which posts an activity-start event to the view model.
 */
package app.databinding4;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.dalnoto.DalnoToCreateViewModel;
import app.binding2.ViewBindingAdapters;
import kotlin.Pair;
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.AccountImageSelectionActivity;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn;
import nz.co.belretro.droidbanking.payees.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormDn;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreakDn;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;
import ui.click2.IndexedClickListener;

public final class StatementDetailsBindingImpl extends StatementDetailsBinding
        implements IndexedClickListener.ItemClickListener {
    /**
     * Maps ids of views that have no binding expression to their index in the mapBindings array (9
     * to 12), so those views can still be found and cast in the constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ImageView image;
    @Nullable
    public final View.OnClickListener imageClickListener;
    /**
     * Bit 1 means the visibility observable changed, bit 2 means the view model was replaced, and
     * bit 4 means a full invalidation. The initial -1 sets every bit, but the constructor's
     * invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.scrollView, 9);
        sparseIntArray.put(R.id.removeScreenFocusView, 10);
        sparseIntArray.put(R.id.imageContainer, 11);
        sparseIntArray.put(R.id.imageSectionBreak, 12);
    }

    public StatementDetailsBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Asks for a 13-slot array; the indices used below, 0 to 12, must stay within it.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, VIEW_ID_MAP));
    }

    private StatementDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        // Array order differs from parameter order: nameCell is slot 5, numberCell 6, imageView 2,
        // balanceCell 4, closingBalanceCell 7, focusView 10, statementDetails 8 and statusMessage
        // 1.
        super(bindingComponent, view, (SGCellFormDn) mapBindings[5], (SGCellFormDn) mapBindings[6],
                (BNZImageView) mapBindings[2], (SGCellFormDn) mapBindings[4], (SGCellFormDn) mapBindings[7],
                (View) mapBindings[10], (StatementDetailsDn) mapBindings[8], (StatusMessageView) mapBindings[1]);
        FrameLayout imageContainer = (FrameLayout) mapBindings[11];
        SGCellSectionLineBreakDn imageSectionBreak = (SGCellSectionLineBreakDn) mapBindings[12];
        ScrollView scrollView = (ScrollView) mapBindings[9];

        // Clears the tags that mapBindings used to locate each bound view.
        this.nameCell.setTag(null);
        this.numberCell.setTag(null);
        this.imageView.setTag(null);
        ((FrameLayout) mapBindings[0]).setTag(null);
        ImageView imageView = (ImageView) mapBindings[3];
        this.image = imageView;
        imageView.setTag(null);
        this.balanceCell.setTag(null);
        this.closingBalanceCell.setTag(null);
        this.statementDetails.setTag(null);
        this.statusMessage.setTag(null);
        // Links the root view back to this binding.
        setRootTag(view);
        // Sends clicks to onItemClick with index 1; onItemClick does not read the index.
        this.imageClickListener = new IndexedClickListener(this, 1);
        // Sets flag 4 so that the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Does nothing while no view model is set. Otherwise it builds an intent for
     * AccountImageSelectionActivity and posts the pair (1099, intent) to the view model's
     * start-for-result event.
     */
    @Override
    public final void onItemClick(int index) {
        DalnoToCreateViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Intent intent = viewModel.getAndroidFrameworkClassFactory().newIntentForClass(
                    viewModel.getApp(),
                    AccountImageSelectionActivity.class);

            int eventKey = 1099;
            Pair eventValue = new Pair<>(eventKey, intent);

            viewModel.getStartIntentActivityForResultEvent().setValue(eventValue);

        }
    }

    /**
     * Stores the model and sets bit 2. Variable id 6 is the same id that setVariable accepts.
     */
    @Override
    public final void setViewModel(@Nullable DalnoToCreateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the flags inside the lock, so any change that arrives during binding sets
     * fresh bits and triggers another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        DalnoToCreateViewModel viewModel;
        SGCellFormModel formModel;
        SGCellFormModel formModel2;
        SGCellFormModel formModel3;
        SGCellFormModel formModel4;
        StatementDetailsModel model;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        formModel = null;
        formModel2 = null;
        boolean particularsVisible = false;
        viewModel = this.viewModel;
        // Mask 7 covers all three bits. For example, if only the observable changed (flags 1),
        // stateDirty is 1 and visibility is reapplied, but (1 & 6) is 0, so the cells are left
        // untouched.
        long stateDirty = 7 & dirtyFlags;
        if (stateDirty != 0) {
            DalnoToCreateViewModel.DataBinding state;
            if (viewModel != null) {
                state = viewModel.getDataBinding();
            } else {
                state = null;
            }
            ObservableBoolean observable;
            if (state != null) {
                observable = state.getParticularsVisible();
            } else {
                observable = null;
            }
            // Repoints slot 0 at the current state's observable, so onFieldChange fires for it;
            // passing null drops the old registration.
            updateRegistration(0, observable);
            if (observable != null) {
                particularsVisible = observable.get();
            }
            // Cell models are read only when the view model changed or everything was invalidated;
            // otherwise they stay null and are not applied.
            if ((dirtyFlags & 6) != 0 && state != null) {
                formModel = state.getParticularsCell();
                formModel2 = state.getPayeeNameCell();
                formModel3 = state.getReferenceCell();
                formModel4 = state.getNumberCell();
                model = state.getStatementDetailsModel();
            } else {
                formModel3 = null;
                formModel4 = null;
                model = null;
            }
        } else {
            model = null;
            formModel3 = null;
            formModel4 = null;
        }
        if (stateDirty != 0) {
            ViewBindingAdapters.bindVisibility(nameCell, particularsVisible);
        }
        // When the view model or its state is null, this branch pushes null into every cell and
        // into the details view.
        if ((dirtyFlags & 6) != 0) {
            nameCell.setFormModel(formModel);
            numberCell.setFormModel(formModel3);
            balanceCell.setFormModel(formModel2);
            closingBalanceCell.setFormModel(formModel4);
            statementDetails.setStatementDetailsModel(model);
        }
        // Runs only on full invalidation (bit 4), so the click listener is attached once per
        // invalidateAll call rather than on every rebind.
        if ((dirtyFlags & 4) != 0) {
            imageView.setTag(null);
            image.setOnClickListener(imageClickListener);
            statusMessage.setTag(null);
        }
    }

    /**
     * True while any dirty bit is still unconsumed by executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags instead of ORing them; bit 4 alone is enough, because the masks 7, 6 and
     * 4 all include it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Only a whole-object change (fieldId 0) on slot 0 sets bit 1. Returning true tells the
     * framework to schedule a rebind; any other slot or field returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean observableField = (ObservableBoolean) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 6, the view model; any other id is reported as not handled.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (6 == variableId) {
            setViewModel((DalnoToCreateViewModel) value);
            return true;
        }
        return false;
    }
}
