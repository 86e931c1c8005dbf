/*
 * Wraps an inflated countdown-image layout whose root is a LinearLayout. mapBindings uses
 * viewIdMap to gather the container, background image, masked image and text views into a
 * five-slot array. The private constructor hands the container, masked image and text views to the
 * base class. The binding holds no variables or observables, so setVariable, onFieldChange and
 * executeBindings change no view. Its only state is dirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.countdown.SGMaskedImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CountdownImageBindingImpl extends MaskedImageBinding {



  @Nullable
  public static final SparseIntArray viewIdMap;
  /**
   * Starts with every bit set, so the binding reads as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    // Values are slots in the array mapBindings returns; slot 0 is the root, so four mapped ids
    // need the size 5 passed below.
    viewIdMap.put(R.id.countdownImageContainer, 1);
    viewIdMap.put(R.id.countdownImageBackground, 2);
    viewIdMap.put(R.id.countdownTimerImage, 3);
    viewIdMap.put(R.id.countdownTimerText, 4);
  }

  public CountdownImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  // Binds the views collected by mapBindings
  private CountdownImageBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[1], (SGMaskedImageView) bindings[3], (SGTextView) bindings[4]);
    ImageView countdownImageBackground = (ImageView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object Object) {
    return true;
  }

}
