/*
 * Names a Sqlite3Database subclass "currency" by overriding getName.
 */
package app.currency;

import nz.co.belretro.droidbanking.sql.Sqlite3Database;

public final class CurrencyDatabase extends Sqlite3Database {

    @Override
    public final String getName() {
        return "currency";
    }

}
