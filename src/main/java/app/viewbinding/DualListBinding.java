package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class DualListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView listPrimary;

  /**
   * Both arguments are RecyclerViews, so swapping them compiles; rootView must be the outer view
   * that getRoot hands to the parent.
   */
  public DualListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listPrimary) {
    this.rootView = rootView;
    this.listPrimary = listPrimary;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
