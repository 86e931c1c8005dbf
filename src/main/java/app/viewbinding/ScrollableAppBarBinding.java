/*
 * Holds final references to a ConstraintLayout root with an AppBarLayout, a ScrollView, a
 * FrameLayout, two ImageViews, a message TextView and an AACToastActionView, all assigned once in
 * the constructor; getRoot returns the ConstraintLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A class that is used to access each widget of a layout
 */
public final class ScrollableAppBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AACToastActionView toastView;

  /**
   * The constructor's parameter order differs from the field order. imageTop and imageBottom share
   * a type and sit on either side of contentFrame, so swapping them compiles but exchanges the top
   * and bottom bindings.
   */
  public ScrollableAppBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                 @NonNull ImageView imageTop, @NonNull FrameLayout contentFrame,
                                 @NonNull ImageView imageBottom, @NonNull ScrollView scrollView,
                                 @NonNull AACToastActionView toastView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageTop = imageTop;
    this.contentFrame = contentFrame;
    this.imageBottom = imageBottom;
    this.scrollView = scrollView;
    this.toastView = toastView;
    this.messageText = messageText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
