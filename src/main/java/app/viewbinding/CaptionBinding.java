/*
 * Wraps a ConstraintLayout root and its single caption TextView as final, non-null references set
 * once in the constructor; getRoot returns the root for attaching to a parent.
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
public final class CaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  public CaptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.captionText = captionText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
