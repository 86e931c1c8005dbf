/*
 * Binds a CustomerDetailsIntervention to a notification-action cell, and makes a tap on the action
 * container start the compose flow. setViewModel records the view model and sets dirty bit 1,
 * while invalidateAll sets bit 2. executeBindings takes both bits, pushes the view model's
 * notification model into the SGNotificationActionDn on either bit, and wires the click listener
 * only on bit 2. A click comes back through BindingClickListener to onClick, which posts an Intent
 * for the compose activity to the view model rather than starting it.
 */
package app.databinding3;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.alrolia.model.CustomerDetailsIntervention;
import app.callback.BindingClickListener;
import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SecureMessageInterventionBindingImpl extends AlroLiaViewBinding implements BindingClickListener.Listener {
    /**
     * Lists views that are found by id rather than by tag: option2 goes to slot 3 of the bindings
     * array.
     */
    @Nullable
    public static final SparseIntArray viewIdsMap;

    @NonNull
    public final RelativeLayout actionContainer;
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; invalidateAll replaces this
     * initial value with 2 during construction.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final SGNotificationActionDn notificationAction;

    static {
        viewIdsMap = new SparseIntArray();

        viewIdsMap.put(R.id.option2, 3);

    }

    public SecureMessageInterventionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four view slots: 0 is the root LinearLayout, 1 the notification cell, 2 the action
        // container, and 3 is option2, found through viewIdsMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdsMap));
    }

    private SecureMessageInterventionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);

        LinearLayout rootLl;
        SGTextView option2;
        SGNotificationActionDn actionDn;

        option2 = (SGTextView) bindings[3];
        rootLl = (LinearLayout) bindings[0];
        rootLl.setTag(null);
        actionDn = (SGNotificationActionDn) bindings[1];
        this.notificationAction = actionDn;
        actionDn.setTag(null);
        this.actionContainer = (RelativeLayout) bindings[2];
        this.actionContainer.setTag(null);
        setRootTag(root);
        // One listener instance is kept for the binding's life and attached in executeBindings. It
        // is built with source id 1, which onClick does not check.
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    // Tracks the tap and asks the view to open the compose screen
    @Override
    public final void onClick(int sourceId) {
        CustomerDetailsIntervention item = this.mViewModel;
        // With no view model, the tap is ignored.
        if (item != null) {
            Context context = item.getApp();
            // The logged result is the localized send-a-secure-message string, resolved through
            // the view model's app context.
            item.logAlternativeResult(context.getString(R.string.SecureMessageIntervention_SendASecureMessage));
            Intent instance = item.getAndroidFrameworkClassFactory().newIntentForClass(context, AlroLiaComposeActivity.class);
            AlroLiaComposeActivity.Launcher.putExtras(instance, item.getSubTopic());
            // The Intent is paired with 4939 and posted to the startActivityForResult holder,
            // leaving the launch to whatever observes that value.
            Pair instance2 = new Pair<>(instance, 4939);
            item.getStartActivityForResult().setValue(instance2);
        }
        return;
    }


    @Override
    public final void setViewModel(@Nullable CustomerDetailsIntervention customerDetailsIntervention) {
        this.mViewModel = customerDetailsIntervention;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Uses variable id 6, the same id that setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
        return;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        SGNotificationActionModel model;
        CustomerDetailsIntervention.ModelHolder modelHolder;
        {
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }

            CustomerDetailsIntervention viewModelData = this.mViewModel;
            // Mask 3 covers both a new view model and a full invalidation; with no view model or
            // model holder, null is passed to setDataModel.
            long modelChanged = dirtyFlags & 3;
            if (modelChanged != 0) {
                modelHolder = viewModelData != null ? viewModelData.getModelHolder() : null;
                model = modelHolder != null ? modelHolder.getModel() : null;
            } else {
                model = null;
            }
            if (modelChanged != 0) {
                notificationAction.setDataModel(model);
            }
            // The listener never changes, so it is attached only on a full invalidation (bit 2),
            // not on each view-model change.
            if ((dirtyFlags & 2) != 0) {
                this.actionContainer.setOnClickListener(this.clickListener);
            }
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 on its own still passes the mask 3 check, so a full rebind also refreshes the
            // notification model.
            this.dirtyFlags = 2;
        }
        requestRebind();
        return;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only id 6 is accepted; any other variable returns false.
        if (6 == variableId) {
            setViewModel((CustomerDetailsIntervention) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
