package app.ui.animation;

import app.cards.CardsOverviewAnimatorListener;

import com.google.android.exoplayer2.ui.l_2;

/**
 * Starts, stops and wires listeners for an animation without callers holding the animator.
 */
public interface AnimationController {
   void addAnimationListener(CardsOverviewAnimatorListener listener);

   void startAnimation();

   void addUpdateListener(l_2 listener);

   void stopAnimation();
}
