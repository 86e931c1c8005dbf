/*
 * Logged-in activity that only supplies its content: a new LanguageConfigurationFragment each time
 * the base class asks for the logged-in fragment.
 */
package nz.co.belretro.droidbanking.features.language.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity;

@StabilityInferred(parameters = 0)
public final class LanguageConfigurationWrapperActivity extends BNZBasicLoggedInFragmentActivity {
    @Override // nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity
    public final Fragment createLoggedInFragment() {
        return new LanguageConfigurationFragment();
    }
}
