/*
 * Extends plist response parsing for account queries. After the plist layer has parsed the
 * response, the whole response node is handed to the login handler taken from the app's injection
 * graph.
 */
package nz.co.belretro.droidbanking.queries.server;

import app.account.LoginHandler;
import app.feed.chart.AppComponent;
import app.injection.PersonalDaggerHelper;

import logging.Logger;

public abstract class AbstractAccountQuery extends AbstractPlistQuery {

    // ----------------------------------------------------------------------------
    @Override
    public void parseResponse()
    // ----------------------------------------------------------------------------
    {
        super.parseResponse();

        try {
            final AppComponent appComponent = (AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2();
            // The same handler the log-in uses, made by the app's graph from its stores.
            LoginHandler loginHandler = appComponent.loginHandler();
            // A failure in the graph lookup or in the handler is logged and swallowed, so it never
            // escapes parseResponse.
            loginHandler.accept(mResponse);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }
}
