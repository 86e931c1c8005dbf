/*
 * Rewards landing screen fragment that gives its base Compose fragment a fixed title string
 * resource and the landing composable content. Both are set once in the constructor and returned
 * unchanged by the getters.
 */
package nz.co.belretro.droidbanking.rewards.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.StabilityInferred;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseComposeFenleToFragment;

import rewardslanding.LandingComposables;

@StabilityInferred(
    parameters = 1
)
public final class RewardsLandingFragment extends BaseComposeFenleToFragment {
   public final int titleRes;
   public final ComposableLambda content;

   public RewardsLandingFragment() {
      this.titleRes = R.string.LandingScreen_ScreenTitle;
      this.content = LandingComposables.landingContent;
   }

   @Override
   public final Integer getTitleRes() {
      return this.titleRes;
   }

   @Override
   public final ComposableLambda getContent() {
      return this.content;
   }
}
