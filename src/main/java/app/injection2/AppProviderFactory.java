/*
 * One provider class serves three bindings. caseIndex is fixed at construction and selects whether
 * get() builds a tax certificate summary provider, a search view model or a user agent provider.
 * The four providers are raw, so their results are cast to whatever the chosen constructor needs.
 * The same slot holds a different type in each case. Nothing is cached, so every get() resolves
 * all four providers again.
 */
package app.injection2;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import documents.DocumentsIDSService;
import documents.DocumentsService;
import app.feature.FeatureFlags;
import app.launchdarkly.LaunchDarklyProvider;
import app.logging3.ErrorLogger;
import app.payments.newpayment.SearchViewModel;
import app.screen.ScreenActions;
import styleguide.search.SearchFilter;
import app.util.settings.ValueSource;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.UserAgentProvider;

public final class AppProviderFactory implements Provider
{
    /**
     * 0 and 1 select their own cases. Any other value, including a negative one, falls to the
     * default and builds a UserAgentProvider.
     */
    public final int caseIndex;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;

    public AppProviderFactory(
            Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int caseIndex) {

        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    // Builds one of three objects, chosen by caseIndex, from the four providers.
    @Override
    public final Object get() {

        int caseIndex = this.caseIndex;

        Provider fourthProvider = this.fourthProvider;
        Provider thirdProvider = this.thirdProvider;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;

        // A provider of the wrong type for the chosen case is detected only here. It shows up as a
        // ClassCastException when get() runs, not at construction.
        switch(caseIndex)
        {
            case 0:
                return new TaxCertificateSummaryProvider(
                        (LaunchDarklyProvider) firstProvider.get(),
                        (DocumentsService) secondProvider.get(),
                        (DocumentsIDSService) thirdProvider.get(),
                        (ErrorLogger) fourthProvider.get());

            case 1:
                return new SearchViewModel(
                        (SearchFilter) firstProvider.get(),
                        (Context) secondProvider.get(),
                        (AndroidFacade) thirdProvider.get(),
                        (Application) fourthProvider.get());

            default:
                return new UserAgentProvider(
                        (Context) firstProvider.get(),
                        (ValueSource) secondProvider.get(),
                        (ScreenActions) thirdProvider.get(),
                        (FeatureFlags) fourthProvider.get());
        }
    }
}
