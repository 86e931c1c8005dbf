/*
 * Binds a swipeable row to a ManageDevicesCellModel, showing either its content texts or its
 * status panel according to the model's selected flag. Four observables on the model report
 * through onFieldChange as bits 1 to 8, setViewModel sets bit 16 and invalidateAll sets bit 32.
 * executeBindings snapshots and clears these bits, then updates only the views whose inputs
 * changed. The title goes to statusText, the subtitle to subtitleText and the action text to
 * confirmationText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.login.R;
import nz.co.belretro.droidbanking.login.managedevices.logic.ManageDevicesCellModel;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ManageDeviceCellBinding extends ManageDevicesBinding  {


    /**
     * Views without binding expressions are placed after the bound slots 0 to 5, so the
     * constructor finds them at 6 and 7.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.trash, 6);
        viewIndexMap.put(R.id.foreground, 7);
    }

    // views
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView statusText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView confirmationText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView subtitleText;
    // dirty flag
    public long pendingFlags = -1L;

    public ManageDeviceCellBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: 0 to 5 for the tagged views, and 6 and 7 for the ids in viewIndexMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIndexMap));
    }

    private ManageDeviceCellBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the root SwipeRevealLayout, slot 1 the status panel, slot 6 the view with id
        // trash and slot 7 the view with id foreground; all of these are handed to
        // ManageDevicesBinding.
        super(bindingComponent, view, (FrameLayout) bindings[7],
                (SGStatusPanel) bindings[1], (SwipeRevealLayout) bindings[0],
                (LinearLayout) bindings[6]);

        // Slots 2 to 5 hold the content layout and its three texts, and each view's tag is cleared
        // once it is captured.
        contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        statusText = (SGTextView) bindings[3];
        statusText.setTag(null);
        confirmationText = (SGTextView) bindings[4];
        confirmationText.setTag(null);
        subtitleText = (SGTextView) bindings[5];
        subtitleText.setTag(null);
        statusPanel.setTag(null);
        swipeLayout.setTag(null);

        // Lets this binding be found later from the root view.
        setRootTag(view);

        // Sets bit 32, so the first pass evaluates every binding and switches on the status
        // panel's loading indicator.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ManageDevicesCellModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is part of every mask from 0x31 to 0x38, so a new model makes executeBindings
            // re-read and re-register all four observables.
            pendingFlags |= 16L;
        }
        // Notifies under id 4, the id setVariable accepts, then schedules executeBindings.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so a change reported mid-pass leaves a new bit
            // for the next pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        ManageDevicesCellModel viewModel = this.viewModel;
        // viewModel observables
        ObservableBoolean selectedOb = null;
        ObservableField<String> actionTextStr = null;
        ObservableField<String> titleStr = null;
        ObservableField<String> subtitleStr = null;
        // viewModel properties
        boolean visibilityModelSelectedInverseValue = false;
        boolean visibilityModelSelectedValue = false;
        String viewModelActionTextGet = null;
        String viewModelTitleGet = null;
        String viewModelSubtitleGet = null;

        // The bits are 1 for selected, 2 for actionText, 4 for title, 8 for subtitle, 16 for a new
        // model and 32 for a full invalidation, so 0x3f covers them all. Example: only the
        // subtitle changed, so dirtyFlags is 8; only 8 & 0x38 is nonzero, and only subtitleText is
        // updated below.
        if ((dirtyFlags & 0x3fL) != 0) {




            if ((dirtyFlags & 0x31L) != 0) {

                // The observables are read as plain fields of the model; with no model they stay
                // null, and the views receive null text and false for selected.
                if (viewModel != null) {
                    // read viewModel.selected
                    selectedOb = viewModel.selected;
                }
                // Local id 0 routes changes to selected into onFieldChange case 0, which sets bit
                // 1; a null argument removes any listener left from a previous model.
                updateRegistration(0, selectedOb);


                if (selectedOb != null) {
                    // read viewModel.selected.get()
                    visibilityModelSelectedValue = selectedOb.get();
                }


                // Example: selected is true, so contentLayout receives false and statusPanel
                // receives true.
                visibilityModelSelectedInverseValue = !(visibilityModelSelectedValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionText
                    actionTextStr = viewModel.actionText;
                }
                // Local id 1; changes to this observable set bit 2.
                updateRegistration(1, actionTextStr);


                if (actionTextStr != null) {
                    // read viewModel.actionText.get()
                    viewModelActionTextGet = actionTextStr.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    titleStr = viewModel.title;
                }
                // Local id 2; changes to this observable set bit 4.
                updateRegistration(2, titleStr);


                if (titleStr != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = titleStr.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleStr = viewModel.subtitle;
                }
                // Local id 3; changes to this observable set bit 8.
                updateRegistration(3, subtitleStr);


                if (subtitleStr != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = subtitleStr.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindingAdapters.bindVisibility(this.contentLayout, visibilityModelSelectedInverseValue);
            ViewBindingAdapters.bindVisibility(ManageDeviceCellBinding.this.statusPanel, visibilityModelSelectedValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.confirmationText, viewModelActionTextGet);
        }
        // Only bit 32 reaches this block, so the indicator is switched on only through
        // invalidateAll, and nothing in this binding turns it off.
        if ((dirtyFlags & 0x20L) != 0) {

            statusPanel.setLoadingIndicatorVisible(true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left, including 16 or 32, counts as pending.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because bit 32 is in every mask and forces a full pass.
            pendingFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the updateRegistration calls in executeBindings, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelectedObservableBooleanGet((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelActionTextObservableFieldGet((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelTitleObservableFieldGet((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelSubtitleObservableFieldGet((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedObservableBooleanGet(ObservableBoolean observable, int fieldId) {
        // Field id 0 is the whole-value notice sent when the observable is set, and returning true
        // makes the base class schedule a rebind; the other three handlers follow this pattern
        // with bits 2, 4 and 8.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionTextObservableFieldGet(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleObservableFieldGet(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleObservableFieldGet(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            setViewModel((ManageDevicesCellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
