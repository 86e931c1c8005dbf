/*
 * Pushes a CategoryDetailInsightCellModel into one cell's icon and three text views. setModel, or
 * a change in one of the model's four observables, ORs bits into dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, re-registers only the
 * observables whose bits are set, and writes only the views they feed. Bits 1, 2, 4 and 8 stand
 * for count, title, body and subtitle, 16 for a new model and 32 for a full rebind.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.activity.category.detail.logic.CategoryDetailInsightCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CategoryDetailInsightCellBindingImpl extends CategoryDetailInsightCellBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 32, which still
     * reaches every view because each per-view mask includes bit 32.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView amountText;
    @NonNull
    public final SGTextView detailText;

    public CategoryDetailInsightCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five views are mapped: index 0 the root layout, 1 the icon, and 2 to 4 the three text
        // views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // bindings holds the layout's views by index
    private CategoryDetailInsightCellBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.icon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.titleText = (SGTextView) bindings[2];
        this.titleText.setTag(null);
        this.amountText = (SGTextView) bindings[3];
        this.amountText.setTag(null);
        this.detailText = (SGTextView) bindings[4];
        this.detailText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before a model
        // is set; with no model the icon gets resource 0 and the texts get null.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable CategoryDetailInsightCellModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 16 alone is enough: every mask in executeBindings includes it, so a new model
            // refreshes all four views and moves every registration to the new model's
            // observables.
            this.dirtyFlags |= 16;
        }
        // Id 4 is the same variable id that setVariable accepts, so listeners on this binding's
        // model property are told of the swap.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int modelIcon;
        long dirtyFlags;
        String modelAmount;
        String modelDetail;
        String modelTitle;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change arriving while views are
            // being written sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CategoryDetailInsightCellModel model = this.mModel;
        // 63 covers all six bits. If none is set, every value falls to its default and no view is
        // touched, since each write below is gated by its own mask.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // Trace: a changed count sets bit 1, so 49 (1 | 16 | 32) matches here and at the
                // icon write. Masks 50, 52 and 56 do not match, so the texts stay as they are.
                ObservableField<Integer> observableIcon = model != null ? model.count : null;
                // Re-points local id 0 at this observable, or at null when there is no model; this
                // registration is how later count changes reach onChangeModelIcon.
                updateRegistration(0, observableIcon);
                // safeUnbox turns a null Integer into 0, so a missing model or value yields
                // resource id 0.
                modelIcon = ViewDataBinding.safeUnbox(observableIcon != null ? observableIcon.get() : null);
            } else {
                modelIcon = 0;
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField<String> observableTitle = model != null ? model.title : null;
                updateRegistration(1, observableTitle);
                if (observableTitle != null) {
                    modelTitle = observableTitle.get();
                } else {
                    modelTitle = null;
                }
            } else {
                modelTitle = null;
            }
            if ((dirtyFlags & 52) != 0) {
                // Local id 2 is model.body, which feeds detailText; local id 3 below is model.subtitle,
                // which feeds amountText.
                ObservableField<String> observableDetail = model != null ? model.body : null;
                updateRegistration(2, observableDetail);
                if (observableDetail != null) {
                    modelDetail = observableDetail.get();
                } else {
                    modelDetail = null;
                }
            } else {
                modelDetail = null;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField<String> observableAmount = model != null ? model.subtitle : null;
                updateRegistration(3, observableAmount);
                if (observableAmount != null) {
                    modelAmount = observableAmount.get();
                } else {
                    modelAmount = null;
                }
            } else {
                modelAmount = null;
            }
        } else {
            modelAmount = null;
            modelIcon = 0;
            modelTitle = null;
            modelDetail = null;
        }
        // Views are written only after all values are read, each behind the same mask that decided
        // whether its value was read, so an unread default never overwrites a view.
        if ((dirtyFlags & 49) != 0) {
            this.icon.setImageResource(modelIcon);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 56) != 0) {
            TextViewBindingAdapter.setText(this.amountText, modelAmount);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.detailText, modelDetail);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any
            // setModel, field change or invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because bit 32 is in every mask.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 count, 1 title, 2 body, 3 subtitle.
        // Returning true tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeModelIcon((ObservableField) object, fieldId);
            case 1:
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 2:
                return onChangeModelLongDetail((ObservableField) object, fieldId);
            case 3:
                return onChangeModelShortDetail((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelIcon(ObservableField<Integer> modelIcon, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports, marks the bit; any
        // other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLongDetail(ObservableField<String> modelLongDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShortDetail(ObservableField<String> modelShortDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4, the model, is accepted. Null is passed on as a cleared model, and a
        // value of another type fails the cast with ClassCastException.
        if (4 != variableId) {
            return false;
        }
        setModel((CategoryDetailInsightCellModel) variable);
        return true;
    }
}
