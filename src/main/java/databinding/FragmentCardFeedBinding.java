/*
 * Typed references to every view of the card feed screen layout, with getRoot returning its
 * ConstraintLayout root. The constructor only stores the references it is given, so the caller
 * must pass views already inflated from that layout; nothing is looked up or changed here. Two
 * included rows and the first-load message are held as their own bindings, whose fields lead to
 * the views inside them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import app.viewbinding.FrameListBinding;
import app.viewbinding.IconLabelRowBinding;

/**
 * A class that is used to access each widget of the layout aac_action_card_feed
 */
public final class FragmentCardFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aacActionCardFeedAppBar;

  @NonNull
  public final FrameLayout aacActionCardFeedFrame;

  @NonNull
  public final ConstraintLayout aacActionCardFeedLayout;

  @NonNull
  public final Toolbar aacActionCardFeedToolbar;

  @NonNull
  public final ImageView aacCardFeedCustomAction;

  @NonNull
  public final AACToastActionView aacCardFeedInfoToast;

  @NonNull
  public final TextView aacCardFeedToolBarTitle;

  @NonNull
  public final ImageView aacDropShadow;

  /**
   * This is an included layout's binding, not a view, so its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final IconLabelRowBinding aacLlEmptyResult;

  @NonNull
  public final IconLabelRowBinding aacLlEmptyResultOnboarding;

  @NonNull
  public final AACToastActionView aacNoInternetBanner;

  /**
   * This is also a nested binding rather than a view.
   */
  @NonNull
  public final FrameListBinding aacNoInternetFirstLoadMessage;

  @NonNull
  public final ProgressBar aacProgressBar;

  /**
   * Every argument must be non-null. Each must also go to its matching field: two pairs share a
   * type (the IconLabelRowBinding rows and the AACToastActionView views), so swapping them would
   * still compile.
   */
  public FragmentCardFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout aacActionCardFeedAppBar, @NonNull FrameLayout aacActionCardFeedFrame,
      @NonNull ConstraintLayout aacActionCardFeedLayout, @NonNull Toolbar aacActionCardFeedToolbar,
      @NonNull ImageView aacCardFeedCustomAction, @NonNull AACToastActionView aacCardFeedInfoToast,
      @NonNull TextView aacCardFeedToolBarTitle, @NonNull ImageView aacDropShadow,
      @NonNull IconLabelRowBinding aacLlEmptyResult,
      @NonNull IconLabelRowBinding aacLlEmptyResultOnboarding,
      @NonNull AACToastActionView aacNoInternetBanner,
      @NonNull FrameListBinding aacNoInternetFirstLoadMessage, @NonNull ProgressBar aacProgressBar) {
    this.rootView = rootView;
    this.aacActionCardFeedAppBar = aacActionCardFeedAppBar;
    this.aacActionCardFeedFrame = aacActionCardFeedFrame;
    this.aacActionCardFeedLayout = aacActionCardFeedLayout;
    this.aacActionCardFeedToolbar = aacActionCardFeedToolbar;
    this.aacCardFeedCustomAction = aacCardFeedCustomAction;
    this.aacCardFeedInfoToast = aacCardFeedInfoToast;
    this.aacCardFeedToolBarTitle = aacCardFeedToolBarTitle;
    this.aacDropShadow = aacDropShadow;
    this.aacLlEmptyResult = aacLlEmptyResult;
    this.aacLlEmptyResultOnboarding = aacLlEmptyResultOnboarding;
    this.aacNoInternetBanner = aacNoInternetBanner;
    this.aacNoInternetFirstLoadMessage = aacNoInternetFirstLoadMessage;
    this.aacProgressBar = aacProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
