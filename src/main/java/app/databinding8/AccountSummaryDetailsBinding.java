/*
 * Binds the account details layout to the view model's state object. Each observable in that state
 * gets a listener slot, and a change sets one bit in dirtyFlags. executeBindings later rereads
 * only the values whose bits are set and pushes them to the matching views. Bits 0 to 8 map to the
 * nine observables, bit 9 to a new view model and bit 10 to a full refresh. Every mask in
 * executeBindings includes bit 10, and all but the one for fixed settings also include bit 9, so
 * either bit redraws everything. dirtyFlags is only read or written under the binding's own lock.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection4.ZensaZoDetailsViewModel;

public final class AccountSummaryDetailsBinding  extends AccountSummaryBinding  {

    /**
     * Maps a view's resource id to a slot in the array that mapBindings fills. The net balance
     * header is located by its id rather than by a binding tag, and it lands in slot 15.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(nz.co.belretro.droidbanking.seldeTec.R.id.AccountDetails_ZensaZoNetBalanceHeader, 15);
    }

    // views
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel statusPanel;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem firstItem;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem secondItem;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem thirdItem;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView primaryText;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView secondaryText;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem fourthItem;
    @NonNull
    public final nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem fifthItem;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to bit 10. After that, each bit marks one pending source as listed
     * in the flag mapping at the end of the class.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree and returns a 16-slot array indexed by each view's binding
     * tag, with slot 15 filled from sViewsWithIds. The private constructor then picks views out by
     * index.
     */
    public AccountSummaryDetailsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private AccountSummaryDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters: the title comes from slot
        // 14, the message view from 2, the summary from 4 and the list from 6. A wrong index fails
        // the cast at inflation.
        super(bindingComponent, root,
                (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[14],
                (nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryMessageView) bindings[2],
                (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[4],
                (nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView) bindings[6]);
        // Each setTag(null) clears the tag the library used to locate the view, so the view's tag
        // is free once binding is set up. The root scroll view in slot 0 is cleared the same way
        // without being kept in a field.
        this.titleText.setTag(null);
        this.messageView.setTag(null);
        this.summaryText.setTag(null);
        this.itemsList.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.statusPanel = (nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel) bindings[1];
        this.statusPanel.setTag(null);
        this.firstItem = (nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem) bindings[10];
        this.firstItem.setTag(null);
        this.secondItem = (nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem) bindings[11];
        this.secondItem.setTag(null);
        this.thirdItem = (nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem) bindings[12];
        this.thirdItem.setTag(null);
        this.divider = (android.view.View) bindings[13];
        this.divider.setTag(null);
        this.contentContainer = (android.widget.LinearLayout) bindings[3];
        this.contentContainer.setTag(null);
        this.primaryText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[5];
        this.primaryText.setTag(null);
        this.secondaryText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[7];
        this.secondaryText.setTag(null);
        this.fourthItem = (nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem) bindings[8];
        this.fourthItem.setTag(null);
        this.fifthItem = (nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem) bindings[9];
        this.fifthItem.setTag(null);
        // setRootTag stores this binding on the root view so the library can find it from the view
        // later. invalidateAll then queues the first full bind, so the views show state before any
        // observable fires.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 10 alone is enough because every mask tested
                // in executeBindings contains it, and any bits set earlier are covered by the full
                // pass.
                dirtyFlags = 0x400L;
        }
        // Asks the library to schedule executeBindings instead of running it here, so several
        // invalidations before the next pass are served by one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock as the writers means a bit set from an observable callback
        // is seen here. Any nonzero value, including the initial -1, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 6, which tells the caller this layout has no
        // variable with that id. For id 6, an object of the wrong type throws ClassCastException
        // at the cast.
        boolean variableSet = false;
        // 6 is the binding id of the view model variable
        if (6 == variableId) {
            setViewModel((ZensaZoDetailsViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ZensaZoDetailsViewModel viewModel) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new view model. Null is accepted; the next pass then pushes defaults everywhere: null
        // text, false visibility and null item models.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 9 is in every per-field mask. A new view model therefore rereads all nine
            // observables, moves their listener registrations to the new state's fields and
            // reapplies the five item models.
            dirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that its view model property changed. This is separate
        // from the rebind requested on the next line, which is what actually updates the views.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, so each case
        // must stay paired with that slot. For example, case 3 casts to ObservableBoolean because
        // slot 3 holds errorVisible. Returning true makes the library request a rebind, while
        // false drops the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStateContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStateBalanceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStateErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelStateBalanceDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelStateErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelStateFundsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelStateBalanceDateVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelStateFundItems((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole observable changed
    private boolean onChangeViewModelStateLoading(androidx.databinding.ObservableBoolean ViewModelStateLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) feeds mask 0x602, which rereads contentVisible and reapplies visibility to
     * contentContainer alone.
     */
    private boolean onChangeViewModelStateContentVisible(androidx.databinding.ObservableBoolean ViewModelStateContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) feeds mask 0x604: balanceText is reread and set on summaryText.
     */
    private boolean onChangeViewModelStateBalanceText(androidx.databinding.ObservableField<java.lang.String> ViewModelStateBalanceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) feeds mask 0x608, which drives the status panel's visibility.
     */
    private boolean onChangeViewModelStateErrorVisible(androidx.databinding.ObservableBoolean ViewModelStateErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) feeds mask 0x610, which sets titleText's text from balanceDateText.
     */
    private boolean onChangeViewModelStateBalanceDateText(androidx.databinding.ObservableField<java.lang.String> ViewModelStateBalanceDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) feeds mask 0x620, which sets the status panel's text from errorMessage.
     */
    private boolean onChangeViewModelStateErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelStateErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) feeds mask 0x640, which reapplies visibility to three views at once: itemsList
     * and primaryText take the value, and secondaryText takes its negation.
     */
    private boolean onChangeViewModelStateFundsVisible(androidx.databinding.ObservableBoolean ViewModelStateFundsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) feeds mask 0x680, which applies balanceDateVisible to both titleText and
     * divider.
     */
    private boolean onChangeViewModelStateBalanceDateVisible(androidx.databinding.ObservableBoolean ViewModelStateBalanceDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) feeds mask 0x700, which hands fundItems to the list's data source adapter
     * again.
     */
    private boolean onChangeViewModelStateFundItems(androidx.databinding.ObservableList ViewModelStateFundItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated sets a fresh bit for the next pass instead of being wiped when this
        // pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each value is read under the same mask that later applies it. A default of null or false
        // therefore reaches a view only when its source is null, never because its read was
        // skipped.
        java.lang.String androidXDatabindingViewDataBindingViewModelStateBalanceDateTextGet = null;
        androidx.databinding.ObservableBoolean androidXDatabindingViewDataBindingViewModelStateBalanceDateVisible = null;
        androidx.databinding.ObservableBoolean androidXDatabindingViewDataBindingViewModelStateErrorVisible = null;
        java.lang.String androidXDatabindingViewDataBindingViewModelStateErrorMessageGet = null;
        boolean androidXDatabindingViewDataBindingViewModelStateContentVisibleGet = false;
        nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel androidXDatabindingViewDataBindingViewModelStateValueItem = null;
        androidx.databinding.ObservableField<java.lang.String> androidXDatabindingViewDataBindingViewModelStateBalanceText = null;
        java.lang.String androidXDatabindingViewDataBindingViewModelStateBalanceTextGet = null;
        nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel androidXDatabindingViewDataBindingViewModelStateUnitsItem = null;
        nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel androidXDatabindingViewDataBindingViewModelStateBalanceItem = null;
        androidx.databinding.ObservableArrayList androidXDatabindingViewDataBindingViewModelStateFundItems = null;
        androidx.databinding.ObservableBoolean androidXDatabindingViewDataBindingViewModelStateFundsVisible = null;
        nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel androidXDatabindingViewDataBindingViewModelStateAccountItem = null;
        boolean androidXDatabindingViewDataBindingViewModelStateBalanceDateVisibleGet = false;
        nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel androidXDatabindingViewDataBindingViewModelStateDateItem = null;
        androidx.databinding.ObservableField<java.lang.String> androidXDatabindingViewDataBindingViewModelStateBalanceDateText = null;
        boolean androidXDatabindingViewDataBindingViewModelStateErrorVisibleGet = false;
        boolean androidXDatabindingViewDataBindingViewModelStateLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> androidXDatabindingViewDataBindingViewModelStateErrorMessage = null;
        boolean androidXDatabindingViewDataBindingViewModelStateFundsVisibleGet = false;
        androidx.databinding.ObservableBoolean androidXDatabindingViewDataBindingViewModelStateLoading = null;
        boolean androidXDatabindingBooleanAndroidXDatabindingViewDataBindingViewModelStateFundsVisible = false;
        androidx.databinding.ObservableBoolean androidXDatabindingViewDataBindingViewModelStateContentVisible = null;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        ZensaZoDetailsViewModel viewModel = mViewModel;
        ZensaZoDetailsViewModel.DetailsState androidXDatabindingViewDataBindingViewModelState = null;

        // 0x7ff covers bits 0 to 10. Every later mask is a subset of it, so when no bit is set
        // nothing is read and nothing is applied.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // state stays null when the view model is null, and every nested read below then keeps
            // its default.
            if (viewModel != null) {
                // read viewModel.state
                androidXDatabindingViewDataBindingViewModelState = viewModel.state;
            }


            if ((dirtyFlags & 0x601L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.loading
                        androidXDatabindingViewDataBindingViewModelStateLoading = androidXDatabindingViewDataBindingViewModelState.loading;
                    }
                    // Registering even when the observable is null is what drops the listener left
                    // from a previous state object. Skipping this call on null would let that old
                    // loading field keep triggering rebinds.
                    updateRegistration(0, androidXDatabindingViewDataBindingViewModelStateLoading);


                    // With no observable, the local stays false, and false is what the loading
                    // indicator receives.
                    if (androidXDatabindingViewDataBindingViewModelStateLoading != null) {
                        // read viewModel.state.loading.get()
                        androidXDatabindingViewDataBindingViewModelStateLoadingGet = androidXDatabindingViewDataBindingViewModelStateLoading.get();
                    }
            }
            // Example: contentVisible toggles and dirtyFlags is 0x2. Since 0x2 & 0x602 is nonzero,
            // this block runs, while 0x2 & 0x601 is zero, so loading is left alone.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.contentVisible
                        androidXDatabindingViewDataBindingViewModelStateContentVisible = androidXDatabindingViewDataBindingViewModelState.contentVisible;
                    }
                    // Slot 1 must match case 1 in onFieldChange, which casts to ObservableBoolean.
                    updateRegistration(1, androidXDatabindingViewDataBindingViewModelStateContentVisible);


                    if (androidXDatabindingViewDataBindingViewModelStateContentVisible != null) {
                        // read viewModel.state.contentVisible.get()
                        androidXDatabindingViewDataBindingViewModelStateContentVisibleGet = androidXDatabindingViewDataBindingViewModelStateContentVisible.get();
                    }
            }
            // This runs for bit 2, bit 9 or bit 10. The string read here is later applied under
            // the same 0x604 mask.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.balanceText
                        androidXDatabindingViewDataBindingViewModelStateBalanceText = androidXDatabindingViewDataBindingViewModelState.balanceText;
                    }
                    // Slot 2 must match case 2 in onFieldChange. Changing one without the other
                    // would route balance updates to the wrong handler, with a failing cast.
                    updateRegistration(2, androidXDatabindingViewDataBindingViewModelStateBalanceText);


                    if (androidXDatabindingViewDataBindingViewModelStateBalanceText != null) {
                        // read viewModel.state.balanceText.get()
                        androidXDatabindingViewDataBindingViewModelStateBalanceTextGet = androidXDatabindingViewDataBindingViewModelStateBalanceText.get();
                    }
            }
            // The five item models are read without any registration. A change inside the state to
            // one of them is only picked up by a new view model (bit 9) or a full refresh (bit
            // 10), which is exactly mask 0x600.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.accountItem
                        androidXDatabindingViewDataBindingViewModelStateAccountItem = androidXDatabindingViewDataBindingViewModelState.accountItem;
                        // read viewModel.state.valueItem
                        androidXDatabindingViewDataBindingViewModelStateValueItem = androidXDatabindingViewDataBindingViewModelState.valueItem;
                        // read viewModel.state.balanceItem
                        androidXDatabindingViewDataBindingViewModelStateBalanceItem = androidXDatabindingViewDataBindingViewModelState.balanceItem;
                        // read viewModel.state.unitsItem
                        androidXDatabindingViewDataBindingViewModelStateUnitsItem = androidXDatabindingViewDataBindingViewModelState.unitsItem;
                        // read viewModel.state.dateItem
                        androidXDatabindingViewDataBindingViewModelStateDateItem = androidXDatabindingViewDataBindingViewModelState.dateItem;
                    }
            }
            // errorVisible uses slot 3 and bit 0x8, and its value only feeds the status panel's
            // visibility.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.errorVisible
                        androidXDatabindingViewDataBindingViewModelStateErrorVisible = androidXDatabindingViewDataBindingViewModelState.errorVisible;
                    }
                    updateRegistration(3, androidXDatabindingViewDataBindingViewModelStateErrorVisible);


                    if (androidXDatabindingViewDataBindingViewModelStateErrorVisible != null) {
                        // read viewModel.state.errorVisible.get()
                        androidXDatabindingViewDataBindingViewModelStateErrorVisibleGet = androidXDatabindingViewDataBindingViewModelStateErrorVisible.get();
                    }
            }
            // balanceDateText uses slot 4 and bit 0x10; its text is later applied to titleText.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.balanceDateText
                        androidXDatabindingViewDataBindingViewModelStateBalanceDateText = androidXDatabindingViewDataBindingViewModelState.balanceDateText;
                    }
                    updateRegistration(4, androidXDatabindingViewDataBindingViewModelStateBalanceDateText);


                    if (androidXDatabindingViewDataBindingViewModelStateBalanceDateText != null) {
                        // read viewModel.state.balanceDateText.get()
                        androidXDatabindingViewDataBindingViewModelStateBalanceDateTextGet = androidXDatabindingViewDataBindingViewModelStateBalanceDateText.get();
                    }
            }
            // errorMessage uses slot 5 and bit 0x20; its text is later applied to the status
            // panel.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.errorMessage
                        androidXDatabindingViewDataBindingViewModelStateErrorMessage = androidXDatabindingViewDataBindingViewModelState.errorMessage;
                    }
                    updateRegistration(5, androidXDatabindingViewDataBindingViewModelStateErrorMessage);


                    if (androidXDatabindingViewDataBindingViewModelStateErrorMessage != null) {
                        // read viewModel.state.errorMessage.get()
                        androidXDatabindingViewDataBindingViewModelStateErrorMessageGet = androidXDatabindingViewDataBindingViewModelStateErrorMessage.get();
                    }
            }
            // The negation is computed after the read. When fundsVisible or state is null, the
            // value is false and its inverse is true, so secondaryText is then the view given
            // true.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.fundsVisible
                        androidXDatabindingViewDataBindingViewModelStateFundsVisible = androidXDatabindingViewDataBindingViewModelState.fundsVisible;
                    }
                    updateRegistration(6, androidXDatabindingViewDataBindingViewModelStateFundsVisible);


                    if (androidXDatabindingViewDataBindingViewModelStateFundsVisible != null) {
                        // read viewModel.state.fundsVisible.get()
                        androidXDatabindingViewDataBindingViewModelStateFundsVisibleGet = androidXDatabindingViewDataBindingViewModelStateFundsVisible.get();
                    }


                    // read !viewModel.state.fundsVisible.get()
                    androidXDatabindingBooleanAndroidXDatabindingViewDataBindingViewModelStateFundsVisible = !androidXDatabindingViewDataBindingViewModelStateFundsVisibleGet;
            }
            // balanceDateVisible uses slot 7 and bit 0x80, and one value serves two views below.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.balanceDateVisible
                        androidXDatabindingViewDataBindingViewModelStateBalanceDateVisible = androidXDatabindingViewDataBindingViewModelState.balanceDateVisible;
                    }
                    updateRegistration(7, androidXDatabindingViewDataBindingViewModelStateBalanceDateVisible);


                    if (androidXDatabindingViewDataBindingViewModelStateBalanceDateVisible != null) {
                        // read viewModel.state.balanceDateVisible.get()
                        androidXDatabindingViewDataBindingViewModelStateBalanceDateVisibleGet = androidXDatabindingViewDataBindingViewModelStateBalanceDateVisible.get();
                    }
            }
            // Registration on slot 8 means changes the list reports come back as bit 8. The list
            // object itself is passed on, with no get() step, because it is not a value holder.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (androidXDatabindingViewDataBindingViewModelState != null) {
                        // read viewModel.state.fundItems
                        androidXDatabindingViewDataBindingViewModelStateFundItems = androidXDatabindingViewDataBindingViewModelState.fundItems;
                    }
                    updateRegistration(8, androidXDatabindingViewDataBindingViewModelStateFundItems);
            }
        }
        // From here on, the apply phase runs. Each view update uses the same mask that read its
        // value, so views whose sources did not change are not touched.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewDataBindingViewModelStateBalanceDateTextGet);
        }
        // titleText and divider share one visibility value, so both follow balanceDateVisible
        // together.
        if ((dirtyFlags & 0x680L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.titleText, androidXDatabindingViewDataBindingViewModelStateBalanceDateVisibleGet);
            app.binding2.ViewBindingAdapters.bindVisibility(this.divider, androidXDatabindingViewDataBindingViewModelStateBalanceDateVisibleGet);
        }
        // Only bit 10 from invalidateAll reaches this block. These settings depend on no view
        // model value, so a new view model alone does not rerun them.
        if ((dirtyFlags & 0x400L) != 0) {

            this.messageView.setTag(null);
            this.statusPanel.setStatusTextVisible(true);
        }
        // summaryText shows balanceText, or null when the balance field or state is missing.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, androidXDatabindingViewDataBindingViewModelStateBalanceTextGet);
        }
        // Example: fundsVisible true gives itemsList and primaryText true and secondaryText false;
        // false gives the reverse. Exactly one of primaryText and secondaryText is passed true.
        if ((dirtyFlags & 0x640L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.itemsList, androidXDatabindingViewDataBindingViewModelStateFundsVisibleGet);
            app.binding2.ViewBindingAdapters.bindVisibility(this.primaryText, androidXDatabindingViewDataBindingViewModelStateFundsVisibleGet);
            app.binding2.ViewBindingAdapters.bindVisibility(this.secondaryText, androidXDatabindingBooleanAndroidXDatabindingViewDataBindingViewModelStateFundsVisible);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // The list is rebound on any of bits 8, 9 or 10, and the third argument is always null
            // here.
            app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.itemsList, androidXDatabindingViewDataBindingViewModelStateFundItems, null);
        }
        // The status panel takes three separate sources: visibility from errorVisible, the loading
        // indicator from loading and the text from errorMessage. Each is guarded by its own bit,
        // so one change leaves the other two as they are.
        if ((dirtyFlags & 0x608L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.statusPanel, androidXDatabindingViewDataBindingViewModelStateErrorVisibleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.statusPanel.setLoadingIndicatorVisible(androidXDatabindingViewDataBindingViewModelStateLoadingGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.statusPanel.setStatusText(androidXDatabindingViewDataBindingViewModelStateErrorMessageGet);
        }
        // The item views do not follow the field order: firstItem takes dateItem, secondItem
        // valueItem, thirdItem unitsItem, fourthItem balanceItem and fifthItem accountItem. With a
        // null state, all five receive null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.firstItem.setDataModel(androidXDatabindingViewDataBindingViewModelStateDateItem);
            this.secondItem.setDataModel(androidXDatabindingViewDataBindingViewModelStateValueItem);
            this.thirdItem.setDataModel(androidXDatabindingViewDataBindingViewModelStateUnitsItem);
            this.fourthItem.setDataModel(androidXDatabindingViewDataBindingViewModelStateBalanceItem);
            this.fifthItem.setDataModel(androidXDatabindingViewDataBindingViewModelStateAccountItem);
        }
        // contentContainer's visibility is applied last and follows bits 1, 9 and 10 only.
        if ((dirtyFlags & 0x602L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.contentContainer, androidXDatabindingViewDataBindingViewModelStateContentVisibleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state.loading
        flag 1 (0x2L): viewModel.state.contentVisible
        flag 2 (0x4L): viewModel.state.balanceText
        flag 3 (0x8L): viewModel.state.errorVisible
        flag 4 (0x10L): viewModel.state.balanceDateText
        flag 5 (0x20L): viewModel.state.errorMessage
        flag 6 (0x40L): viewModel.state.fundsVisible
        flag 7 (0x80L): viewModel.state.balanceDateVisible
        flag 8 (0x100L): viewModel.state.fundItems
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
