/*
 * Holds final references to a toolbar-style layout inside a LinearLayout root: a Toolbar, title
 * and subtitle TextViews, left and right ImageViews, a LinearLayout row and three
 * MaterialRadioButtons. The constructor assigns each once, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * A class that is used to access each widget of a layout
 */
public final class RadioGroupToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final MaterialRadioButton radioFirst;

  @NonNull
  public final MaterialRadioButton radioSecond;

  @NonNull
  public final MaterialRadioButton radioThird;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The radio buttons are not adjacent in this parameter list, with radioThird following
   * subtitleText. The two ImageViews, two TextViews and two LinearLayouts also each share a type,
   * so a misordered call still compiles but binds the wrong views.
   */
  public RadioGroupToolbarBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
                                  @NonNull LinearLayout buttonRow, @NonNull TextView titleText,
                                  @NonNull MaterialRadioButton radioFirst,
                                  @NonNull MaterialRadioButton radioSecond,
                                  @NonNull TextView subtitleText,
                                  @NonNull MaterialRadioButton radioThird, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.subtitleText = subtitleText;
    this.radioThird = radioThird;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
