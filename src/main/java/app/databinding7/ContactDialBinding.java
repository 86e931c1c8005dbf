/*
 * Binds a scrollable contact screen to a DeviceIntentViewModel. It shows or hides two text views
 * and two call buttons according to the view model's loading flag. It also turns taps on the
 * buttons into dial intents that are posted to the model's intentLiveData. Pending work is kept in
 * the dirtyFlags bit set: setViewModel, onFieldChange and invalidateAll each add a bit and request
 * a rebind, and executeBindings later takes and clears the bits to decide which views to update.
 * Button clicks reach select through two PositionClickListener instances created with positions 1
 * and 2.
 */
package app.databinding7;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import accountopening.ui.PositionClickListener;
import app.addresslookup.DeviceIntentViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ContactDialBinding extends ModelBinding implements PositionClickListener.PositionCallback {
    /**
     * Bit set of pending work: 1 means the loading observable changed, 2 means the view model was
     * replaced, and 4 means a full rebind. It is read and written only inside synchronized(this).
     * The constructor's -1 is replaced by 4 when invalidateAll runs, before the constructor
     * returns.
     */
    public long dirtyFlags;
    @NonNull
    public final SGTextView titleText;
    /**
     * Created with position 1, so its clicks arrive as select(1). It is attached to
     * internationalCallButton only when a full rebind runs.
     */
    @Nullable
    public final PositionClickListener internationalDialListener;
    @NonNull
    public final LinearLayout internationalCallButton;
    @NonNull
    public final SGTextView subtitleText;
    /**
     * Created with position 2, so its clicks arrive as select(2). It is attached to
     * freephoneCallButton in the same full-rebind step.
     */
    @Nullable
    public final PositionClickListener freephoneDialListener;
    @NonNull
    public final LinearLayout freephoneCallButton;

    public ContactDialBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The 1 passed up is the number of observable slots this binding tracks, which matches the
        // single registration id 0 used in executeBindings.
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1L;
        // mapBindings returns five views in slot order: index 0 is the ScrollView root, and 1 to 4
        // are the title, the international button, the subtitle and the freephone button.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleText = (SGTextView) bindings[1];
        // Each tag that mapBindings used to find a view is cleared after the view is captured, and
        // setRootTag then stores this binding on the root view.
        this.titleText.setTag(null);
        this.internationalCallButton = (LinearLayout) bindings[2];
        this.internationalCallButton.setTag(null);
        this.subtitleText = (SGTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.freephoneCallButton = (LinearLayout) bindings[4];
        this.freephoneCallButton.setTag(null);
        this.setRootTag(view);
        // The listeners must exist before invalidateAll runs, because the first executeBindings,
        // started by the bit 4 that invalidateAll sets, is the step that attaches them.
        this.internationalDialListener = new PositionClickListener(this, 1);
        this.freephoneDialListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because bit 4 alone matches both the mask
            // 7 and the mask 4 steps in executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        switch (variableId) {
            // Id 6 is the view model variable, the same id that setViewModel reports through
            // notifyPropertyChanged. Any other id returns false, so the caller can see the
            // variable was not taken.
            case 6:
                this.setViewModel((DeviceIntentViewModel) value);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableBoolean changedLoading = (ObservableBoolean) object;
                // Only field id 0, a whole-value change of the ObservableBoolean, sets bit 1. Any
                // other id falls through to default and returns false, so no rebind is requested.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags = this.dirtyFlags | 1L;
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DeviceIntentViewModel viewModel = this.viewModel;
        boolean notIsLoading = false;
        boolean isLoading = false;
        ObservableBoolean isLoadingObservable = null;
        // Mask 7 matches a loading change (1), a new view model (2) or a full rebind (4). With a
        // null view model or a null state, the observable stays null, isLoading stays false and
        // notIsLoading becomes true.
        long loadingDirtyFlags = localDirtyFlags & 7L;
        if (loadingDirtyFlags != 0L) {
            DeviceIntentViewModel.ViewState state2 = null;
            if (viewModel != null) {
                state2 = viewModel.state;
            }

            if (state2 != null) {
                isLoadingObservable = state2.isLoading;
            }

            // Registering slot 0 on every pass moves the listener to the current state's
            // observable. Passing null drops the old registration when there is no view model.
            this.updateRegistration(0, isLoadingObservable);
            if (isLoadingObservable != null) {
                isLoading = isLoadingObservable.get();
            }

            notIsLoading = !isLoading;
        }

        if ((7L & localDirtyFlags) != 0L) {
            // Three views receive notIsLoading while subtitleText receives isLoading, so they
            // toggle in opposite directions. For example, with isLoading true, bindVisibility gets
            // false for the title and both buttons and true for the subtitle.
            ViewBindingAdapters.bindVisibility(this.titleText, notIsLoading);
            ViewBindingAdapters.bindVisibility(this.internationalCallButton, notIsLoading);
            ViewBindingAdapters.bindVisibility(this.subtitleText, isLoading);
            ViewBindingAdapters.bindVisibility(this.freephoneCallButton, notIsLoading);
        }

        // Only a full rebind attaches the click listeners. They do not depend on the view model,
        // so a model change (bit 2) does not need to redo this step.
        if ((localDirtyFlags & 4L) != 0L) {
            this.internationalCallButton.setOnClickListener(this.internationalDialListener);
            this.freephoneCallButton.setOnClickListener(this.freephoneDialListener);
        }

    }

    @Override
    public void setViewModel(@Nullable DeviceIntentViewModel viewModel) {
        // The field is written outside the lock, and then bit 2 is set so the next executeBindings
        // reads the new model's state.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void select(int position) {
        Intent intent;
        // Positions match the ids given to the two listeners, and any other position does nothing.
        // A null view model also makes a click do nothing.
        switch (position) {
            case 1: {
                DeviceIntentViewModel model = this.viewModel;
                if (model != null) {
                    // Both branches build a DIAL intent through the view model's factory, give it
                    // a tel URI and push it with setValue. LiveData requires setValue to run on
                    // the main thread, and observers of intentLiveData receive the intent.
                    intent = model.androidFrameworkFactory.newActionIntent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:0800555010"));
                    model.intentLiveData.setValue(intent);
                }
                break;
            }
            case 2: {
                DeviceIntentViewModel model = this.viewModel;
                if (model != null) {
                    intent = model.androidFrameworkFactory.newActionIntent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:+6495550100"));
                    model.intentLiveData.setValue(intent);
                }
                break;
            }
        }

    }

}
