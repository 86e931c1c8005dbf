/*
 * Abstract binding for the main hub layout, main_hub_activity, holding its thirteen views: drawer,
 * app bar, coordinator layout, toolbar, title, logo image, four frames, overlay frame, overlay
 * animation and status message. inflate is the way in; it builds the layout unattached with the
 * default binding component. The activity and the view state are then assigned through the two
 * abstract setters.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import app.fenleto.FenleToViewModel;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

/**
 * Exposes the main hub layout's views and two bindable variables, mActivity and mFenleToState,
 * each set through its own abstract setter.
 */
public abstract class FenleToBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RelativeLayout overlayFrame;

  @NonNull
  public final Toolbar FenleToActivityToolbar;

  @NonNull
  public final FrameLayout FenleToActivityContentContainer;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final FrameLayout navFrame;

  @NonNull
  public final FrameLayout FenleToActivityToolbarContent;

  @NonNull
  public final FrameLayout extraFrame;

  @NonNull
  public final StatusMessageView statusMessage;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final AppBarLayout FenleToActivityAppBarLayout;

  @NonNull
  public final CoordinatorLayout FenleToActivityCoordinatorLayout;

  @NonNull
  public final TextView FenleToActivityToolbarTitle;

  @Bindable
  public BaseFenleToActivity mActivity;

  @Bindable
  public FenleToViewModel mFenleToState;

  /**
   * Parameter names do not match field names: bottomFrame fills FenleToActivityContentContainer,
   * contentFrame fills FenleToActivityToolbarContent, overlayAnimation fills animation and
   * fenleToNavBarHamburger fills toolbarLogo, so arguments must follow this position order. 5 is
   * the superclass's local observable-field count.
   */
  public FenleToBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout,
      FrameLayout bottomFrame, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout,
      FrameLayout navFrame, StatusMessageView statusMessage, Toolbar toolbar,
      FrameLayout contentFrame, TextView titleText, LottieAnimationView overlayAnimation,
      RelativeLayout overlayFrame, FrameLayout extraFrame, ImageView fenleToNavBarHamburger) {
    super(_bindingComponent, _root, 5);
    this.FenleToActivityAppBarLayout = appBarLayout;
    this.FenleToActivityContentContainer = bottomFrame;
    this.FenleToActivityCoordinatorLayout = coordinatorLayout;
    this.drawer = drawerLayout;
    this.navFrame = navFrame;
    this.statusMessage = statusMessage;
    this.FenleToActivityToolbar = toolbar;
    this.FenleToActivityToolbarContent = contentFrame;
    this.FenleToActivityToolbarTitle = titleText;
    this.animation = overlayAnimation;
    this.overlayFrame = overlayFrame;
    this.extraFrame = extraFrame;
    this.toolbarLogo = fenleToNavBarHamburger;
  }

  @NonNull
  public static FenleToBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the returned root is not attached anywhere and has no
    // parent layout parameters, so the caller must place it, for example as the activity's content
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_hub_activity, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the hosting activity, which may be null per its annotation.
   */
  public abstract void setActivity(@Nullable BaseFenleToActivity activity);

  /**
   * Takes the view state separately from the activity, so either can be replaced without the
   * other.
   */
  public abstract void setFenleToState(@Nullable FenleToViewModel fenleToState);
}
