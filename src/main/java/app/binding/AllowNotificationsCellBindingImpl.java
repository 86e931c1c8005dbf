/*
 * Binds a notifications-permission cell to its view model and forwards taps on its button to a
 * listener held by the model. The constructor looks up six views, hands the button to the
 * superclass and schedules a first binding pass. The only view work a pass does is attaching one
 * fixed click listener. onClick reads the model's listener at tap time, so a model swapped in
 * later needs no rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.notifications.R;
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageFeedAllowNotificationsCellModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGSecondaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AllowNotificationsCellBindingImpl extends AllowNotificationsButtonBinding implements BindingClickListener.ClickHandler {

  /**
   * Gives mapBindings the array slot for each view id. Slot 0 (the root) and slot 1 (the button)
   * are found without an entry here, so the six slots are all covered.
   */
  @Nullable
  public static final android.util.SparseIntArray viewIndexById;
  @Nullable
  public final android.view.View.OnClickListener clickListener;
  /**
   * Bit 1 marks a new view model and bit 2 a full invalidation; the constructor's invalidateAll
   * replaces the -1 start value with 2.
   */
  public long dirtyFlags = -1;

  static {
    viewIndexById = new android.util.SparseIntArray();
    viewIndexById.put(R.id.icon, 2);
    viewIndexById.put(R.id.title, 3);
    viewIndexById.put(R.id.subtitle, 4);
    viewIndexById.put(R.id.notificationDivider, 5);
  }

  public AllowNotificationsCellBindingImpl(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 6, null, viewIndexById));
  }

  // The views are looked up once, so the button can be handed to the superclass.
  private AllowNotificationsCellBindingImpl(View rootView,
      DataBindingComponent bindingComponent, Object[] viewIndexedById) {
    super(bindingComponent, rootView, (SGSecondaryButtonGo) viewIndexedById[1]);

    ImageView icon = (ImageView) viewIndexedById[2];
    View notificationDivider = (View) viewIndexedById[5];
    SGTextView subtitle = (SGTextView) viewIndexedById[4];
    SGTextView title = (SGTextView) viewIndexedById[3];
    RelativeLayout viewGroup = (RelativeLayout) viewIndexedById[0];

    allowButton.setTag(null);
    viewGroup.setTag(null);

    setRootTag(rootView);
    clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void onClick(int clickEventId) {
    // A null model or an empty listener field makes the tap a no-op, and the listener is given
    // null rather than the tapped view.
    DigitalMessageFeedAllowNotificationsCellModel viewModel = this.viewModel;

    if (viewModel != null) {
      android.view.View.OnClickListener clickListener =
          viewModel.allowClickListener.get();
      if (clickListener != null) {
        clickListener.onClick(null);
      }
    }
  }

  @Override
  public final void setViewModel(@Nullable
      DigitalMessageFeedAllowNotificationsCellModel model) {
    this.viewModel = model;
    synchronized (this) {
      // Only bit 2 leads to view work in executeBindings, so this bit just keeps
      // hasPendingBindings true until the next pass clears it.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 2) != 0) {
      allowButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered here, so no field change ever needs a rebind.
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 is the same id setViewModel reports through notifyPropertyChanged; any other id returns
    // false.
    if (4 == variableId) {
      setViewModel((DigitalMessageFeedAllowNotificationsCellModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

}
