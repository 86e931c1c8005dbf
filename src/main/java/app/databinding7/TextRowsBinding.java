/*
 * Binds one row of the joint tax details list from a plain model set as variable 6. The row shows
 * the name, IRD number, tax rate and message texts, shows or hides the message view, and sets
 * click listeners on the IRD number and tax rate. No observable slot exists, so the row changes
 * only when setModel or invalidateAll sets a bit, and the next pass then rewrites every view.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import kotlin.jvm.functions.Function0;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import torrovik.TorroVikDetailsViewModel;

/**
 * Binding for joint_tax_details_viewmodel: one linked customer's row on the tax details screen
 * (name, IRD number, tax rate and the default-rate message). The model is a plain value, so every
 * setModel rebinds the whole row; a tap on the IRD number or the tax rate runs the model's action.
 */
public final class TextRowsBinding extends JointTaxDetailsViewmodelBinding {

    @NonNull
    public final SGTextView nameText;
    @NonNull
    public final SGTextView irdNumberText;
    @NonNull
    public final SGTextView taxRateText;
    @NonNull
    public final SGTextView taxRateMessageText;

    /**
     * Bit 1 is a new model and bit 2 a full invalidation; -1 keeps every bit set until the
     * constructor stores 2.
     */
    public long dirtyFlags = -1L;

    public TextRowsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TextRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the model's values are read once per pass and never listened to.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (SGTextView) bindings[1];
        this.nameText.setTag(null);
        this.irdNumberText = (SGTextView) bindings[2];
        this.irdNumberText.setTag(null);
        this.taxRateText = (SGTextView) bindings[3];
        this.taxRateText.setTag(null);
        this.taxRateMessageText = (SGTextView) bindings[4];
        this.taxRateMessageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 is the model, as in the other bindings of this screen.
        if (6 == variableId) {
            setModel((TorroVikDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TorroVikDetailsViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final TorroVikDetailsViewModel row = this.model;
        // Mask 3 takes either bit; when no bit is set, nothing is written.
        if ((flags & 3L) != 0L) {
            // A null model clears every text to null, and through the choices below it also
            // removes both click listeners.
            TextViewBindingAdapter.setText(nameText, row != null ? row.getName() : null);
            TextViewBindingAdapter.setText(irdNumberText, row != null ? row.getIrdNumber() : null);
            TextViewBindingAdapter.setText(taxRateText, row != null ? row.getTaxRate() : null);
            String message = row != null ? row.getTaxRateMessage() : null;
            TextViewBindingAdapter.setText(taxRateMessageText, message);
            // The message view is shown only for a non-null, non-empty message.
            ViewBindingAdapters.bindVisibility(taxRateMessageText, message != null && !message.isEmpty());
            // The actions are held in final locals, so each lambda calls this pass's action and
            // not one from a later model.
            final Function0<kotlin.Unit> irdClick = row != null ? row.getIrdClick() : null;
            final Function0<kotlin.Unit> taxRateClick = row != null ? row.getTaxRateClick() : null;
            // A null action sets a null listener, so a row without an action has no click handler
            // left over from a previous model.
            irdNumberText.setOnClickListener(irdClick == null ? null : v -> irdClick.invoke());
            taxRateText.setOnClickListener(taxRateClick == null ? null : v -> taxRateClick.invoke());
        }
    }
}
