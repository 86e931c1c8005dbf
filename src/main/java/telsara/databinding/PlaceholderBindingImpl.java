/*
 * Binds a placeholder screen's title, an observable string reached through the view model's title
 * state, to a single text view. Bits in mDirtyFlags record what changed: 1 for the title field, 2
 * for a new view model and 4 for a full invalidation. Both checks in executeBindings use mask 7,
 * so any of these bits re-reads the whole chain and rewrites the text.
 */
package telsara.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.telsara.placeholder.logic.PlaceholderViewModel;

public final class PlaceholderBindingImpl extends PlaceholderBinding {
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 4.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final TextView textView;

    public PlaceholderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which executeBindings fills with the title field at index
        // 0.
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 goes to setViewModel; any other id returns false, so the caller knows the
        // value was not taken.
        if (6 != variableId) {
            variableSet = false;
        } else {
            setViewModel((PlaceholderViewModel) variable);
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PlaceholderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting bit 2 and then requesting a rebind leaves the view update to executeBindings
            // instead of touching the view here.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleStateTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitleStateTitle(ObservableField<String> ObservableField, int fieldId) {
        // Only a whole-value change, reported as field id 0, marks the title dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        String viewModelTitleStateTitleGet;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlaceholderViewModel ViewModel = this.mViewModel;
        ObservableField<String> ViewModelTitleStateTitle = null;
        // A null view model or null title state leaves the field null, so slot 0 is unregistered
        // and the text view receives null. For example, setViewModel(null) gives flags 2; 7 & 2 is
        // nonzero, so this branch runs and clears the displayed title.
        if ((dirtyFlags & 7) != 0) {
            PlaceholderViewModel.TitleState ViewModelTitleState = ViewModel != null ? ViewModel.getTitleState() : null;
            if (ViewModelTitleState != null) {
                ViewModelTitleStateTitle = ViewModelTitleState.getTitle();
            }
            updateRegistration(0, ViewModelTitleStateTitle);
            viewModelTitleStateTitleGet = ViewModelTitleStateTitle != null ? ViewModelTitleStateTitle.get() : null;
        } else {
            viewModelTitleStateTitleGet = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelTitleStateTitleGet);
        }
    }
}
