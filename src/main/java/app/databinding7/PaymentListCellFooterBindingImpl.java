/*
 * Binds a payment list footer: the footer model's observable text is set on the footer text view,
 * and its observable selected flag turns text wrapping on or off. setFooterModel and field changes
 * mark bits in dirtyFlags and request a rebind; executeBindings takes and clears the bits,
 * re-registers listeners on the current model's fields and updates only what changed. Bit 0x1 is
 * the text, 0x2 selected, 0x4 the model and 0x8 a full rebind.
 */
package app.databinding7;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.features.upcomingpayments.common.ui.PaymentListCellFooterModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PaymentListCellFooterBindingImpl extends PaymentFooterBinding {

    public long dirtyFlags = -1;

    public PaymentListCellFooterBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Delegating to a private constructor lets mapBindings run before the superclass
        // constructor, so the footer text view at index 1 can be passed up as an argument.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, null));
    }

    private PaymentListCellFooterBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (SGTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        footerText.setTag(null);

        setRootTag(rootView);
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
        // Only id 4 is accepted; other ids return false.
        if (4 == variableId) {
            setFooterModel((PaymentListCellFooterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooterModel(@Nullable PaymentListCellFooterModel footerModel) {
        this.mFooterModel = footerModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Tells listeners of bindable id 4 that the model changed, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFooterModelText((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeFooterModelSelected((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeFooterModelText(ObservableField<String> FooterModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterModelSelected(ObservableBoolean FooterModelSelected, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // set new bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String footerModelText = null;
        boolean footerModelSelected = false;
        PaymentListCellFooterModel footerModel = this.mFooterModel;
        ObservableBoolean footerModelSelectedField = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: toggling selected sets 0x2. Because 0x2 & 0xd is 0, the text is neither
            // re-read nor set, while 0x2 & 0xe is nonzero, so only wrapping is updated. A new
            // model (0x4) or a full rebind (0x8) matches both masks.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> footerModelTextField = footerModel != null ? footerModel.text : null;
                // Passing null when the model is null drops the old listener, and the text binds
                // as null.
                updateRegistration(0, footerModelTextField);
                if (footerModelTextField != null) {
                    footerModelText = footerModelTextField.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (footerModel != null) {
                    footerModelSelectedField = footerModel.selected;
                }
                updateRegistration(1, footerModelSelectedField);
                if (footerModelSelectedField != null) {
                    footerModelSelected = footerModelSelectedField.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerModelText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.footerText.setAllowWrapping(footerModelSelected);
        }
    }
}
