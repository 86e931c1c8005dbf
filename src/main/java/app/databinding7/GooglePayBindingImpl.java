/*
 * Concrete binding for a layout with a text view, a logo and a card container, where tapping the
 * text asks the AccountDetailsViewModel to open the AddToGooglePay target. The view model is only
 * stored and no view shows its data, so executeBindings just attaches the click listener on a full
 * rebind. On a tap, select uses whichever view model is current at that moment, builds the intent
 * and posts it to the view model's start-activity events.
 */
package app.databinding7;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accountdetails.AccountDetailsViewModel;
import accountopening.ui.PositionClickListener;
import navigation.AddToGooglePay;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.util.BundleWrapper;

public final class GooglePayBindingImpl extends TextBinding implements PositionClickListener.PositionCallback {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Nullable
    public final PositionClickListener clickHandler;
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.GooglePayLogo, 2);
        viewIdMap.put(R.id.get_started_container, 3);
    }

    public GooglePayBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private GooglePayBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 1 is the text view handed to TextBinding, which exposes it as textView; slot 0 is
        // the RelativeLayout root.
        super(component, view, (SGTextView) bindings[1]);
        ImageView googlePayLogo = (ImageView) bindings[2];
        CardView getStartedContainer = (CardView) bindings[3];
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Created once with this binding as its PositionCallback and id 1, so taps arrive at
        // select; the same instance is reused on every rebind.
        this.clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void select(int position) {
        AccountDetailsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            Bundle bundle = new Bundle();
            BundleWrapper.putBoolean(bundle, "APSUBWIIAP", true);
            AddToGooglePay target = AddToGooglePay.INSTANCE;
            Intent intent = viewModel.getFeatureModulesProvider().createIntent(target, null).putExtras(bundle);
            // Posting the intent leaves starting it to whatever observes the start-activity events.
            viewModel.getStartActivityEvents().setValue(intent);
        }
    }

    @Override
    public final void setViewModel(@Nullable AccountDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 records a new view model, but executeBindings ignores it because no view
            // depends on the model.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes only from invalidateAll, so the listener is set on the first pass and on
        // later full rebinds, not each time setViewModel runs.
        if ((dirtyFlags & 2) != 0) {
            this.textView.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered here, so every field change returns false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (6 == variableId) {
            setViewModel((AccountDetailsViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
