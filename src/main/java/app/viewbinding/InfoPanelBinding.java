/*
 * Holds two TextViews and a ConstraintLayout alongside a root typed only as View, all final and
 * set by the constructor; getRoot returns that root, which is kept apart from the panelLayout
 * field.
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
public final class InfoPanelBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot returns whatever root the caller passed without assuming a
   * layout class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final TextView secondText;

  public InfoPanelBinding(@NonNull View rootView, @NonNull TextView firstText,
                          @NonNull ConstraintLayout panelLayout, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.panelLayout = panelLayout;
    this.secondText = secondText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
