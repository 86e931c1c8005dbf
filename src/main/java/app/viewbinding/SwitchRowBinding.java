/*
 * Holds a ConstraintLayout root with a SwitchCompat, a title TextView and an icon ImageView as
 * final references assigned by the constructor; getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleText;

  /**
   * The icon comes last here, though its field is declared first. SwitchCompat is a TextView
   * subclass, so a switch passed as titleText would still compile.
   */
  public SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat switchView,
                          @NonNull TextView titleText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
