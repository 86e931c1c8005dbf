/*
 * Implements AnimationController by forwarding each call to the ValueAnimator in its public
 * animator field.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import androidx.compose.runtime.internal.StabilityInferred;

import app.cards.CardsOverviewAnimatorListener;



@StabilityInferred(
   parameters = 0
)
public final class ValueAnimatorController implements AnimationController {
   /**
    * Never set in this class. It must be assigned before any method runs, or each call throws
    * NullPointerException.
    */
   public ValueAnimator animator;

   @Override
   public final void addAnimationListener(CardsOverviewAnimatorListener listener) {
      this.animator.addListener(listener);
   }

   @Override
   public final void startAnimation() {
      this.animator.start();
   }

   @Override
   public final void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
      this.animator.addUpdateListener(listener);
   }

   @Override
   public final void stopAnimation() {
      // end() moves the animator straight to its final value and notifies listeners that it has
      // ended.
      this.animator.end();
   }
}
