/*
 * Holds a ConstraintLayout root with a title TextView and a subtitle TextView, all final and set
 * once by the constructor; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Both text parameters are TextViews, so only their order tells the title from the subtitle.
   */
  public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
                              @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
