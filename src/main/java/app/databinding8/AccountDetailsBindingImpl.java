/*
 * Binds an account details screen to an AccountDetailsViewModel's state: nine observables on that
 * state drive a status panel, a balance title, a balance date line, three summary items and a fund
 * list in a recycler. Each observable owns one dirty bit (1 up to 256, local ids 0 to 8), the view
 * model owns bit 512 and a full invalidation owns bit 1024. setViewModel and onFieldChange only
 * set bits and request a rebind. executeBindings later takes and clears the bits under the lock,
 * re-reads and re-registers only the observables whose bits are set, and pushes their values into
 * the views.
 */
package app.databinding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import seldetec.viewmodel.AccountDetailsViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItem;
import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AccountDetailsBindingImpl
extends RecyclerBinding {
    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with just bit
     * 1024; it is read and written only while holding this object's lock.
     */
    public long mDirtyFlags = -1L;
    /**
     * Its visibility follows errorVisible, and it also shows the progress indicator and the error
     * message text.
     */
    @NonNull
    public final SGStatusPanel mboundView1;
    /**
     * Shown and hidden together with mboundView11 by balanceDateVisible.
     */
    @NonNull
    public final View mboundView10;
    /**
     * Shows the balance date text.
     */
    @NonNull
    public final SGTextView mboundView11;
    /**
     * Visible only while contentVisible is true.
     */
    @NonNull
    public final LinearLayout mboundView2;
    /**
     * Shown and hidden together with the recycler by the fund list flag.
     */
    @NonNull
    public final SGTextView mboundView4;
    /**
     * Receives the state's summaryItem.
     */
    @NonNull
    public final AccountDetailsSimpleItem mboundView7;
    /**
     * Receives the state's balancesItem.
     */
    @NonNull
    public final AccountDetailsSimpleItem mboundView8;
    /**
     * Receives the state's dateItem.
     */
    @NonNull
    public final AccountDetailsSimpleItem mboundView9;

    public AccountDetailsBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings collects the 12 bound views of the inflated layout into an array whose
        // indices the private constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, null));
    }

    private AccountDetailsBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The views at indices 3, 6 and 5 go to the superclass, which exposes the fields
        // titleView, detailView and recyclerView used below.
        super(dataBindingComponent, root, (SGTextView)bindings[3], (SGTextView)bindings[6], (SGRecyclerView)bindings[5]);
        // mapBindings found the views by their binding tags, so once the references are held the
        // tags are cleared to null.
        this.detailView.setTag(null);
        this.recyclerView.setTag(null);
        ((NestedScrollView)bindings[0]).setTag(null);
        this.mboundView1 = (SGStatusPanel)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View)bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (SGTextView)bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (LinearLayout)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (SGTextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (AccountDetailsSimpleItem)bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AccountDetailsSimpleItem)bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AccountDetailsSimpleItem)bindings[9];
        this.mboundView9.setTag(null);
        this.titleView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // Sets bit 1024 so the first executeBindings applies every value, including the
        // status-text flag that no other bit sets.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable AccountDetailsViewModel accountDetailsViewModel) {
        this.mViewModel = accountDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together under the lock means a change that arrives while
        // views are being updated sets a fresh bit and is handled in the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AccountDetailsViewModel viewModel = this.mViewModel;
        boolean progressVisible;
        String balanceTotal;
        boolean errorVisible;
        String errorMessage;
        boolean listVisible;
        ObservableArrayList listContent;
        AccountDetailsSimpleItemModel secondItem;
        boolean balanceDateVisible;
        String balanceDate;
        boolean contentVisible;
        boolean listHidden;
        AccountDetailsSimpleItemModel firstItem;
        AccountDetailsSimpleItemModel thirdItem;
        // 2047 is all eleven bits; when none is set, nothing is read from the view model.
        if ((2047L & dirtyFlags) != 0L) {
            // A null view model or state makes every value below fall back to false or null, and
            // each registration is replaced with null so no observable of an earlier state keeps
            // triggering rebinds.
            AccountDetailsViewModel.AccountDetailsState state = viewModel != null ? viewModel.state : null;
            // Each mask is 1536 (view model plus full invalidation) plus one observable's bit; for
            // example 1537 = 1024 + 512 + 1 re-reads progressVisible when it changed, when the
            // view model changed, or after a full invalidation.
            if ((dirtyFlags & 1537L) != 0L) {
                ObservableBoolean progressField = state != null ? state.progressVisible : null;
                // Local id 0 passed here is the id onFieldChange receives for this observable, and
                // it maps there to bit 1.
                this.updateRegistration(0, progressField);
                progressVisible = progressField != null ? progressField.get() : false;
            } else {
                progressVisible = false;
            }
            if ((dirtyFlags & 1538L) != 0L) {
                ObservableBoolean contentField = state != null ? state.contentVisible : null;
                this.updateRegistration(1, contentField);
                contentVisible = contentField != null ? contentField.get() : false;
            } else {
                contentVisible = false;
            }
            if ((dirtyFlags & 1540L) != 0L) {
                ObservableField<String> balanceTotalField = state != null ? state.balanceTotal : null;
                this.updateRegistration(2, balanceTotalField);
                balanceTotal = balanceTotalField != null ? balanceTotalField.get() : null;
            } else {
                balanceTotal = null;
            }
            // The three item models are plain fields, not observables, so they refresh only on bit
            // 512 or 1024.
            if ((dirtyFlags & 1536L) != 0L && state != null) {
                secondItem = state.balancesItem;
                firstItem = state.summaryItem;
                thirdItem = state.dateItem;
            } else {
                secondItem = null;
                firstItem = null;
                thirdItem = null;
            }
            if ((dirtyFlags & 1544L) != 0L) {
                ObservableBoolean errorVisibleField = state != null ? state.errorVisible : null;
                this.updateRegistration(3, errorVisibleField);
                errorVisible = errorVisibleField != null ? errorVisibleField.get() : false;
            } else {
                errorVisible = false;
            }
            if ((dirtyFlags & 1552L) != 0L) {
                ObservableField<String> balanceDateField = state != null ? state.balanceDate : null;
                this.updateRegistration(4, balanceDateField);
                balanceDate = balanceDateField != null ? balanceDateField.get() : null;
            } else {
                balanceDate = null;
            }
            if ((dirtyFlags & 1568L) != 0L) {
                ObservableField<String> errorMessageField = state != null ? state.errorMessage : null;
                this.updateRegistration(5, errorMessageField);
                errorMessage = errorMessageField != null ? errorMessageField.get() : null;
            } else {
                errorMessage = null;
            }
            if ((dirtyFlags & 1600L) != 0L) {
                ObservableBoolean listVisibleField = state != null ? state.fundsVisible : null;
                this.updateRegistration(6, listVisibleField);
                listVisible = listVisibleField != null ? listVisibleField.get() : false;
                // listHidden is set only here; outside this mask it stays false but is also never
                // applied.
                listHidden = !listVisible;
            } else {
                listVisible = false;
                listHidden = false;
            }
            if ((dirtyFlags & 1664L) != 0L) {
                ObservableBoolean balanceDateVisibleField = state != null ? state.balanceDateVisible : null;
                this.updateRegistration(7, balanceDateVisibleField);
                balanceDateVisible = balanceDateVisibleField != null ? balanceDateVisibleField.get() : false;
            } else {
                balanceDateVisible = false;
            }
            if ((dirtyFlags & 1792L) != 0L) {
                // The list itself is registered, so changes to it reach onFieldChange under local
                // id 8.
                listContent = state != null ? state.fundItems : null;
                this.updateRegistration(8, listContent);
            } else {
                listContent = null;
            }
        } else {
            // No bit set means no view update below runs, so these defaults never reach a view.
            listContent = null;
            balanceDate = null;
            errorMessage = null;
            progressVisible = false;
            balanceTotal = null;
            listHidden = false;
            balanceDateVisible = false;
            contentVisible = false;
            secondItem = null;
            errorVisible = false;
            listVisible = false;
            firstItem = null;
            thirdItem = null;
        }
        if ((dirtyFlags & 1540L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, balanceTotal);
        }
        if ((dirtyFlags & 1600L) != 0L) {
            // Detail view and list are exclusive: fundsVisible true shows the recycler and
            // mboundView4 and hides the detail view, and false does the reverse.
            ViewBindingAdapters.bindVisibility(this.detailView, listHidden);
            ViewBindingAdapters.bindVisibility(this.recyclerView, listVisible);
            ViewBindingAdapters.bindVisibility(this.mboundView4, listVisible);
        }
        if ((dirtyFlags & 1792L) != 0L) {
            // Bit 256 is set by changes to the fund list, so the recycler's data source is rebound
            // after each such change as well as after a new view model.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, listContent, null);
        }
        if ((dirtyFlags & 1544L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.mboundView1, errorVisible);
        }
        if ((dirtyFlags & 1537L) != 0L) {
            this.mboundView1.setLoadingIndicatorVisible(progressVisible);
        }
        if ((dirtyFlags & 1568L) != 0L) {
            this.mboundView1.setStatusText(errorMessage);
        }
        // Bit 1024 is set only by invalidateAll, so the status text is turned visible on the first
        // bind and on each full invalidation, not when the view model changes.
        if ((dirtyFlags & 1024L) != 0L) {
            this.mboundView1.setStatusTextVisible(true);
        }
        if ((dirtyFlags & 1664L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.mboundView10, balanceDateVisible);
            ViewBindingAdapters.bindVisibility(this.mboundView11, balanceDateVisible);
        }
        if ((dirtyFlags & 1552L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView11, balanceDate);
        }
        if ((dirtyFlags & 1538L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.mboundView2, contentVisible);
        }
        if ((dirtyFlags & 1536L) != 0L) {
            // The item models are passed even when null, so a missing state gives all three items
            // a null model.
            this.mboundView7.setDataModel(firstItem);
            this.mboundView8.setDataModel(secondItem);
            this.mboundView9.setDataModel(thirdItem);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 512 from a new view model.
            if (this.mDirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, yet 1024 alone still selects every branch in
            // executeBindings because every mask includes it.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the whole observable marks its dirty bit
        switch (localFieldId) {
            // Case n sets bit 1 << n, the bit whose mask re-reads that observable; returning true
            // makes the framework schedule a rebind.
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only variable id 6 is handled; an object of another type fails the cast, and any other
        // id returns false.
        if (6 == variableId) {
            this.setViewModel((AccountDetailsViewModel)object);
            return true;
        }
        return false;
    }
}
