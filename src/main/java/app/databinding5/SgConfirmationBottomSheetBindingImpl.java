/*
 * Binds a ConfirmationViewModel to a layout made of a scroll view, a status panel, an icon, header
 * and footer text, a cell list and four buttons, and sends button clicks back to the model. Each
 * of the model's 38 observables owns one bit of mDirtyFlags (0-37). setModel raises bit 38 and
 * invalidateAll raises bit 39. A change notification sets its bit and asks for a rebind.
 * executeBindings then snapshots and clears the flags, rereads only the observables whose bit (or
 * bit 38 or 39) is set, re-registers on them and pushes the values onto the matching views; clicks
 * arrive through BindingClickListener action numbers in onClick.
 */
package app.databinding5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import app.styleguide.confirm.ConfirmationViewModel;
import app.text.TextTypeBindingAdapter;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgConfirmationBottomSheetBindingImpl extends SgConfirmationBottomSheetBinding implements BindingClickListener.Listener {

    // Bits 0-37 track the observables, bit 38 the model variable, bit 39 a full rebind.
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView iconView;

    // listeners
    @Nullable
    public final BindingClickListener callbackIndex4;
    /**
     * callbackIndex3 is attached to secondButton during a full rebind, and its action 3 calls the
     * details listener's onNegative.
     */
    @Nullable
    public final BindingClickListener callbackIndex3;
    /**
     * callbackIndex2 is attached to fourthButton, and its action 2 calls onPositive, so the action
     * numbers do not follow button order.
     */
    @Nullable
    public final BindingClickListener callbackIndex2;
    /**
     * callbackIndex1 is attached to firstButton, and its action 1 calls the status panel button's
     * click listener instead of the details listener.
     */
    @Nullable
    public final BindingClickListener callbackIndex1;

    /**
     * mapBindings walks the inflated tree and collects the tagged views into a 12-slot array. Slot
     * 0 is the ScrollView root and slot 5 is the icon, and the other ten slots are handed to the
     * superclass constructor.
     */
    public SgConfirmationBottomSheetBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private SgConfirmationBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, so the slot numbers must
        // match the layout's tag numbering or a ClassCastException is thrown here.
        super(bindingComponent, root
        , (nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo) bindings[3], (android.widget.LinearLayout) bindings[4], (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[7], (nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo) bindings[10], (nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo) bindings[11], (nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo) bindings[9], (nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel) bindings[2], (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[6]);
        // The binding tags were only needed for the lookup in mapBindings, so each view's tag is
        // reset to null once the view is held in a field.
        this.firstButton.setTag(null);
        this.rootLayout.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // The icon is the only view declared in this class rather than passed to super, and it is
        // bound at its own slot 5.
        this.iconView = (android.widget.ImageView) bindings[5];
        this.iconView.setTag(null);
        this.headerText.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.recyclerView.setTag(null);
        this.constraintRoot.setTag(null);
        this.statusPanel.setTag(null);
        this.footerText.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be found from
        // the view.
        setRootTag(root);
        // listeners
        callbackIndex4 = new BindingClickListener(this, 4);
        callbackIndex3 = new BindingClickListener(this, 3);
        callbackIndex2 = new BindingClickListener(this, 2);
        callbackIndex1 = new BindingClickListener(this, 1);
        // invalidateAll sets bit 39, so the first pass runs every branch, including the one that
        // attaches the click listeners.
        invalidateAll();
    }

    /**
     * Dispatches a button action to the model bound at the time of the click, so a model set after
     * the listeners were attached is still the one used. A null model drops the click. In each
     * case the callback is reached through a chain of null checks, and dismissIfConfirmed then
     * runs even when no callback was found. For example, a tap on firstButton gives action 1,
     * which calls statusPanelParameters.buttonParameters.clickListener.onClick() and then
     * viewModel.dismissIfConfirmed().
     */
    @Override
    public final void onClick(int action) {
        switch (action) {
            case 1: {
                ConfirmationViewModel viewModel = this.mModel;
                if (viewModel != null) {
                    // Any null link in parameters, buttonParameters or clickListener only skips
                    // the callback; the dismiss check below still runs.
                    SGConfirmationBottomSheet.StatusPanelParameters parameters = viewModel.getStatusPanelParameters();
                    if (parameters != null) {
                        SGConfirmationBottomSheet.ButtonParameters buttonParameters = parameters.buttonParameters;
                        if (buttonParameters != null) {
                            SGConfirmationBottomSheet.ButtonParameters.ClickListener clickListener = buttonParameters.clickListener;
                            if (clickListener != null) {
                                clickListener.onClick();
                            }
                        }
                    }

                    // This runs after the callback, so the callback always runs before the model's
                    // dismiss check.
                    viewModel.dismissIfConfirmed();
                }

                break;
            }
            case 2: {
                ConfirmationViewModel viewModel = this.mModel;
                if (viewModel != null) {
                    // Actions 2, 3 and 4 share the model's details listener and differ only in the
                    // method called: 2 calls onPositive (fourthButton), 3 calls onNegative
                    // (secondButton) and 4 calls onNeutral (thirdButton).
                    nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener D = viewModel.getDetailsSheet();
                    if (D != null) {
                        D.onPositive();
                    }

                    viewModel.dismissIfConfirmed();
                }

                break;
            }
            case 3: {
                ConfirmationViewModel viewModel = this.mModel;
                if (viewModel != null) {
                    nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener D = viewModel.getDetailsSheet();
                    if (D != null) {
                        D.onNegative();
                    }

                    viewModel.dismissIfConfirmed();
                }

                break;
            }
            case 4: {
                ConfirmationViewModel viewModel = this.mModel;
                if (viewModel != null) {
                    nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener D = viewModel.getDetailsSheet();
                    if (D != null) {
                        D.onNeutral();
                    }

                    viewModel.dismissIfConfirmed();
                }

                break;
            }
        }
    }
    /**
     * Stores the model, raises bit 38 and schedules a rebind. Every read mask in executeBindings
     * contains bit 38, so the next pass rereads all 38 observables from the new model and moves
     * their registrations onto it. Bit 39 stays clear, so the click listeners are not reattached.
     * They need no update because onClick reads mModel when a button is clicked. Passing null
     * unregisters every observable on the next pass, and each view receives its false, null or 0
     * default.
     */
    @Override
    public final void setModel(@Nullable app.styleguide.confirm.ConfirmationViewModel Model) {
        this.mModel = Model;

        synchronized(this) {
            // The OR keeps any field bits already pending alongside bit 38.
            mDirtyFlags |= 1L << 38;
        }
        // 6 is the same variable id that setVariable accepts, so observers of this binding learn
        // that its model property changed.
        notifyPropertyChanged(6);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setModel calls made before the pass are applied together.
        super.requestRebind();
    }


    /**
     * Applies pending changes in two phases. First, each property whose mask hits the snapshot is
     * reread from its observable, and untouched properties are left at placeholder defaults. Then
     * each view setter runs under that same mask, so a placeholder is never written to a view.
     * Every property mask combines bits 38 and 39 with that property's own bit. A model swap or a
     * full rebind therefore refreshes everything, while a single field change refreshes one
     * property.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change arriving during the pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConfirmationViewModel model = this.mModel;
        // Every local is assigned on every path below because Java requires definite assignment
        // before the setter phase reads them, even though each read is guarded.
        int secondButtonTint;
        int fourthButtonTint;
        int thirdButtonTint;
        boolean iconVisible;
        SGTextType contentTextType;
        String contentText;
        ObservableArrayList<SGCellModel> cells;
        int cellsBackground;
        int cellsMarginTop;
        int cellsMarginBottom;
        boolean headerTextVisible;
        SGTextType headerTextType;
        CharSequence headerTextValue;
        String fourthButtonText;
        int secondButtonTextColor;
        String subMessageText;
        String statusText;
        String confirmationText;
        String firstButtonText;
        boolean confirmationTextVisible;
        int subMessageTextVisibility;
        int firstButtonVisibility;
        int statusPanelVisibility;
        boolean statusTextVisible;
        boolean loadingIndicatorVisible;
        int fourthButtonTextColor;
        int firstButtonTint;
        String secondButtonText;
        int iconResource;
        boolean thirdButtonVisible;
        int rootLayoutVisibility;
        boolean fourthButtonVisible;
        boolean cellsVisible;
        int thirdButtonTextColor;
        int firstButtonTextColor;
        String thirdButtonText;
        boolean secondButtonVisible;
        int cellsHorizontalMargin;
        // 0xffffffffff covers bits 0 to 39, so this test only asks whether anything at all is
        // dirty.
        if ((dirtyFlags & 0xffffffffffL) != 0) {
            // read model.secondButtonVisible
            if ((dirtyFlags & 0xc000000001L) != 0) {
                // updateRegistration keeps at most one watched observable per local id. Passing a
                // different instance moves the listener to it, and passing null, as happens with
                // no model, drops it. Booleans then read a missing observable as false.
                ObservableBoolean observable = model != null ? model.getSecondaryLabelVisible() : null;
                updateRegistration(0, observable);
                secondButtonVisible = observable != null && observable.get();
            } else {
                secondButtonVisible = false;
            }
            // read model.contentTextType
            if ((dirtyFlags & 0xc000000002L) != 0) {
                ObservableField<SGTextType> observable = model != null ? model.getTitleTextType() : null;
                // Id 1 belongs to the text type applied to footerText, not to headerText.
                updateRegistration(1, observable);
                contentTextType = observable != null ? observable.get() : null;
            } else {
                contentTextType = null;
            }
            // read model.secondButtonText
            if ((dirtyFlags & 0xc000000008L) != 0) {
                ObservableField<String> observable = model != null ? model.getSecondaryLabel() : null;
                updateRegistration(3, observable);
                secondButtonText = observable != null ? observable.get() : null;
            } else {
                secondButtonText = null;
            }
            // read model.cells
            if ((dirtyFlags & 0xc000000010L) != 0) {
                // The list itself is registered under id 4, so changes to its items raise bit 4
                // just as a set() does on the other observables.
                cells = model != null ? model.getCells() : null;
                updateRegistration(4, cells);
            } else {
                cells = null;
            }
            // read model.cellsBackground
            if ((dirtyFlags & 0xc000000020L) != 0) {
                ObservableInt observable = model != null ? model.getBackgroundColor() : null;
                updateRegistration(5, observable);
                // Integer reads fall back to 0 when either the model or the observable is missing.
                cellsBackground = observable != null ? observable.get() : 0;
            } else {
                cellsBackground = 0;
            }
            // read model.cellsMarginTop
            if ((dirtyFlags & 0xc000000040L) != 0) {
                ObservableInt observable = model != null ? model.getSpaceTop() : null;
                updateRegistration(6, observable);
                cellsMarginTop = observable != null ? observable.get() : 0;
            } else {
                cellsMarginTop = 0;
            }
            // read model.cellsMarginBottom
            if ((dirtyFlags & 0xc000000080L) != 0) {
                ObservableInt observable = model != null ? model.getSpaceBottom() : null;
                updateRegistration(7, observable);
                cellsMarginBottom = observable != null ? observable.get() : 0;
            } else {
                cellsMarginBottom = 0;
            }
            // read model.headerTextVisible
            if ((dirtyFlags & 0xc000000100L) != 0) {
                ObservableBoolean observable = model != null ? model.getMessageVisible() : null;
                updateRegistration(8, observable);
                headerTextVisible = observable != null && observable.get();
            } else {
                headerTextVisible = false;
            }
            // read model.contentText
            if ((dirtyFlags & 0xc000000400L) != 0) {
                ObservableField<String> observable = model != null ? model.getTitle() : null;
                updateRegistration(10, observable);
                contentText = observable != null ? observable.get() : null;
            } else {
                contentText = null;
            }
            // read model.headerTextType
            if ((dirtyFlags & 0xc000000800L) != 0) {
                ObservableField<SGTextType> observable = model != null ? model.getMessageTextType() : null;
                updateRegistration(11, observable);
                headerTextType = observable != null ? observable.get() : null;
            } else {
                headerTextType = null;
            }
            // read model.secondButtonTextColor
            if ((dirtyFlags & 0xc000010000L) != 0) {
                ObservableInt observable = model != null ? model.getSecondaryTextColor() : null;
                updateRegistration(16, observable);
                int colorRes = observable != null ? observable.get() : 0;
                // The stored int is a color resource id, resolved through the root view's context
                // into a color value. Every text-color and tint property below follows the same
                // pattern.
                secondButtonTextColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                secondButtonTextColor = 0;
            }
            // read model.fourthButtonVisible
            if ((dirtyFlags & 0xc000020000L) != 0) {
                ObservableBoolean observable = model != null ? model.getPrimaryLabelVisible() : null;
                updateRegistration(17, observable);
                fourthButtonVisible = observable != null && observable.get();
            } else {
                fourthButtonVisible = false;
            }
            // read model.iconResource
            if ((dirtyFlags & 0xc000080000L) != 0) {
                ObservableInt observable = model != null ? model.getTitleVisibility() : null;
                updateRegistration(19, observable);
                // This value is passed straight to the icon's setImageResource, so it is used as a
                // drawable resource id.
                iconResource = observable != null ? observable.get() : 0;
            } else {
                iconResource = 0;
            }
            // read model.secondButtonTint
            if ((dirtyFlags & 0xc000100000L) != 0) {
                ObservableInt observable = model != null ? model.getSecondaryBackgroundColor() : null;
                updateRegistration(20, observable);
                int colorRes = observable != null ? observable.get() : 0;
                secondButtonTint = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                secondButtonTint = 0;
            }
            // read model.headerText
            if ((dirtyFlags & 0xc000200000L) != 0) {
                ObservableField<CharSequence> observable = model != null ? model.getMessage() : null;
                updateRegistration(21, observable);
                // The header accepts a CharSequence, so styled text reaches setText unchanged,
                // unlike the String-typed button and footer texts.
                headerTextValue = observable != null ? observable.get() : null;
            } else {
                headerTextValue = null;
            }
            // read model.cellsHorizontalMargin
            if ((dirtyFlags & 0xc000400000L) != 0) {
                ObservableInt observable = model != null ? model.getSpaceMiddle() : null;
                updateRegistration(22, observable);
                // This one dimension resource id drives both the start and the end margins of the
                // recycler.
                cellsHorizontalMargin = observable != null ? observable.get() : 0;
            } else {
                cellsHorizontalMargin = 0;
            }
            // read model.fourthButtonTint
            if ((dirtyFlags & 0xc000800000L) != 0) {
                ObservableInt observable = model != null ? model.getPrimaryBackgroundColor() : null;
                updateRegistration(23, observable);
                int colorRes = observable != null ? observable.get() : 0;
                fourthButtonTint = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                fourthButtonTint = 0;
            }
            // read model.thirdButtonText
            if ((dirtyFlags & 0xc001000000L) != 0) {
                ObservableField<String> observable = model != null ? model.getFooterText() : null;
                updateRegistration(24, observable);
                thirdButtonText = observable != null ? observable.get() : null;
            } else {
                thirdButtonText = null;
            }
            // read model.cellsVisible
            if ((dirtyFlags & 0xc002000000L) != 0) {
                ObservableBoolean observable = model != null ? model.getCellsVisible() : null;
                updateRegistration(25, observable);
                cellsVisible = observable != null && observable.get();
            } else {
                cellsVisible = false;
            }
            // read model.thirdButtonTextColor
            if ((dirtyFlags & 0xc004000000L) != 0) {
                ObservableInt observable = model != null ? model.getPrimaryLabelColor() : null;
                updateRegistration(26, observable);
                int colorRes = observable != null ? observable.get() : 0;
                thirdButtonTextColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                thirdButtonTextColor = 0;
            }
            // read model.fourthButtonText
            if ((dirtyFlags & 0xc010000000L) != 0) {
                ObservableField<String> observable = model != null ? model.getPrimaryLabel() : null;
                updateRegistration(28, observable);
                fourthButtonText = observable != null ? observable.get() : null;
            } else {
                fourthButtonText = null;
            }
            // read model.statusPanel
            if ((dirtyFlags & 0xc4e804f204L) != 0) {
                // The state object is fetched once for the whole group. The outer mask
                // 0xc4e804f204 is the union of the group's twelve field bits (2, 9, 12 to 15, 18,
                // 27, 29 to 31 and 34) with bits 38 and 39. A change to one panel field therefore
                // enters the block but runs only that field's inner branch. The state object has
                // no bit of its own. If the model returns a different instance, fields whose bits
                // are not dirty stay registered on the old one until bit 38 or 39 is raised.
                ConfirmationViewModel.StatusPanelState statusPanelState = model != null ? model.getStatusPanelState() : null;
                if ((dirtyFlags & 0xc000000004L) != 0) {
                    ObservableField<String> observable = statusPanelState != null ? statusPanelState.getSubheading() : null;
                    updateRegistration(2, observable);
                    subMessageText = observable != null ? observable.get() : null;
                } else {
                    subMessageText = null;
                }
                if ((dirtyFlags & 0xc000000200L) != 0) {
                    ObservableField<String> observable = statusPanelState != null ? statusPanelState.getMessage() : null;
                    updateRegistration(9, observable);
                    statusText = observable != null ? observable.get() : null;
                } else {
                    statusText = null;
                }
                if ((dirtyFlags & 0xc000001000L) != 0) {
                    ObservableField<String> observable = statusPanelState != null ? statusPanelState.getTitle() : null;
                    updateRegistration(12, observable);
                    confirmationText = observable != null ? observable.get() : null;
                } else {
                    confirmationText = null;
                }
                if ((dirtyFlags & 0xc000002000L) != 0) {
                    ObservableField<String> observable = statusPanelState != null ? statusPanelState.getButtonText() : null;
                    updateRegistration(13, observable);
                    firstButtonText = observable != null ? observable.get() : null;
                } else {
                    firstButtonText = null;
                }
                if ((dirtyFlags & 0xc000004000L) != 0) {
                    ObservableBoolean observable = statusPanelState != null ? statusPanelState.getHasHeading() : null;
                    updateRegistration(14, observable);
                    confirmationTextVisible = observable != null && observable.get();
                } else {
                    confirmationTextVisible = false;
                }
                if ((dirtyFlags & 0xc000008000L) != 0) {
                    ObservableInt observable = statusPanelState != null ? statusPanelState.getIconVisibility() : null;
                    updateRegistration(15, observable);
                    // This int is passed to the panel's setSubMessageTextVisible below, not to a
                    // View's setVisibility.
                    subMessageTextVisibility = observable != null ? observable.get() : 0;
                } else {
                    subMessageTextVisibility = 0;
                }
                if ((dirtyFlags & 0xc000040000L) != 0) {
                    ObservableInt observable = statusPanelState != null ? statusPanelState.getButtonVisibility() : null;
                    updateRegistration(18, observable);
                    firstButtonVisibility = observable != null ? observable.get() : 0;
                } else {
                    firstButtonVisibility = 0;
                }
                if ((dirtyFlags & 0xc008000000L) != 0) {
                    ObservableInt observable = statusPanelState != null ? statusPanelState.getVisibility() : null;
                    updateRegistration(27, observable);
                    // This value goes to constraintRoot.setVisibility. Because 0 equals
                    // View.VISIBLE, a missing observable leaves that container shown.
                    statusPanelVisibility = observable != null ? observable.get() : 0;
                } else {
                    statusPanelVisibility = 0;
                }
                if ((dirtyFlags & 0xc020000000L) != 0) {
                    ObservableBoolean observable = statusPanelState != null ? statusPanelState.getMessageVisible() : null;
                    updateRegistration(29, observable);
                    statusTextVisible = observable != null && observable.get();
                } else {
                    statusTextVisible = false;
                }
                if ((dirtyFlags & 0xc040000000L) != 0) {
                    ObservableBoolean observable = statusPanelState != null ? statusPanelState.getPanelVisible() : null;
                    updateRegistration(30, observable);
                    // This value drives the status panel's loading indicator below.
                    loadingIndicatorVisible = observable != null && observable.get();
                } else {
                    loadingIndicatorVisible = false;
                }
                if ((dirtyFlags & 0xc080000000L) != 0) {
                    ObservableInt observable = statusPanelState != null ? statusPanelState.getTextColor() : null;
                    updateRegistration(31, observable);
                    int colorRes = observable != null ? observable.get() : 0;
                    // This is the same color-resource resolution as the model-level colors,
                    // applied to the first button's text.
                    firstButtonTextColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
                } else {
                    firstButtonTextColor = 0;
                }
                if ((dirtyFlags & 0xc400000000L) != 0) {
                    ObservableInt observable = statusPanelState != null ? statusPanelState.getBackgroundColor() : null;
                    updateRegistration(34, observable);
                    int colorRes = observable != null ? observable.get() : 0;
                    firstButtonTint = ContextCompat.getColor(getRoot().getContext(), colorRes);
                } else {
                    firstButtonTint = 0;
                }
            } else {
                // Outside the group's mask, every panel local gets a placeholder. None of them is
                // applied, because each panel setter below is guarded by a bit that lies inside
                // that mask.
                firstButtonTextColor = 0;
                firstButtonTint = 0;
                subMessageText = null;
                statusText = null;
                confirmationText = null;
                firstButtonText = null;
                confirmationTextVisible = false;
                subMessageTextVisibility = 0;
                firstButtonVisibility = 0;
                statusPanelVisibility = 0;
                statusTextVisible = false;
                loadingIndicatorVisible = false;
            }
            // read model.thirdButtonVisible
            if ((dirtyFlags & 0xc100000000L) != 0) {
                ObservableBoolean observable = model != null ? model.getFooterVisible() : null;
                updateRegistration(32, observable);
                thirdButtonVisible = observable != null && observable.get();
            } else {
                thirdButtonVisible = false;
            }
            // read model.fourthButtonTextColor
            if ((dirtyFlags & 0xc200000000L) != 0) {
                ObservableInt observable = model != null ? model.getPrimaryTextColor() : null;
                updateRegistration(33, observable);
                int colorRes = observable != null ? observable.get() : 0;
                fourthButtonTextColor = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                fourthButtonTextColor = 0;
            }
            // read model.thirdButtonTint
            if ((dirtyFlags & 0xc800000000L) != 0) {
                ObservableInt observable = model != null ? model.getPrimaryLabelBackgroundColor() : null;
                updateRegistration(35, observable);
                int colorRes = observable != null ? observable.get() : 0;
                thirdButtonTint = ContextCompat.getColor(getRoot().getContext(), colorRes);
            } else {
                thirdButtonTint = 0;
            }
            // read model.rootLayoutVisibility
            if ((dirtyFlags & 0xd000000000L) != 0) {
                ObservableInt observable = model != null ? model.getContentVisibility() : null;
                updateRegistration(36, observable);
                // Because 0 is View.VISIBLE, rootLayout stays shown when this observable is
                // absent.
                rootLayoutVisibility = observable != null ? observable.get() : 0;
            } else {
                rootLayoutVisibility = 0;
            }
            // read model.iconVisible
            if ((dirtyFlags & 0xe000000000L) != 0) {
                ObservableBoolean observable = model != null ? model.getVisible() : null;
                updateRegistration(37, observable);
                iconVisible = observable != null && observable.get();
            } else {
                iconVisible = false;
            }
        } else {
            // When nothing is dirty only placeholders are set, and every setter below is skipped,
            // because each guard needs at least one set bit.
            iconVisible = false;
            firstButtonTextColor = 0;
            rootLayoutVisibility = 0;
            iconResource = 0;
            headerTextType = null;
            headerTextValue = null;
            thirdButtonText = null;
            firstButtonVisibility = 0;
            firstButtonText = null;
            headerTextVisible = false;
            secondButtonText = null;
            secondButtonVisible = false;
            secondButtonTextColor = 0;
            firstButtonTint = 0;
            cellsVisible = false;
            fourthButtonVisible = false;
            secondButtonTint = 0;
            fourthButtonTextColor = 0;
            fourthButtonText = null;
            fourthButtonTint = 0;
            thirdButtonVisible = false;
            thirdButtonTextColor = 0;
            thirdButtonTint = 0;
            cellsHorizontalMargin = 0;
            contentTextType = null;
            contentText = null;
            cells = null;
            cellsBackground = 0;
            cellsMarginTop = 0;
            cellsMarginBottom = 0;
            subMessageText = null;
            statusText = null;
            confirmationText = null;
            confirmationTextVisible = false;
            subMessageTextVisibility = 0;
            statusPanelVisibility = 0;
            statusTextVisible = false;
            loadingIndicatorVisible = false;
        }

        // batch finished
        if ((dirtyFlags & 0xc400000000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            // View.setBackgroundTintList exists only from API 21, which is why the SDK check is
            // there. The color is wrapped as a single-state ColorStateList, so the tint does not
            // change with pressed or focused states.
            this.firstButton.setBackgroundTintList(Converters.convertColorToColorStateList(firstButtonTint));
        }
        // This guard tests bit 39 alone, so listeners are attached only on a full rebind, never on
        // a model swap. The wiring is first to 1, second to 3, third to 4 and fourth to 2, and it
        // must stay paired with the onClick cases when either side is edited.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            this.firstButton.setOnClickListener(callbackIndex1);
            this.secondButton.setOnClickListener(callbackIndex3);
            this.thirdButton.setOnClickListener(callbackIndex4);
            this.fourthButton.setOnClickListener(callbackIndex2);
        }
        if ((dirtyFlags & 0xc000002000L) != 0) {
            // The text adapter returns early when the new text equals the current text, so
            // repeated passes do not reset the button's text.
            TextViewBindingAdapter.setText(this.firstButton, firstButtonText);
        }
        if ((dirtyFlags & 0xc080000000L) != 0) {
            // firstButton's text color and tint come from the status panel state, while the other
            // three buttons take theirs from model-level observables.
            this.firstButton.setTextColor(firstButtonTextColor);
        }
        if ((dirtyFlags & 0xc000040000L) != 0) {
            // Int visibilities such as this one go straight to setVisibility, while boolean
            // visibilities go through ViewBindingAdapters.bindVisibility.
            this.firstButton.setVisibility(firstButtonVisibility);
        }
        if ((dirtyFlags & 0xd000000000L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0xe000000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.iconView, iconVisible);
        }
        if ((dirtyFlags & 0xc000080000L) != 0) {
            this.iconView.setImageResource(iconResource);
        }
        if ((dirtyFlags & 0xc000000800L) != 0) {
            // For both headerText and footerText, the text type is applied before the text itself
            // within a pass.
            TextTypeBindingAdapter.bindTextType(this.headerText, headerTextType);
        }
        if ((dirtyFlags & 0xc000200000L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, headerTextValue);
        }
        if ((dirtyFlags & 0xc000000100L) != 0) {
            ViewBindingAdapters.bindVisibility(this.headerText, headerTextVisible);
        }
        if ((dirtyFlags & 0xc000100000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.secondButton.setBackgroundTintList(Converters.convertColorToColorStateList(secondButtonTint));
        }
        if ((dirtyFlags & 0xc000000008L) != 0) {
            TextViewBindingAdapter.setText(this.secondButton, secondButtonText);
        }
        if ((dirtyFlags & 0xc000010000L) != 0) {
            this.secondButton.setTextColor(secondButtonTextColor);
        }
        if ((dirtyFlags & 0xc000000001L) != 0) {
            ViewBindingAdapters.bindVisibility(this.secondButton, secondButtonVisible);
        }
        if ((dirtyFlags & 0xc800000000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.thirdButton.setBackgroundTintList(Converters.convertColorToColorStateList(thirdButtonTint));
        }
        if ((dirtyFlags & 0xc001000000L) != 0) {
            TextViewBindingAdapter.setText(this.thirdButton, thirdButtonText);
        }
        if ((dirtyFlags & 0xc004000000L) != 0) {
            this.thirdButton.setTextColor(thirdButtonTextColor);
        }
        if ((dirtyFlags & 0xc100000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.thirdButton, thirdButtonVisible);
        }
        if ((dirtyFlags & 0xc000800000L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.fourthButton.setBackgroundTintList(Converters.convertColorToColorStateList(fourthButtonTint));
        }
        if ((dirtyFlags & 0xc010000000L) != 0) {
            TextViewBindingAdapter.setText(this.fourthButton, fourthButtonText);
        }
        if ((dirtyFlags & 0xc200000000L) != 0) {
            this.fourthButton.setTextColor(fourthButtonTextColor);
        }
        if ((dirtyFlags & 0xc000020000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.fourthButton, fourthButtonVisible);
        }
        if ((dirtyFlags & 0xc002000000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerView, cellsVisible);
        }
        if ((dirtyFlags & 0xc000400000L) != 0) {
            // The start margin goes through the adapter, while the end margin is computed inline
            // from the same id: 0 gives no margin, and any other value is resolved with
            // getDimensionPixelSize. For example, a 16dp dimension on a 3x-density screen gives a
            // 48 px end margin. The cast requires the recycler's layout params to be
            // MarginLayoutParams.
            ViewBindingAdapters.bindLayoutMarginStart(cellsHorizontalMargin, this.recyclerView);
            View recycler = this.recyclerView;
            int marginEnd = cellsHorizontalMargin == 0 ? 0 : recycler.getResources().getDimensionPixelSize(cellsHorizontalMargin);
            ((ViewGroup.MarginLayoutParams) recycler.getLayoutParams()).setMarginEnd(marginEnd);
        }
        if ((dirtyFlags & 0xc000000040L) != 0) {
            // The top and bottom margins use the same adapter family but have their own bits, 6
            // and 7.
            ViewBindingAdapters.bindLayoutMarginTop(cellsMarginTop, this.recyclerView);
        }
        if ((dirtyFlags & 0xc000000080L) != 0) {
            ViewBindingAdapters.bindLayoutMarginBottom(cellsMarginBottom, this.recyclerView);
        }
        if ((dirtyFlags & 0xc000000020L) != 0) {
            // setBackgroundResource(0) removes the background, so an absent observable clears it.
            this.recyclerView.setBackgroundResource(cellsBackground);
        }
        if ((dirtyFlags & 0xc000000010L) != 0) {
            // This runs on bit 4, which is set both when the model changes and when the list
            // reports an item change, so the adapter is handed the current list on each of those
            // events.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, cells, null);
        }
        if ((dirtyFlags & 0xc008000000L) != 0) {
            // The visibility of the constraintRoot container comes from the panel state's
            // visibility, not from the statusPanel view itself.
            this.constraintRoot.setVisibility(statusPanelVisibility);
        }
        if ((dirtyFlags & 0xc000001000L) != 0) {
            // Each panel text and its visibility flag have separate bits, so either one can update
            // in a pass without the other.
            this.statusPanel.setConfirmationText(confirmationText);
        }
        if ((dirtyFlags & 0xc000004000L) != 0) {
            this.statusPanel.setConfirmationTextVisible(confirmationTextVisible);
        }
        if ((dirtyFlags & 0xc000000004L) != 0) {
            this.statusPanel.setSubMessageText(subMessageText);
        }
        if ((dirtyFlags & 0xc000008000L) != 0) {
            this.statusPanel.setSubMessageTextVisible(subMessageTextVisibility);
        }
        if ((dirtyFlags & 0xc040000000L) != 0) {
            this.statusPanel.setLoadingIndicatorVisible(loadingIndicatorVisible);
        }
        if ((dirtyFlags & 0xc000000200L) != 0) {
            this.statusPanel.setStatusText(statusText);
        }
        if ((dirtyFlags & 0xc020000000L) != 0) {
            this.statusPanel.setStatusTextVisible(statusTextVisible);
        }
        if ((dirtyFlags & 0xc000000002L) != 0) {
            // footerText takes its type and text from the model's title observables (ids 1 and
            // 10).
            TextTypeBindingAdapter.bindTextType(this.footerText, contentTextType);
        }
        if ((dirtyFlags & 0xc000000400L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, contentText);
        }
    }

    /**
     * Returns true whenever any bit is waiting. That includes the moment right after construction,
     * because invalidateAll leaves bit 39 set until the first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns bit 39 rather than OR-ing it in. Bit 39 is part of every mask, so any other pending
     * bits would add nothing. The next pass rereads and re-registers all observables and
     * reattaches the click listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L << 39;
        }
        requestRebind();
    }

    /**
     * Called when a registered observable reports a change. Only fieldId 0, the whole-object
     * change that ObservableField, ObservableInt and ObservableBoolean send on set, marks a bit.
     * Returning true lets the base class request the rebind. Ids outside 0 to 37, or any other
     * fieldId, return false and change nothing.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered observable marks the dirty flag bit of its own local field id.
        if (localFieldId >= 0 && localFieldId <= 37) {
            if (fieldId == 0) {
                synchronized (this) {
                    // For example, when statusPanelState.getTitle() fires for local id 12, this
                    // sets 1L << 12 = 0x1000. The next pass then enters the panel block and
                    // updates only the confirmation text.
                    mDirtyFlags |= 1L << localFieldId;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * This generic setter serves callers that hold only the ViewDataBinding type. Id 6 is the
     * model and any other id is refused with false. A value that is not a ConfirmationViewModel
     * throws ClassCastException at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setModel((ConfirmationViewModel) variable);
            return true;
        }
        return false;
    }
}
