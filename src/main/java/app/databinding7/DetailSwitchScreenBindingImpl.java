/*
 * Drives a settings screen from an AlvoLixSettingViewModel's State: balancesEnabled shows
 * primaryContainer and gives scrollView the opposite value, promoVisible controls
 * secondaryContainer, the switch model feeds detailSwitchToggle, and the items list feeds
 * detailSwitchRecyclerView. setDetailSwitchModel, invalidateAll and onFieldChange set bits in
 * mDirtyFlags, and executeBindings clears them and updates only the views their masks cover. A
 * click on detailSwitchStartBlock reaches select, which builds an intent for the manage-devices
 * destination and sets it on the model's launchIntent.
 */
package app.databinding7;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import accountopening.ui.PositionClickListener;
import app.binding2.ViewBindingAdapters;
import jalterio.settings.AlvoLixSettingViewModel;
import app.navigation.ManageDevicesSettingsActivityDestination;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitch;
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binds an AlvoLixSettingViewModel through its state: a switch model, three observables,
 * and the action button, whose clicks arrive at select. Bits: 1 balancesEnabled, 2 promoVisible, 4
 * items, 8 model replaced, 16 full rebind.
 */
public final class DetailSwitchScreenBindingImpl extends DetailSwitchBinding implements PositionClickListener.PositionCallback {

    /**
     * Views found by id fill slots 7 to 11; slots 0 to 6 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusMessageView, 7);
        sViewsWithIds.put(R.id.netguardWarning, 8);
        sViewsWithIds.put(R.id.removeScreenFocusView, 9);
        sViewsWithIds.put(R.id.prompt, 10);
        sViewsWithIds.put(R.id.secondaryPrompt, 11);
    }

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout primaryContainer;
    @NonNull
    public final LinearLayout secondaryContainer;
    /**
     * Created once in the constructor with this binding as callback and id 1, and attached to
     * detailSwitchStartBlock only on a full rebind.
     */
    @Nullable
    public final PositionClickListener mCallback;
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll replaces it with 16.
     */
    public long mDirtyFlags = -1L;

    public DetailSwitchScreenBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DetailSwitchScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 2, 6, 9 and 7 go to the superclass; the fields here take slots 1, 3 and 5, and
        // slot 0, cast to FrameLayout, only has its tag cleared.
        super(bindingComponent, root, (SGCellDetailSwitch) bindings[4], (SGSecondaryButtonGo) bindings[2], (SGRecyclerView) bindings[6], (View) bindings[9], (StatusMessageView) bindings[7]);
        final SGTextView netguardWarning = (SGTextView) bindings[8];
        final SGTextView prompt = (SGTextView) bindings[10];
        final SGTextView secondaryPrompt = (SGTextView) bindings[11];

        this.detailSwitchToggle.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.primaryContainer = (LinearLayout) bindings[1];
        this.primaryContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.secondaryContainer = (LinearLayout) bindings[5];
        this.secondaryContainer.setTag(null);
        this.detailSwitchStartBlock.setTag(null);
        this.detailSwitchRecyclerView.setTag(null);
        this.setRootTag(root);

        // The listener is created before invalidateAll so the full-rebind pass has it to attach.
        this.mCallback = new PositionClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit; every mask in executeBindings includes it, so the first
            // pass updates each view and attaches the click listener.
            this.mDirtyFlags = 16L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 6 is accepted, matching notifyPropertyChanged(6) in
        // setDetailSwitchModel; other ids return false.
        if (6 == variableId) {
            this.setDetailSwitchModel((AlvoLixSettingViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setDetailSwitchModel(@Nullable AlvoLixSettingViewModel DetailSwitchModel) {
        this.mDetailSwitchModel = DetailSwitchModel;
        synchronized (this) {
            // Bit 8 re-reads State and all its properties and re-registers the observables on the
            // new State; it does not reattach the click listener, which needs bit 16, and select
            // reads the model field at click time anyway.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are the slots registered in executeBindings for balancesEnabled,
        // promoVisible and items; each sets only its own bit, and only when the change has field
        // id 0.
        switch (localFieldId) {
            case 0:
                ObservableBoolean balancesEnabled = (ObservableBoolean) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }

                return false;
            case 1:
                ObservableBoolean promoVisible = (ObservableBoolean) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }

                return false;
            case 2:
                // For a list, the binding library reports any content change with field id 0, so
                // inserts, removals and replacements all set bit 4.
                ObservableList items = (ObservableList) object;

                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                        return true;
                    }
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AlvoLixSettingViewModel viewModel = this.mDetailSwitchModel;

        boolean secondaryContainer3 = false;
        boolean balancesEnabled3 = false;
        ObservableBoolean balancesEnabled2 = null;
        boolean promoVisible0 = false;
        SGCellDetailSwitchModel switchModel = null;
        ObservableArrayList items = null;

        // 31 is every bit, so State is fetched whenever anything is dirty; a null model leaves
        // State null and every read at its default.
        if ((dirtyFlags & 31L) != 0L) {
            AlvoLixSettingViewModel.State state = viewModel != null ? viewModel.getState() : null;

            if ((dirtyFlags & 25L) != 0L) {
                if (state != null) {
                    balancesEnabled2 = state.getBalancesEnabled();
                }
                this.updateRegistration(0, balancesEnabled2);

                if (balancesEnabled2 != null) {
                    balancesEnabled3 = balancesEnabled2.get();
                }

                // scrollView always gets the inverse of primaryContainer. Example: with no model,
                // balancesEnabled3 stays false, so primaryContainer receives false and scrollView
                // receives true.
                secondaryContainer3 = !balancesEnabled3;
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean promoVisible1 = null;
                if (state != null) {
                    promoVisible1 = state.getPromoVisible();
                }
                this.updateRegistration(1, promoVisible1);

                if (promoVisible1 != null) {
                    promoVisible0 = promoVisible1.get();
                }
            }

            // The switch model comes from a plain getter and is not registered, so it is refreshed
            // only by bit 8 or 16.
            if ((dirtyFlags & 24L) != 0L && state != null) {
                switchModel = state.getSwitchModel();
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (state != null) {
                    items = state.getItems();
                }
                // items is registered as a whole list rather than read into a value; with a null
                // State, null is registered, dropping any earlier list listener, and null is
                // handed to bindFlexiDataSource.
                this.updateRegistration(2, items);
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            this.detailSwitchToggle.setDetailSwitchModel(switchModel);
        }

        if ((dirtyFlags & 25L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.primaryContainer, balancesEnabled3);
            ViewBindingAdapters.bindVisibility(this.scrollView, secondaryContainer3);
        }

        if ((dirtyFlags & 26L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.secondaryContainer, promoVisible0);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Only bit 16 attaches the listener, so it is set once per full rebind rather than on
            // every model change.
            this.detailSwitchStartBlock.setOnClickListener(this.mCallback);
        }

        if ((dirtyFlags & 28L) != 0L) {
            ViewBindingAdapters.bindFlexiDataSource(this.detailSwitchRecyclerView, items, null);
        }

    }

    @Override
    public final void select(int position) {
        // position is not used; the model is read at click time, so a click before any model is
        // set does nothing.
        AlvoLixSettingViewModel viewModel = this.mDetailSwitchModel;
        if (viewModel != null) {
            ManageDevicesSettingsActivityDestination destination = ManageDevicesSettingsActivityDestination.INSTANCE;

            // createIntent receives the singleton destination and null as its second argument, and
            // the intent is delivered by setting it on launchIntent rather than started here.
            Intent intent = viewModel.getFeatureModulesProvider().createIntent(destination, null);
            viewModel.getLaunchIntent().setValue(intent);
        }
    }
}
