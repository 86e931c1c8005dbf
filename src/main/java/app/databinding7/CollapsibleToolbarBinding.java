/*
 * Abstract binding for a collapsing-toolbar screen: it holds eight views of that layout, among
 * them a toolbar, a title image and text, a coordinator layout, three frames and a status message,
 * plus the bindable mActivity, which setActivity, implemented by a subclass, takes.
 */
package app.databinding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarActivity;
import nz.co.belretro.droidbanking.ui.BNZImageView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class CollapsibleToolbarBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BNZImageView titleImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout viewContentLayout;

  @NonNull
  public final FrameLayout extraFrameLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StatusMessageView statusMessage;

  /**
   * Public and writable, so it can be assigned directly, but the abstract setter is the declared
   * way to change it.
   */
  @Bindable
  public CollapsibleToolbarActivity mActivity;

  public CollapsibleToolbarBinding(Object _bindingComponent, View _root,
      BNZImageView titleImage, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout,
      FrameLayout viewContentLayout, FrameLayout extraFrameLayout,
      StatusMessageView statusMessage, Toolbar toolbar, TextView titleText) {
    // 1 is the superclass's local observable-field count. The views arrive in a different order
    // from the field declarations, so callers must pass them in this parameter order.
    super(_bindingComponent, _root, 1);
    this.titleImage = titleImage;
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.viewContentLayout = viewContentLayout;
    this.extraFrameLayout = extraFrameLayout;
    this.statusMessage = statusMessage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Accepts null per its annotation; the concrete binding decides what it does with the activity.
   */
  public abstract void setActivity(@Nullable CollapsibleToolbarActivity activity);
}
