/*
 * Adapts the view model's language-selection listener to the fragment: each selected identifier is
 * forwarded unchanged to selectLanguage, with no filtering or null check.
 */
package app.language;

import languageselection.LanguageSelectionViewModel;

import nz.co.belretro.droidbanking.features.language.ui.LanguageConfigurationFragment;

public final class LanguageSelectionCallback implements LanguageSelectionViewModel.LanguageSelectionListener {

    public final LanguageConfigurationFragment fragment;

    public LanguageSelectionCallback(LanguageConfigurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLanguageSelected(String languageIdentifier) {
        fragment.selectLanguage(languageIdentifier);
    }

}
