/*
 * Keeps the main hub screen's views in step with two bound variables, the hub activity and its
 * view model. Setters and observable callbacks only set bits in dirtyFlags under the binding's
 * lock and request a rebind. executeBindings then takes and clears those bits, re-reads only the
 * inputs they cover, re-registers the observables it read in slots 0 to 4, and pushes the values
 * into titleText4, simpleCell, overlayFrame, extraFrame and toolbarLogo. select, the callback
 * given to clickCallback, asks the view model's provider for an intent chosen by a feature flag.
 */
package app.databinding7;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.binding2.ViewBindingAdapters;
import app.intent.FeatureModulesProvider;
import app.fenleto.FenleToViewModel;
import app.navigation.AtomicFeatureOffDestination;
import app.navigation.CybeRelDestination;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimple;
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Binds the main hub layout to two variables, the hub activity and its view model, and routes the
 * title bar click back through select. Each bit of dirtyFlags marks one input whose views must be
 * rebound: 0x1 notifications, 0x2 showIconDropDown, 0x4 showTabsAndModal, 0x8
 * notifState.isVisible, 0x10 notifState.value, 0x20 activity, 0x40 view model, 0x80 full rebind.
 */
public final class FenleToActivityBinding extends FenleToBinding implements PositionClickListener.PositionCallback {

    /**
     * Maps view ids in the layout to slots 6 to 15 of the array that mapBindings fills; slots 0 to
     * 5 are found without this table, and the constructor casts each slot to its view type.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.FenleToActivity_NavDrawer, 6);
        sViewsWithIds.put(R.id.FenleToActivity_CoordinatorLayout, 7);
        sViewsWithIds.put(R.id.FenleToActivity_ContentContainer, 8);
        sViewsWithIds.put(R.id.FenleToActivity_AppBarLayout, 9);
        sViewsWithIds.put(R.id.FenleToActivity_CollapsingToolbarLayout, 10);
        sViewsWithIds.put(R.id.FenleToActivity_ToolbarContent, 11);
        sViewsWithIds.put(R.id.FenleToActivity_Toolbar, 12);
        sViewsWithIds.put(R.id.FenleToActivity_ToolbarTitle, 13);
        sViewsWithIds.put(R.id.animation, 14);
        sViewsWithIds.put(R.id.FenleToActivity_StatusMessageView, 15);
    }
    // views
    @NonNull
    public final SGTextView titleText4;
    @NonNull
    public final SGCellSimple simpleCell;
    // listeners
    @Nullable
    public final PositionClickListener clickCallback;

    /**
     * Starts with every bit set, so the binding is pending from construction even before
     * invalidateAll narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public FenleToActivityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Allocates 16 slots because the highest slot in sViewsWithIds is 15, the status message
        // view; the size must stay above every slot the table uses.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FenleToActivityBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[9]
            , (FrameLayout) bindings[8]
            , (CoordinatorLayout) bindings[7]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[6]
            , (StatusMessageView) bindings[15]
            , (Toolbar) bindings[12]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[13]
            , (LottieAnimationView) bindings[14]
            , (RelativeLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[5]
            );
        // looked up for its type only; this binding does not hold it
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[10];
        this.drawer.setTag(null);
        this.titleText4 = (SGTextView) bindings[2];
        this.titleText4.setTag(null);
        this.simpleCell = (SGCellSimple) bindings[4];
        this.simpleCell.setTag(null);
        this.overlayFrame.setTag(null);
        this.extraFrame.setTag(null);
        this.toolbarLogo.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // The first invalidateAll sets 0x80 so the first executeBindings reads every input and
        // registers all five observables.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them: 0x80 is part of every mask in
                // executeBindings, so this bit alone forces every read and every view update.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 6 are the activity and fenleToState variables. Any other id returns false so
        // the caller knows this layout lacks it.
        if (1 == variableId) {
            setActivity((BaseFenleToActivity) variable);
        }
        else if (6 == variableId) {
            setFenleToState((FenleToViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, marks bit 0x20 and raises property id 1, the same id setVariable maps
     * to this setter; requestRebind then schedules executeBindings instead of binding at once.
     */
    @Override
    public final void setActivity(@Nullable BaseFenleToActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Same pattern with bit 0x40 and property id 6; with 0x40 set, executeBindings re-reads
     * notifState and both of its observables, moving their registrations to the new view model.
     */
    @Override
    public final void setFenleToState(@Nullable FenleToViewModel FenleToState) {
        this.mFenleToState = FenleToState;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 to 2 for the
        // activity's observables, 3 and 4 for notifState; an unknown slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityNotifications((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActivityShowIconDropDown((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeActivityShowTabsAndModal((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFenleToStateNotifStateIsVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFenleToStateNotifStateValue((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change ObservableBoolean and ObservableField report when
     * set, marks a bit; the four handlers below follow the same rule with bits 0x2, 0x4, 0x8 and
     * 0x10.
     */
    private boolean onChangeActivityNotifications(ObservableBoolean ActivityNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowIconDropDown(ObservableBoolean ActivityShowIconDropDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowTabsAndModal(ObservableBoolean ActivityShowTabsAndModal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFenleToStateNotifStateIsVisible(ObservableBoolean FenleToStateNotifStateIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFenleToStateNotifStateValue(ObservableField FenleToStateNotifStateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a change arriving while views are
        // updated sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseFenleToActivity activity = mActivity;
        FenleToViewModel fenleToState = mFenleToState;
        boolean activityNotifications;
        boolean activityShowIconDropDown;
        SGCellSimpleModel activityEmptyMessageModel;
        boolean activityShowTabsAndModal;

        // 0xa7 joins the full-rebind bit, the activity bit and the three activity observables.
        // Example: after only setActivity the flags are 0x20, which passes this test and each
        // inner one, so all three observables are re-read and re-registered, while 0x20 & 0xd8 is
        // 0 and the view-model half is skipped.
        if ((dirtyFlags & 0xa7L) != 0L) {
            if ((dirtyFlags & 0xa1L) != 0L) {
                // read activity.notifications
                ObservableBoolean activityNotificationsObservable = activity != null ? activity.isCollapsed() : null;
                // Registering in slot 0 replaces what the slot held, and a null observable clears
                // it, so a new or null activity stops changes from the old one reaching this
                // binding.
                updateRegistration(0, activityNotificationsObservable);
                activityNotifications = activityNotificationsObservable != null ? activityNotificationsObservable.get() : false;
            } else {
                activityNotifications = false;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                // read activity.showIconDropDown
                ObservableBoolean activityShowIconDropDownObservable = activity != null ? activity.getSecondaryVisible() : null;
                updateRegistration(1, activityShowIconDropDownObservable);
                activityShowIconDropDown = activityShowIconDropDownObservable != null ? activityShowIconDropDownObservable.get() : false;
            } else {
                activityShowIconDropDown = false;
            }
            // read activity.emptyMessageModel
            activityEmptyMessageModel = (dirtyFlags & 0xa0L) != 0L && activity != null ? activity.getCellModel() : null;
            // Slot 2 is registered separately from slot 0, so a change reported through either
            // slot sets its own bit, 0x1 or 0x4.
            if ((dirtyFlags & 0xa4L) != 0L) {
                // read activity.showTabsAndModal
                ObservableBoolean activityShowTabsAndModalObservable = activity != null ? activity.isCollapsed() : null;
                updateRegistration(2, activityShowTabsAndModalObservable);
                activityShowTabsAndModal = activityShowTabsAndModalObservable != null ? activityShowTabsAndModalObservable.get() : false;
            } else {
                activityShowTabsAndModal = false;
            }
        } else {
            activityEmptyMessageModel = null;
            activityShowTabsAndModal = false;
            activityNotifications = false;
            activityShowIconDropDown = false;
        }

        String fenleToStateNotifStateValue;
        boolean fenleToStateNotifStateIsVisible;
        // 0xd8 covers the full-rebind bit, the view-model bit and the two notifState observables;
        // notifState is fetched only when one of them is set.
        if ((dirtyFlags & 0xd8L) != 0L) {
            // read fenleToState.notifState
            FenleToViewModel.NotificationState fenleToStateNotifState = fenleToState != null ? fenleToState.notifState : null;
            // Example: when only notifState.value changes the flags are 0x10; 0x10 & 0xc8 is 0, so
            // isVisible is neither re-read nor rebound, and only the title text is set below.
            if ((dirtyFlags & 0xc8L) != 0L) {
                // read fenleToState.notifState.isVisible
                ObservableBoolean notifStateIsVisible = fenleToStateNotifState != null ? fenleToStateNotifState.isVisible : null;
                updateRegistration(3, notifStateIsVisible);
                fenleToStateNotifStateIsVisible = notifStateIsVisible != null ? notifStateIsVisible.get() : false;
            } else {
                fenleToStateNotifStateIsVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                // read fenleToState.notifState.value
                ObservableField<String> notifStateValue = fenleToStateNotifState != null ? fenleToStateNotifState.value : null;
                updateRegistration(4, notifStateValue);
                fenleToStateNotifStateValue = notifStateValue != null ? notifStateValue.get() : null;
            } else {
                fenleToStateNotifStateValue = null;
            }
        } else {
            fenleToStateNotifStateValue = null;
            fenleToStateNotifStateIsVisible = false;
        }

        // Each view update below uses the same mask as the read that produced its value, so a
        // default left by a skipped read never reaches a view.
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText4, fenleToStateNotifStateValue);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.titleText4, fenleToStateNotifStateIsVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.simpleCell.setSimpleModel(activityEmptyMessageModel);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.overlayFrame, activityShowTabsAndModal);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // The click listener never changes, so it is attached only on a full rebind.
            this.overlayFrame.setOnClickListener(clickCallback);
            this.toolbarLogo.setTag(null);
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.extraFrame, activityShowIconDropDown);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.toolbarLogo, activityNotifications);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void select(int sourceId) {
        // Implements PositionCallback for clickCallback; with no view model bound it does nothing.
        FenleToViewModel fenleToState = mFenleToState;
        if (fenleToState != null) {
            // The flag is queried again on each call, so the destination follows whatever
            // isEnabled answers at that moment.
            boolean cybeRelEnabled = fenleToState.getLaunchDarkly().isEnabled(BooleanFlag.ATOMIC_FEED_ENABLED);
            FeatureModulesProvider intentProvider = fenleToState.getFeatureModulesProvider();
            Intent intent = cybeRelEnabled
                    ? intentProvider.createIntent(CybeRelDestination.INSTANCE, null)
                    : intentProvider.createIntent(AtomicFeatureOffDestination.INSTANCE, null);
            // The intent goes to the view model's startActivityData through setValue; this binding
            // does not start the activity itself.
            fenleToState.getStartActivityData().setValue(intent);
        }
    }
}
