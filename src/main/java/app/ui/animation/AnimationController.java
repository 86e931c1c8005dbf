/*
 * Animation contract covering listener and update-listener registration plus start and stop.
 * ValueAnimatorController implements it over a ValueAnimator.
 */
package app.ui.animation;

import app.cards.CardsOverviewAnimatorListener;

import android.animation.ValueAnimator;

public interface AnimationController {
   void addAnimationListener(CardsOverviewAnimatorListener listener);

   void startAnimation();

   void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener);

   void stopAnimation();
}
