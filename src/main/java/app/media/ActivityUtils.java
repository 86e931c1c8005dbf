package app.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.ReferenceQueue;
import java.util.Collection;

import nz.co.belretro.droidbanking.util.FontCache;
import nz.co.belretro.droidbanking.util.UiHelper;

public final class ActivityUtils {
  public static final UiHelper activities;

  static {
    // Built once when the class loads and shared by every caller; the three view fields start
    // null.
    UiHelper helper = new UiHelper();
    helper.queue = new ReferenceQueue<>();
    helper.keySetView = null;
    helper.valuesView = null;
    helper.entrySetView = null;
    activities = helper;
  }

    /**
     * Hides the keyboard
     *
     * @param activity the activity to pull a view from in order to get the keyboard
     */
    public static void hideKeyboard(@NonNull final Activity activity) {
        final InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        final ViewGroup ll = activity.findViewById(android.R.id.content);
        // Requires the content view to have at least one child, whose window token identifies the
        // window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(ll.getChildAt(0).getWindowToken(), 0);
    }

    /**
     * Hides the keyboard
     *
     * @param view a view to pull activity and keyboard from
     */
    public static void hideKeyboard(@NonNull final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view in the right window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

  /**
   * This is a convenience method for setting the regular typeface from {@link FontCache} on
   * {@code TextView}s.  This method can be called safely on a {@code null} reference.
   *
   * @param view the view that may have its typeface set
   */
  @Nullable
  public static void applyTypeface(@Nullable final TextView view) {
    // A null view is ignored, and edit mode is skipped, so the typeface is only set at run time.
    if (view != null && !view.isInEditMode()) {
      view.setTypeface(FontCache.getRegular());
    }
  }

  /**
   * This method checks all Activities held by {@link #activities} and finishes all
   * except those that are instances of the {@code Class} passed in.
   *
   * @param excludedClass the {@code Class} whose instances are left running
   */
  public static void finishActivitiesExcept(final Class excludedClass) {
    for (final Activity activity : (Collection<Activity>) (Collection<?>) activities.values()) {
      // Uses isInstance, so subclasses of excludedClass are left running too.
      final boolean whitelisted = excludedClass.isInstance(activity);
      // Null entries and activities that are already finishing are skipped, so finish is not
      // called on them again.
      if (!whitelisted && activity != null && !activity.isFinishing()) {
        activity.finish();
      }
    }
  }
}
