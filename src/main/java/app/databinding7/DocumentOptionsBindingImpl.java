/*
 * Binds a ManageDocumentsConfirmViewModel to a list, an action button and a status panel. The
 * model's observable loading flag toggles those views, and the model's observable address list
 * feeds the list. setModel, the two observable callbacks and invalidateAll each set one bit in
 * dirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The button's listener is clickHandler, built with this
 * binding as its callback, and select logs an event and publishes the current document options on
 * the model.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logging5.EventLoggerProvider;
import app.alert.ManageDocumentsConfirmViewModel;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentOptionsDto;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class DocumentOptionsBindingImpl extends ButtonListBinding implements PositionClickListener.PositionCallback {

    /**
     * Built once in the constructor with this binding as its callback and the number 1. It is set
     * on the action button only during a full rebind.
     */
    @Nullable
    public final PositionClickListener clickHandler;

    /**
     * Bits: 0x1 means model.loading changed, 0x2 model.addresses changed, 0x4 the model was
     * replaced, and 0x8 a full rebind from invalidateAll. The constructor overwrites the -1 start
     * with 0x8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGStatusPanel statusPanel;

    public DocumentOptionsBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, null, null));
    }

    // the layout's views are mapped once and handed to the binding
    private DocumentOptionsBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (SGRecyclerView) bindings[1], (SGPrimaryButtonAction) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        statusPanel = (SGStatusPanel) bindings[3];
        statusPanel.setTag(null);
        itemList.setTag(null);
        actionButton.setTag(null);
        this.setRootTag(rootView);
        clickHandler = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void select(int position) {
        // Reads the field once, so the null check and both uses below see the same instance. With
        // no model the call does nothing, and the position argument is never read.
        ManageDocumentsConfirmViewModel model = this.model;
        if (model != null) {
            EventLoggerProvider.EventBuilder eventBuilder = new EventLoggerProvider.EventBuilder();
            eventBuilder.setId("ManageDocsConfirmPaperOnAndroid");
            eventBuilder.build(model.eventLoggerProvider);

            // Fetches the options on each call and sets them as the value of documentOptionsEvent.
            DocumentOptionsDto dto = model.documentOptionsProvider.getDocumentOptions();
            model.documentOptionsEvent.setValue(dto);
        }
    }

    @Override
    public final void setModel(@Nullable ManageDocumentsConfirmViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so the next pass re-reads loading and
            // addresses from the new model.
            dirtyFlags |= 0x4L;
        }
        // Property id 6 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change arriving during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelLoadingInverseObjectRead = false; // !model.loading.get()
        androidx.databinding.ObservableBoolean modelLoading = null; // model.loading
        androidx.databinding.ObservableArrayList modelAddresses = null; // model.addresses
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoading = false; // model.loading.get()
        app.alert.ManageDocumentsConfirmViewModel model = this.model;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines 0x1, 0x4 and 0x8: loading changed, model replaced or full rebind. For
            // example, after setModel the bits are 0x4, and 0x4 & 0xd is nonzero.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.loading
                        modelLoading = model.loading;
                    }
                    // Registers loading in slot 0, which onFieldChange routes to
                    // onChangeModelLoading. With no model, null is registered and loading stays
                    // false, so its inverse is true.
                    updateRegistration(0, modelLoading);
                if (modelLoading != null) {
                    // read model.loading.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelLoading = modelLoading.get();
                }


                // read !model.loading.get()
                modelLoadingInverseObjectRead = !androidxDatabindingViewDataBindingSafeUnboxModelLoading;
            }
            // 0xe combines 0x2, 0x4 and 0x8: addresses changed, model replaced or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (model != null) {
                        // read model.addresses
                        modelAddresses = model.addresses;
                    }
                    // Slot 1 watches the address list and is routed to onChangeModelAddresses.
                    updateRegistration(1, modelAddresses);


            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The status panel receives the loading value, while the list and the button receive
            // its negation, so the panel and the other two always get opposite values.
            app.binding2.ViewBindingAdapters.bindVisibility(this.statusPanel, androidxDatabindingViewDataBindingSafeUnboxModelLoading);
            app.binding2.ViewBindingAdapters.bindVisibility(this.itemList, modelLoadingInverseObjectRead);
            app.binding2.ViewBindingAdapters.bindVisibility(this.actionButton, modelLoadingInverseObjectRead);
        }
        // Only invalidateAll sets 0x8, so the loading indicator and the click listener are applied
        // once per full rebind, not on each model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.statusPanel.setLoadingIndicatorVisible(true);
            this.actionButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no model, null is passed as the list's data source.
            app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.itemList, modelAddresses, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the updateRegistration calls in executeBindings; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeModelAddresses(((androidx.databinding.ObservableList<java.lang.Object>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        // Only field id 0, the whole-value change, marks the binding dirty. Returning true lets
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAddresses(androidx.databinding.ObservableList<java.lang.Object> ModelAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((app.alert.ManageDocumentsConfirmViewModel) variable);
        }
        else {
            // Any id other than 6 is left unhandled and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

}
