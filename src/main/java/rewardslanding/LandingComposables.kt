package rewardslanding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import nz.co.belretro.droidbanking.rewards.ui.RewardsLandingContent

/** The rewards landing's content as a compiled composable lambda, the form RewardsLandingFragment hands its base. */
object LandingComposables {

    @JvmField
    val landingContent: ComposableLambda = composableLambdaInstance(0x52657764, false, @Composable { RewardsLandingContent() })
}
