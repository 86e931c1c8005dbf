/*
 * Holds final references to a LinearLayout root with a Spinner, a label TextView and two
 * ImageViews, one leading and one trailing, all set once by the constructor; getRoot returns the
 * root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * leadingIcon and trailingIcon are both ImageViews, at the second and fifth positions, so a swap
   * compiles and binds the icons the wrong way round.
   */
  public SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon,
                            @NonNull Spinner spinner, @NonNull TextView labelText,
                            @NonNull ImageView trailingIcon) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.spinner = spinner;
    this.labelText = labelText;
    this.trailingIcon = trailingIcon;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
