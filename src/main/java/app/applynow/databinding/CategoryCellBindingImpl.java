/*
 * Binds one category cell to ApplyNowCategoryCellModel through three registered observables. Bits
 * 0x1, 0x2 and 0x4 mark subtitle, detail and badge changes, 0x8 marks a new cell model and 0x10 a
 * full refresh. Setters and change callbacks only set bits, and executeBindings applies them.
 * Badge text goes to titleText, detail text goes to subtitleText, and subtitle text becomes the
 * icon's content description.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoryCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CategoryCellBindingImpl extends CategoryCellBinding {

    /**
     * The constructor's invalidateAll overwrites this with 0x10, so the all-ones start value never
     * reaches executeBindings.
     */
    public long dirtyFlags = -1;

    public CategoryCellBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Five slots from the layout's binding tags: 0 root, 1 card, 2 icon, 3 subtitleText, 4
        // titleText. No views are found by id.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private CategoryCellBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (CardView) bindings[1], (SGTextView) bindings[4], (ImageView) bindings[2], (SGTextView) bindings[3]);
        card.setTag(null);
        titleText.setTag(null);
        icon.setTag(null);
        subtitleText.setTag(null);
        LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setCellModel(@Nullable ApplyNowCategoryCellModel cellModel) {
        this.cellModel = cellModel;
        synchronized (this) {
            // 0x8 is in the masks 0x19, 0x1a and 0x1c, so a new model re-reads and re-registers
            // all three observables.
            dirtyFlags |= 0x8L;
        }
        // 4 is the variable id of cellModel
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the bits under the lock, so bits raised during the pass are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> cellModelSubtitle = null;
        String cellModelSubtitleGet = null;
        String cellModelDetailGet = null;
        ApplyNowCategoryCellModel cellModel = this.cellModel;
        ObservableField<String> cellModelDetail1 = null;
        ObservableField<String> cellModelBadge1 = null;
        String cellModelBadgeGet = null;

        // 0x1f covers all five bits. Each inner mask is one observable bit plus 0x8 and 0x10; for
        // example, a badge change sets 0x4 and matches only 0x1c.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    if (cellModel != null) {
                        // read cellModel.subtitle
                        cellModelSubtitle = cellModel.subtitle;
                    }
                    // With a null model this passes null and drops any listener held from the
                    // previous model, so the old model's fields stop triggering this binding.
                    updateRegistration(0, cellModelSubtitle);


                    if (cellModelSubtitle != null) {
                        // read cellModel.subtitle.get()
                        cellModelSubtitleGet = cellModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (cellModel != null) {
                        // read cellModel.detail
                        cellModelDetail1 = cellModel.detail;
                    }
                    updateRegistration(1, cellModelDetail1);


                    if (cellModelDetail1 != null) {
                        // read cellModel.detail.get()
                        cellModelDetailGet = cellModelDetail1.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (cellModel != null) {
                        // read cellModel.badge
                        cellModelBadge1 = cellModel.badge;
                    }
                    updateRegistration(2, cellModelBadge1);


                    if (cellModelBadge1 != null) {
                        // read cellModel.badge.get()
                        cellModelBadgeGet = cellModelBadge1.get();
                    }
            }
        }
        // Bit 0x10 comes only from invalidateAll, so these tag resets happen only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.card.setTag(null);
            this.icon.setTag(null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null model or a null badge value sets null text here.
            TextViewBindingAdapter.setText(this.titleText, cellModelBadgeGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The content description is applied only when the build SDK level is at least 4;
            // below that the subtitle is read but not used.
            if(getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(cellModelSubtitleGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, cellModelDetailGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask includes 0x10, so assigning it alone forces every view to update.
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // A slot above 2, or a field id other than 0, returns false and no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeCellModelSubtitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeCellModelDetail((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeCellModelBadge((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeCellModelSubtitle(ObservableField<String> cellModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelDetail(ObservableField<String> cellModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCellModelBadge(ObservableField<String> cellModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is known here; any other id returns false.
        if (4 == variableId) {
            setCellModel((ApplyNowCategoryCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
