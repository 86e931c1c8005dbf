/*
 * Binds a SendMoneyIntervention to a layout that holds a notification action cell and a clickable
 * container, and turns a tap on that container into a request to open the secure-message compose
 * screen. setModel sets dirty bit 1 and asks for a rebind, and invalidateAll sets bit 2 alone.
 * executeBindings takes and clears the flags under the lock. It pushes the holder's
 * SGNotificationActionModel into actionView when either bit is set, and attaches the click
 * listener only for bit 2. Taps come back through mCallback1 into onClick.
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
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.alrolia.model.SendMoneyIntervention;
import kotlin.Pair;
import nz.co.belretro.droidbanking.contact.R;
import nz.co.belretro.droidbanking.contact.alrolia.compose.ui.AlroLiaComposeActivity;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionDn;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AlroLiaComposeBinding extends NotificationActionBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 means the model was replaced, 2 means a full refresh that also
     * attaches the click listener.
     */
    public long mDirtyFlags;
    @NonNull
    public final SGNotificationActionDn actionView;
    @NonNull
    public final RelativeLayout container;
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        // Maps the optionCompose view id to slot 3 of the four-slot array that the constructor
        // fills through mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.optionCompose, 3);
    }

    public AlroLiaComposeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Every bit is set here until invalidateAll at the end of the constructor narrows the
        // flags to 2.
        this.mDirtyFlags = -1;
        // Slot 0 is the root LinearLayout, 1 the action cell, 2 the container and 3 the
        // optionCompose text view, which is cast but not stored.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds);
        SGTextView sGTextView = (SGTextView) mapBindings[3];
        LinearLayout linearLayout = (LinearLayout) mapBindings[0];
        linearLayout.setTag((Object) null);
        SGNotificationActionDn sGNotificationActionDn = (SGNotificationActionDn) mapBindings[1];
        this.actionView = sGNotificationActionDn;
        sGNotificationActionDn.setTag((Object) null);
        RelativeLayout relativeLayout = (RelativeLayout) mapBindings[2];
        this.container = relativeLayout;
        relativeLayout.setTag((Object) null);
        // Only the root keeps a tag, set by setRootTag. The three views above have theirs cleared.
        setRootTag(root);
        // Click id 1 comes back to onClick as sourceId. onClick does not check it, because this is
        // the only callback.
        this.mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the model at tap time, so a null model makes the tap do nothing. Otherwise it logs
        // the alternative result with the localized send-a-secure-message string and builds an
        // intent for AlroLiaComposeActivity with the sub-topic as extras. The activity is not
        // started here: the intent, paired with request code 4939, is handed to the model's
        // startActivityForResult holder.
        SendMoneyIntervention sendMoneyIntervention = this.model;
        if (sendMoneyIntervention != null) {
            Context context = sendMoneyIntervention.getApp();
            sendMoneyIntervention.logAlternativeResult(context.getString(R.string.SecureMessageIntervention_SendASecureMessage));
            Intent newIntent = sendMoneyIntervention.getAndroidFrameworkClassFactory().newIntentForClass(context, AlroLiaComposeActivity.class);
            AlroLiaComposeActivity.Launcher.putExtras(newIntent, sendMoneyIntervention.getSubTopic());
            sendMoneyIntervention.getStartActivityForResult().setValue(new Pair<>(newIntent, 4939));
        }
    }

    @Override
    public final void setModel(@Nullable SendMoneyIntervention sendMoneyIntervention) {
        // The field is written before bit 1 is set, so a rebind that sees the flag also sees the
        // new model. Property id 6 is the same id that setVariable accepts.
        this.model = sendMoneyIntervention;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        SGNotificationActionModel sGNotificationActionModel = null;
        // The flags are read and cleared in one locked step, so a change made while binding runs
        // sets fresh bits for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SendMoneyIntervention sendMoneyIntervention = this.model;
        // Mask 3 covers bits 1 and 2. For example, flags 1 after setModel gives 1 & 3 = 1, so the
        // cell model is refreshed, while 1 & 2 = 0 leaves the listener alone.
        long j2 = j & 3;
        if (j2 != 0) {
            SendMoneyIntervention.ModelHolder modelHolder = null;
            if (sendMoneyIntervention != null) {
                modelHolder = sendMoneyIntervention.getModelHolder();
            }
            // A null model or a null holder leaves the cell model null, and actionView is then
            // given null.
            if (modelHolder != null) {
                sGNotificationActionModel = modelHolder.getModel();
            }
        }
        if (j2 != 0) {
            this.actionView.setDataModel(sGNotificationActionModel);
        }
        // The listener is attached only on a full refresh. It never needs rebinding when the model
        // changes, because onClick reads the model at tap time.
        if ((j & 2) != 0) {
            this.container.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, so a pending bit 1 is dropped; bit 2 still
            // refreshes the cell through mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing inside the model is observed, so no change is ever
        // handled here.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 6, the model, is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (6 == variableId) {
            setModel((SendMoneyIntervention) variable);
        } else {
            return false;
        }
        return true;
    }
}
