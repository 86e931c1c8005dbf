/*
 * A module object with no members that the accounts injector passes to its module-based factories.
 */
package app.accounts.di;

import app.injection.StableMarker;

public final class AccountsModule extends StableMarker {
}
