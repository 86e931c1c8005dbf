/*
 * Binds the four-cell summary layout to a view model. It copies the view model's four cell models
 * into the cells, writes three observable texts into the title and two text views, and turns a
 * click on the action button into an event posted through the view model. setViewModel and changes
 * to the text fields only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits and updates only the views whose masks they hit. The texts are watched in
 * slots 0 to 2, and clicks arrive through mCallback9, which is built with this binding as its
 * callback.
 */
package app.databinding9;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di17.StableSizeMarker;
import app.di17.TermDepositSummaryViewModel;
import app.listeners.IndexClickListener;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SimpleCellsTextBinding extends SimpleCellsBinding implements IndexClickListener.IndexCallback {

    // dirty flags: 0x1 summaryName, 0x2 summaryDetailText, 0x4 summaryFooterText, 0x8 viewModel, 0x10 invalidate all
    public long mDirtyFlags = -1L;
    // views
    public final @NonNull SGTextView titleView;
    public final @NonNull SGBorderlessButtonAction mboundView6;
    public final @NonNull SGTextView mboundView7;
    public final @NonNull SGTextView mboundView8;
    // listeners
    public final @Nullable View.OnClickListener mCallback9;

    public SimpleCellsTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fills a 9-slot array with no id map: slot 0 is the root ScrollView, and slots 1 to 8
        // hold the cells, the title, the button and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private SimpleCellsTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cells are not in slot order: fourthCell comes from slot 2, secondCell from slot 3
        // and thirdCell from slot 4.
        super(bindingComponent, root, ((SGCellSimple) bindings[ /* firstCell */1]), ((SGCellSimple) bindings[ /* secondCell */3]), ((SGCellSimple) bindings[ /* thirdCell */4]), ((SGCellSimple) bindings[ /* fourthCell */2]));

        this.firstCell.setTag(null);
        this.secondCell.setTag(null);
        this.thirdCell.setTag(null);
        this.fourthCell.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView6 = ((SGBorderlessButtonAction) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((SGTextView) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((SGTextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.titleView = ((SGTextView) bindings[ /* titleView */5]);
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        mCallback9 = new IndexClickListener(this, 1);
        // Sets bit 0x10, so the first pass binds everything, including the click listener.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable TermDepositSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read the cell models and all three text observables,
            // and moves the listeners onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // 6 is the variable id of the view model
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; other ids return false and change nothing.
        if (6 == variableId) {
            setViewModel((TermDepositSummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so on its own it forces a full
            // rebind.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 is getHeaderText, 1 is getDetailText
        // and 2 is getNoteText; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSummaryName((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelSummaryDetailText((ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onChangeViewModelSummaryFooterText((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSummaryName(ObservableField<CharSequence> viewModelSummaryName, int fieldId) {
        // Only field id 0, the id reported when an ObservableField's value is set, marks the
        // header bit; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSummaryDetailText(ObservableField<CharSequence> viewModelSummaryDetailText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSummaryFooterText(ObservableField<CharSequence> viewModelSummaryFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means changes that arrive mid-pass raise fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        TermDepositSummaryViewModel viewModel = mViewModel;
        CharSequence viewModelSummaryFooterText = null;
        SGCellSimpleModel viewModelFooterCell = null;
        SGCellSimpleModel viewModelSubtitleCell = null;
        ObservableField<CharSequence> viewModelSummaryFooterText1 = null;
        SGCellSimpleModel viewModelTitleCell = null;
        ObservableField<CharSequence> viewModelSummaryName1 = null;
        CharSequence viewModelSummaryName = null;
        SGCellSimpleModel viewModelAmountCell = null;
        ObservableField<CharSequence> viewModelSummaryDetailText1 = null;
        CharSequence viewModelSummaryDetailText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x1c is invalidate-all, view model or note text (0x4).
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.summaryFooterText
                            viewModelSummaryFooterText1 = viewModel.getNoteText();
                        }
                        // Points slot 2's listener at the current note field, or clears it when
                        // there is no view model; in that case the text stays null.
                        updateRegistration(2, viewModelSummaryFooterText1);

                        if (viewModelSummaryFooterText1 != null) {
                            // read viewModel.summaryFooterText.get()
                            viewModelSummaryFooterText = viewModelSummaryFooterText1.get();
                        }
                }

                // The four cell models are plain fields without listeners, so they are re-read
                // only for a new view model or on invalidate-all (0x18).
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.amountCell
                            viewModelAmountCell = viewModel.amountCell;
                            // read viewModel.subtitleCell
                            viewModelSubtitleCell = viewModel.subtitleCell;
                            // read viewModel.footerCell
                            viewModelFooterCell = viewModel.footerCell;
                            // read viewModel.titleCell
                            viewModelTitleCell = viewModel.titleCell;
                        }
                }

                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.summaryName
                            viewModelSummaryName1 = viewModel.getHeaderText();
                        }
                        updateRegistration(0, viewModelSummaryName1);

                        if (viewModelSummaryName1 != null) {
                            // read viewModel.summaryName.get()
                            viewModelSummaryName = viewModelSummaryName1.get();
                        }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.summaryDetailText
                            viewModelSummaryDetailText1 = viewModel.getDetailText();
                        }
                        updateRegistration(1, viewModelSummaryDetailText1);

                        if (viewModelSummaryDetailText1 != null) {
                            // read viewModel.summaryDetailText.get()
                            viewModelSummaryDetailText = viewModelSummaryDetailText1.get();
                        }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // titleCell goes to firstCell, amountCell to secondCell, footerCell to thirdCell and
            // subtitleCell to fourthCell; with a null view model, all four receive null.
            this.firstCell.setSimpleModel(viewModelTitleCell);
            this.secondCell.setSimpleModel(viewModelAmountCell);
            this.thirdCell.setSimpleModel(viewModelFooterCell);
            this.fourthCell.setSimpleModel(viewModelSubtitleCell);
        }
        // The listener is attached only on invalidate-all, because it reads mViewModel at click
        // time, so a later setViewModel does not require re-attaching it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView6.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSummaryName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelSummaryFooterText);
        }
        // Example: only the detail field changed, so dirtyFlags is 0x2; 0x2 & 0x1a is nonzero
        // while 0x2 against 0x1c, 0x18, 0x19 and 0x10 is zero, so only mboundView8's text is
        // rewritten.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelSummaryDetailText);
        }
    }

    @Override
    public final void onSelected(int index) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TermDepositSummaryViewModel viewModel = mViewModel;

        // The view model is read at click time, not captured at bind time, so the event goes to
        // whichever model is set then; with none set, the click does nothing. The index argument
        // is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getEventBustProvider().post(new StableSizeMarker());
        }
    }
}
