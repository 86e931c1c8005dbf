/*
 * Reads the onboarding feed names stored under KEY_FEED_ONBOARDING.
 */
package app.onboarding;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public final class OnboardingPreferences {
    public SharedPreferences preferences;

    public static LinkedHashSet loadOnboardingFeeds(SharedPreferences sharedPreferences) {
        LinkedHashSet<String> mutableFeeds = new LinkedHashSet<>();
        // A missing or empty stored set gives an empty result. The entries are copied into a new
        // LinkedHashSet, so callers never hold the set that preferences returned.
        Set<String> stringSet = sharedPreferences.getStringSet("KEY_FEED_ONBOARDING", null);
        if (stringSet != null && !stringSet.isEmpty()) {
            mutableFeeds.clear();
            for (String set : stringSet) {
                mutableFeeds.add(set);
            }
        }
        return mutableFeeds;
    }
}
