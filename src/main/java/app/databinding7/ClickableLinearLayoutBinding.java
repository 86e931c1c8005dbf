/*
 * Binds a row to a RewardsViewState: the model's observable title fills a text view, its
 * observable loading flag drives the visibility of a container and a clickable layout, and clicks
 * on that layout reach the model's click listener through select. setModel and the field-change
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits, re-registers listeners on the current model's fields and updates only the
 * views whose bits are set. Bit 0x1 is the title, 0x2 loading, 0x4 the model and 0x8 a full
 * rebind.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.binding2.ViewBindingAdapters;
import app.model3.RewardsViewState;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ClickableLinearLayoutBinding extends AccountSummaryItemRewardsBinding implements PositionClickListener.PositionCallback {


    /**
     * Starts at -1 with every bit set, and the constructor's invalidateAll replaces it with 0x8;
     * every read and write happens under the object's lock.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final View container;
    @NonNull
    public final LinearLayout clickableLayout;
    @NonNull
    public final SGTextView titleText;
    @Nullable
    public final PositionClickListener clickHandler;

    public ClickableLinearLayoutBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, rootView, 2);
        // mapBindings collects the tagged views into an array of 4: the root at index 0, then the
        // container, the clickable layout and the title. Each binding tag is cleared once its view
        // is found.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (View) bindings[1];
        this.container.setTag(null);
        this.clickableLayout = (LinearLayout) bindings[2];
        this.clickableLayout.setTag(null);
        this.titleText = (SGTextView) bindings[3];
        this.titleText.setTag(null);

        setRootTag(rootView);
        clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 belongs to this layout; any other id returns false so the caller
        // knows it was not set.
        if (4 == variableId) {
            setModel((RewardsViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RewardsViewState model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // localFieldId 0 and 1 match the slots passed to updateRegistration in
                // executeBindings; fieldId 0 means the whole value changed, and other ids are
                // ignored.
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelTitle = null;
        boolean modelLoading = false;
        RewardsViewState model = this.model;
        ObservableBoolean modelLoadingField = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a title change sets only 0x1. Because 0x1 & 0xd is nonzero, the title is
            // re-read and set, while 0x1 & 0xe is 0, so visibility is left alone. After setModel
            // (0x4), both groups run.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> modelTitleField = model != null ? model.title : null;
                // Re-registering moves the listener to the current model's field; with a null
                // model the slot is cleared and the title binds as null.
                updateRegistration(0, modelTitleField);
                if (modelTitleField != null) {
                    modelTitle = modelTitleField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelLoadingField = model.loading;
                }
                updateRegistration(1, modelLoadingField);
                if (modelLoadingField != null) {
                    modelLoading = modelLoadingField.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.bindVisibility(this.container, modelLoading);
            ViewBindingAdapters.bindVisibility(this.clickableLayout, modelLoading);
        }
        // Only a full rebind sets 0x8, so the click handler is attached on the first pass and
        // after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clickableLayout.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    @Override
    public void select(int arg0) {
        RewardsViewState model = this.model;
        if (model != null) {
            // The argument is ignored; with no model set a click does nothing, and the model's
            // listener receives null as the clicked view.
            View.OnClickListener listener = model.clickListener.get();
            if (listener != null) {
                listener.onClick(null);
            }
        }
    }
}
