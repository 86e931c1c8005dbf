/*
 * Inflates the bottom sheet decoration layout and binds its ConstraintLayout root and one required
 * child view, failing fast rather than returning a binding with a missing view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nz.co.belretro.droidbanking.R;

/**
 * A class that is used to access each widget of a layout
 */
public final class BottomSheetDecorationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View decoratorView;

  public BottomSheetDecorationBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull View decoratorView) {
    this.rootView = rootView;
    this.decoratorView = decoratorView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, so the caller
    // adds getRoot() to a parent itself.
    View root = inflater.inflate(R.layout.aac_bottom_sheet_decoration, null, false);

    int id;
    id = R.id.aac_decorator;
    View aacDecorator = ViewBindings.findChildViewById(root, id);
    if (aacDecorator == null) {
      // Only reached when the lookup returns null; getResourceName turns the numeric ID into a
      // readable name for the exception message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
    // here.
    return new BottomSheetDecorationBinding((ConstraintLayout) root, aacDecorator);
  }

}
