/*
 * Pairs a FrameLayout root with a FragmentContainerView for hosting fragments. Both references are
 * final and set once by the constructor, and getRoot returns the FrameLayout so the whole host can
 * be attached to a parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(@NonNull FrameLayout rootView,
                             @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
