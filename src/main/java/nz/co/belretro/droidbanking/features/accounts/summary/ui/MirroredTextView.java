/*
 * A TextView that, once given a mirror, measures itself to exactly the mirror's last measured
 * width and height, ignoring its own text and the parent's limits. Without a mirror it measures
 * like a plain TextView.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MirroredTextView extends TextView {

  public TextView mirror;

  public MirroredTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MirroredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // If the mirror has not been measured yet, its sizes are 0, and this view then measures as 0
    // by 0.
    if (mirror != null) {
      widthMeasureSpec =
          View.MeasureSpec.makeMeasureSpec(mirror.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
      heightMeasureSpec =
          View.MeasureSpec.makeMeasureSpec(mirror.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setMirror(@Nullable TextView mirror) {
    this.mirror = mirror;
    // invalidate only redraws the view. The mirrored size takes effect on the next measure pass.
    invalidate();
  }

  @Nullable
  public TextView getMirror() {
    return mirror;
  }
}
