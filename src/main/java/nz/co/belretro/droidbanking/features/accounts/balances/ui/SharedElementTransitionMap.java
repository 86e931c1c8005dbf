/*
 * Maps the names of three shared element transitions, read from string resources, to the effect
 * each should use, and is handed to CustomExitSharedElementCallback by setupSharedElementCallback.
 * It reads the fragment's Context, so it must be built while that fragment is attached.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.ui;

import android.content.Context;

import java.util.HashMap;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.transitions.SGCustomSharedElementTransitionTypes;

public final class SharedElementTransitionMap extends HashMap<String, SGCustomSharedElementTransitionTypes> {
    public SharedElementTransitionMap(AccountBalancesViewCallbacks accountBalancesViewCallbacks) {
        Context context = accountBalancesViewCallbacks.fragment.requireContext();
        // Keys are resolved resource strings, so they must match the transition names set on the
        // shared views.
        put(context.getString(R.string.AccountSummary_HeaderImageTransitionName), SGCustomSharedElementTransitionTypes.CROSS_FADE);
        put(context.getString(R.string.AccountSummary_BodyTransitionName), SGCustomSharedElementTransitionTypes.FADE_IN_OUT);
        put(context.getString(R.string.AccountSummary_GoalProgressBarTransitionName), SGCustomSharedElementTransitionTypes.OS_STANDARD);
    }
}
