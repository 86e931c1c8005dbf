/*
 * Binds the views of a welcome screen to the WelcomeViewModel held in statusModel. Two observables
 * on welcomeState own dirtyFlags bits 0x1 (enabled) and 0x2 (position); setStatusModel owns 0x4
 * and invalidateAll owns 0x8. Setters and change handlers set bits and request a rebind, and
 * executeBindings re-reads and applies just what those bits cover. Three click listeners route
 * through onClick by source id. When a model is present, onClick sets an Intent on
 * launchActivityLive or launchLoginActivityLive.
 */
package app.databinding2;

import android.app.Application;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.login.WelcomeViewModel;
import app.navigation.ContactUsActivityDestination;
import app.navigation.LocatorActivityDestination;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.slowlogin.ui.SlowLoginHostActivity;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class WelcomeBindingImpl extends PinPadLayoutBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        viewIdIndexes.put(R.id.droidinator, 7);
        viewIdIndexes.put(R.id.welcomeImage, 8);
        viewIdIndexes.put(R.id.welcomeTitle, 9);
        viewIdIndexes.put(R.id.welcomeText, 10);
        viewIdIndexes.put(R.id.joinUsText, 11);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatImageView mboundView2;
    @NonNull
    public final SGTextView mboundView3;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public WelcomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Scans the tree into a 12-slot array, using viewIdIndexes for the id-located slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdIndexes));
    }

    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[4]
                , (SGTextView) bindings[11]
                , (SGTextView) bindings[6]
                );
        this.iconView.setTag(null);
        this.messageView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SGTextView) bindings[3];
        this.mboundView3.setTag(null);
        ((RelativeLayout) bindings[5]).setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback12 = new BindingClickListener(this, 2);
        this.mCallback13 = new BindingClickListener(this, 3);
        this.mCallback11 = new BindingClickListener(this, 1);
        // Runs last so the first pass attaches the listeners and binds both observables after
        // every field is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 8 is 0x8, which is contained in each of the view masks 0xe, 0x8 and 0xd, so this
            // value alone rebinds everything.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setStatusModel((app.login.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStatusModel(@Nullable app.login.WelcomeViewModel viewModel) {
        this.statusModel = viewModel;
        synchronized(this) {
            // 0x4 is in 0xd and 0xe but not in 0x8. A new model therefore re-reads both
            // observables without re-attaching the click listeners, which is enough because
            // onClick looks up the model when it runs.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match updateRegistration in executeBindings: 0 is enabled and 1 is position.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWelcomeStateEnabledRoot((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelWelcomeStatePositionRoot((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, which makes the next pass re-read position and reset iconView's image.
     */
    private boolean onChangeViewModelWelcomeStatePositionRoot(androidx.databinding.ObservableInt ViewModelWelcomeStatePositionRoot, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x1, which makes the next pass re-read enabled and update mboundView3's visibility.
     */
    private boolean onChangeViewModelWelcomeStateEnabledRoot(androidx.databinding.ObservableBoolean ViewModelWelcomeStateEnabledRoot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the bits under the lock, so a change arriving during this pass is kept
        // for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelWelcomeStateEnabledBoolean = false;
        int viewModelWelcomeStatePositionInt = 0;
        app.login.WelcomeViewModel viewModel = this.statusModel;
        androidx.databinding.ObservableInt viewModelWelcomeStatePosition = null;
        app.login.WelcomeViewModel.WelcomeState viewModelWelcomeState = null;
        androidx.databinding.ObservableBoolean viewModelWelcomeStateEnabled = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.welcomeState
                    viewModelWelcomeState = viewModel.welcomeState;
                }

                // 0xd is 0x8, 0x4 and 0x1: a full invalidation, a new model, or a change to
                // enabled.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelWelcomeState != null) {
                            // read viewModel.welcomeState.enabled
                            viewModelWelcomeStateEnabled = viewModelWelcomeState.enabled;
                        }
                        updateRegistration(0, viewModelWelcomeStateEnabled);

                        if (viewModelWelcomeStateEnabled != null) {
                            // read viewModel.welcomeState.enabled.get()
                            viewModelWelcomeStateEnabledBoolean = viewModelWelcomeStateEnabled.get();
                        }
                }
                // 0xe is 0x8, 0x4 and 0x2: a full invalidation, a new model, or a change to
                // position.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModelWelcomeState != null) {
                            // read viewModel.welcomeState.position
                            viewModelWelcomeStatePosition = viewModelWelcomeState.position;
                        }
                        updateRegistration(1, viewModelWelcomeStatePosition);

                        if (viewModelWelcomeStatePosition != null) {
                            // read viewModel.welcomeState.position.get()
                            viewModelWelcomeStatePositionInt = viewModelWelcomeStatePosition.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int from position is used as a drawable resource id. With no model or no
            // position observable, it stays 0.
            this.iconView.setImageResource(viewModelWelcomeStatePositionInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation. messageView leads to branch 3, mboundView1 to
            // branch 1 and mboundView2 to branch 2.
            this.messageView.setOnClickListener(mCallback13);
            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model, or no enabled observable, false is passed.
            ViewBindingAdapters.bindVisibility(this.mboundView3, viewModelWelcomeStateEnabledBoolean);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Each branch reads statusModel at click time, so a later setStatusModel is honoured. With no
        // model the click does nothing.
        if (sourceId == 1) {
            WelcomeViewModel viewModel = this.statusModel;
            if (viewModel != null) {
                // navigator builds the Intent for ContactUsActivityDestination with a null second
                // argument.
                Intent intent = viewModel.navigator.createIntent(ContactUsActivityDestination.INSTANCE, null);
                viewModel.launchActivityLive.setValue(intent);
            }
        } else if (sourceId == 2) {
            WelcomeViewModel viewModel = this.statusModel;
            if (viewModel != null) {
                // Same as branch 1, but the destination is LocatorActivityDestination.
                Intent intent = viewModel.navigator.createIntent(LocatorActivityDestination.INSTANCE, null);
                viewModel.launchActivityLive.setValue(intent);
            }
        } else if (sourceId == 3) {
            WelcomeViewModel viewModel = this.statusModel;
            if (viewModel != null) {
                // The Application serves as the context for the explicit SlowLoginHostActivity
                // Intent. Any sourceId other than 1, 2 or 3 falls through all branches and does
                // nothing.
                Application application = viewModel.getApplication();
                // Unlike the other two branches, this one posts to launchLoginActivityLive rather
                // than launchActivityLive.
                Intent intent = viewModel.androidFrameworkClassFactory.newIntentForClass(application, SlowLoginHostActivity.class);
                viewModel.launchLoginActivityLive.setValue(intent);
            }
        }
    }
}
