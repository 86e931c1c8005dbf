/*
 * Binds a secure-message topics view model's observable topic list to a recycler view.
 * setViewModel and list-change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, re-registers the list under slot 0 and hands it
 * to the shared adapter whenever any bit is set.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.alrolia.SecureMessageTopicsViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class MessageListBinding extends AbstractRecyclerBinding {

    /**
     * Bits: 0x1 list contents changed, 0x2 view model replaced, 0x4 full rebind. The initial -1 is
     * replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public MessageListBinding(@NonNull View rootView, @Nullable DataBindingComponent component) {
        // Maps two views from the root; the private constructor passes the recycler from slot 1 to
        // the parent and clears the tags on both views.
        this(rootView, component, ViewDataBinding.mapBindings(
                component, rootView, 2, null, null
        ));
    }

    // mapped views: [0] root layout, [1] recycler view
    private MessageListBinding(View rootView, DataBindingComponent component, Object[] mapped) {
        super(component, rootView,
                (SGRecyclerView) mapped[1]
        );

        LinearLayout rootContainer = (LinearLayout) mapped[0];

        rootContainer.setTag(null);
        recyclerView.setTag(null);
        setRootTag(rootView);

        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable SecureMessageTopicsViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        SecureMessageTopicsViewModel viewModel = this.mViewModel;
        ObservableArrayList topicLists;


        // 0x7 covers all three bits, so any pending change rebinds. Example: with no view model,
        // topicLists stays null, slot 0 is unregistered and the adapter receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                topicLists = viewModel.getTopicLists();
            } else {
                topicLists = null;
            }
            // listen for changes of the observable list
            updateRegistration(0, topicLists);


        } else {
            topicLists = null;
        }

        if (((dirtyFlags & 0x7L) != 0)) {
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, topicLists, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        switch (localFieldId) {

            case 0:
                // Only slot 0 exists, and the cast matches the list registered in executeBindings.
                return OnTopicListsChanged((androidx.databinding.ObservableList) observable, fieldId);

        }

        return false;

    }

    private boolean OnTopicListsChanged(ObservableList observable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets 0x1 so the next executeBindings hands the same list to the adapter
                    // again.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        boolean isVariableSet = true;

        if (6 == variableId) {
            setViewModel((SecureMessageTopicsViewModel) value);
            // Id 6 is accepted and returns true; any other id returns false through the negation
            // below.
            return isVariableSet;
        }
        return !isVariableSet;
    }
}
