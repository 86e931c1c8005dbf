package nz.co.belretro.droidbanking.queries.server;

import app.account.LoginHandler;
import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

import nz.co.belretro.droidbanking.DroidBankingApp;

import logging.Logger;

/**
 * Plist query whose parsed response is also handed to a LoginHandler built from the app's stores.
 */
public abstract class AbstractAccountQuery extends AbstractPlistQuery {

    // ----------------------------------------------------------------------------
    @Override
    public void parseResponse()
    // ----------------------------------------------------------------------------
    {
        super.parseResponse();

        try {
            final AppComponent appComponent = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
            LoginHandler loginHandler = new LoginHandler(
                    DroidBankingApp.instance,
                    appComponent.getSessionStore(),
                    appComponent.getUserStore(),
                    appComponent.getCustomerStore(),
                    appComponent.getSettingsStore(),
                    appComponent.getFeatureStore(),
                    appComponent.getEventTracker(),
                    appComponent.getSecureStore(),
                    appComponent.getAccountProvider(),
                    appComponent.getMessageStore()
            );
            // Any failure in building or running the handler is logged and dropped, so the query's
            // own parse result stands.
            loginHandler.accept(mResponse);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }
}
