/*
 * Shows a TransactionsStatusCellModel in a progress bar and a text view. isPending drives the
 * progress bar's visibility, statusText sets the text, and isFailed drives the text view's
 * visibility. The model setter and the three observable callbacks only set dirty bits under the
 * lock and ask for a rebind. executeBindings then applies only the parts whose bits were set. A
 * full invalidate also turns on wrapping for the text view, which no other change does.
 */
package app.databinding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.payees.details.logic.TransactionsStatusCellModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TransactionsStatusBindingImpl extends TransactionsStatusBinding  {

    public TransactionsStatusBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root RelativeLayout, 1 the progress bar and 2 the status text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null)
            );
    }
    private TransactionsStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SGProgressBarIndeterminate) bindings[1]
            , (SGTextView) bindings[2]
            );
        RelativeLayout temp0 = (RelativeLayout) bindings[0];
        temp0.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x10 lies in every mask in executeBindings and is the only bit that reaches the
     * setAllowWrapping branch. Wrapping is therefore set on the first pass, and again only after
     * another invalidateAll.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles variable id 4 only, the same id that setStatusModel announces.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setStatusModel((TransactionsStatusCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls in masks 0x19, 0x1a and 0x1c but not in 0x10. A new model therefore rereads
     * all three observables without applying wrapping again.
     */
    @Override
    public final void setStatusModel(@Nullable TransactionsStatusCellModel StatusModel) {
        this.mStatusModel = StatusModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slots as registered in executeBindings: 0 statusText, 1 isFailed, 2 isPending. Unknown slots
     * report no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusModelStatusText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeStatusModelIsFailed((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStatusModelIsPending((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties of the observable changed
    private boolean onChangeStatusModelStatusText(ObservableField<String> StatusModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelIsFailed(ObservableBoolean StatusModelIsFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusModelIsPending(ObservableBoolean StatusModelIsPending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: isPending becomes true and bit 0x4 is set. Of the write masks only 0x1c matches, so
     * only the progress bar's visibility is rebound.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean StatusModelIsPending = null;
        ObservableField<String> StatusModelStatusText = null;
        String StatusModelStatusTextGet = null;
        boolean StatusModelIsFailedGet = false;
        ObservableBoolean StatusModelIsFailed = null;
        TransactionsStatusCellModel StatusModel = mStatusModel;
        boolean StatusModelIsPendingGet = false;

        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (StatusModel != null) {
                            // read StatusModel.statusText
                            StatusModelStatusText = StatusModel.statusText;
                        }
                        updateRegistration(0, StatusModelStatusText);


                        if (StatusModelStatusText != null) {
                            // read StatusModel.statusText.get()
                            StatusModelStatusTextGet = StatusModelStatusText.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (StatusModel != null) {
                            // read StatusModel.isFailed
                            StatusModelIsFailed = StatusModel.isFailed;
                        }
                        updateRegistration(1, StatusModelIsFailed);


                        if (StatusModelIsFailed != null) {
                            // read StatusModel.isFailed.get()
                            StatusModelIsFailedGet = StatusModelIsFailed.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (StatusModel != null) {
                            // read StatusModel.isPending
                            StatusModelIsPending = StatusModel.isPending;
                        }
                        updateRegistration(2, StatusModelIsPending);


                        if (StatusModelIsPending != null) {
                            // read StatusModel.isPending.get()
                            StatusModelIsPendingGet = StatusModelIsPending.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdapters.bindVisibility(this.progressBar, StatusModelIsPendingGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, StatusModelStatusTextGet);
        }
        // statusText's visibility follows isFailed while its text follows statusText. The two use
        // separate bits, so either can change without touching the other.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapters.bindVisibility(this.statusText, StatusModelIsFailedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.statusText.setAllowWrapping(true);
        }
    }
    /**
     * The all-ones start value is replaced with 0x10 by invalidateAll before the constructor
     * returns.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusModel.statusText
        flag 1 (0x2L): statusModel.isFailed
        flag 2 (0x4L): statusModel.isPending
        flag 3 (0x8L): statusModel
        flag 4 (0x10L): null
    flag mapping end*/
}
