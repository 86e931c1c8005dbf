/*
 * Holds the snooze screen's views: a toolbar with title, close and done controls, a drop shadow,
 * the container for components and a validation error view. The constructor is the only way to
 * build it, so a caller must find every view and pass it in; getRoot returns the root
 * LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;

/**
 * A class that is used to access each widget of a layout (aac_snooze_activity)
 */
public final class SnoozeActivityBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aacDropShadow;

  @NonNull
  public final ImageView aacSnoozeCloseButton;

  @NonNull
  public final LinearLayout aacSnoozeComponentContainer;

  @NonNull
  public final TextView aacSnoozeDoneButton;

  @NonNull
  public final TextView aacSnoozeTitleText;

  @NonNull
  public final Toolbar aacSnoozeToolbar;

  @NonNull
  public final AACToastActionView aacSnoozeValidationError;

  public SnoozeActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView aacDropShadow,
      @NonNull ImageView aacSnoozeCloseButton, @NonNull LinearLayout aacSnoozeComponentContainer,
      @NonNull TextView aacSnoozeDoneButton, @NonNull TextView aacSnoozeTitleText,
      @NonNull Toolbar aacSnoozeToolbar, @NonNull AACToastActionView aacSnoozeValidationError) {
    this.rootView = rootView;
    this.aacDropShadow = aacDropShadow;
    this.aacSnoozeCloseButton = aacSnoozeCloseButton;
    this.aacSnoozeComponentContainer = aacSnoozeComponentContainer;
    this.aacSnoozeDoneButton = aacSnoozeDoneButton;
    this.aacSnoozeTitleText = aacSnoozeTitleText;
    this.aacSnoozeToolbar = aacSnoozeToolbar;
    this.aacSnoozeValidationError = aacSnoozeValidationError;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
