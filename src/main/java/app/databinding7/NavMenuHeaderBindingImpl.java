/*
 * Shows a FenleToNavMenuHeaderModel's title on the action button and routes button clicks to
 * select. setModel sets bit 2 in dirtyFlags and title changes set bit 1. executeBindings re-reads
 * the title whenever bit 1, 2 or 4 is set, but attaches the click listener and bold font only when
 * bit 4, set by invalidateAll, is present. callback2 is built with this binding as its
 * PositionCallback. select treats the model's action as a FenleToNavMenuListener and passes a new
 * LogoffMenuItem to its menu repository's onUserChanged.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuHeaderModel;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuViewModel;
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.LogoffMenuItem;
import accountopening.ui.PositionClickListener;
import app.binding2.ViewBindingAdapters;

public final class NavMenuHeaderBindingImpl extends NavMenuHeaderBinding implements PositionClickListener.PositionCallback {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    public final PositionClickListener callback2;
    public long dirtyFlags = -1;

    static {
        // Slot 2 takes the HeaderWhiteBar view by its id.
        viewIdMap.put(R.id.HeaderWhiteBar, 2);
    }

    public NavMenuHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root RelativeLayout, 1 the action button, and 2 the white bar from
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the mapped views so they can be passed on to the super constructor.
    private NavMenuHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        super(bindingComponent, root, (AppCompatButton) mapBindings[1]);
        View headerWhiteBar = (View) mapBindings[2];
        this.actionButton.setTag(null);
        ((RelativeLayout) mapBindings[0]).setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the listener exists when the first pass attaches it.
        this.callback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable FenleToNavMenuHeaderModel fenleToNavMenuHeaderModel) {
        this.model = fenleToNavMenuHeaderModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FenleToNavMenuHeaderModel fenleToNavMenuHeaderModel = this.model;
        // Example: after setModel alone the flags are 2, so 7 & 2 is non-zero and the text
        // updates, while 2 & 4 is zero and the listener and font are left as they were.
        long j2 = 7 & j;
        if (j2 != 0) {
            ObservableField<String> observableField = null;
            if (fenleToNavMenuHeaderModel != null) {
                observableField = fenleToNavMenuHeaderModel.title;
            }
            // Registered even when null, so a model without a title field stops listening to the
            // previous one, and later set calls on the current field come back through
            // onFieldChange.
            updateRegistration(0, observableField);
            if (observableField != null) {
                str = observableField.get();
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if (j2 != 0) {
            // A null title, from a missing model or field, is passed through to setText as well.
            TextViewBindingAdapter.setText(this.actionButton, str);
        }
        // Bit 4 is set only by invalidateAll, so the listener and font are applied on the first
        // pass and after later full invalidations, not on each title change.
        if ((j & 4) != 0) {
            this.actionButton.setOnClickListener(this.callback2);
            ViewBindingAdapters.bindFont(this.actionButton, R.id.FontRegularBold);
        }
    }

    @Override
    public final void select(int pos) {
        FenleToNavMenuHeaderModel.Header header;
        FenleToNavMenuHeaderModel fenleToNavMenuHeaderModel = this.model;
        // pos is not used; with no model or no action the click does nothing.
        if (fenleToNavMenuHeaderModel != null && (header = fenleToNavMenuHeaderModel.action) != null) {
            // The action must be a FenleToNavMenuListener; any other Header implementation would
            // throw ClassCastException here.
            FenleToNavMenuViewModel.FenleToNavMenuListener fenleToNavMenuListener = (FenleToNavMenuViewModel.FenleToNavMenuListener) header;
            fenleToNavMenuListener.outer.menuRepository.onUserChanged(new LogoffMenuItem());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout's model uses variable id 4, not the 6 used by the other bindings here.
        if (4 != variableId) {
            return false;
        }
        setModel((FenleToNavMenuHeaderModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onFieldChangeModelTitle((ObservableField<String>) (ObservableField) object, fieldId);
    }

    private boolean onFieldChangeModelTitle(ObservableField<String> observableField, int fieldId) {
        // Only field id 0 sets bit 1; returning true tells the binding to rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
