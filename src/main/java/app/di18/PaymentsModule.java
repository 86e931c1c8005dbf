/*
 * Declares no members; PaymentsComponent passes one instance to its factories.
 */
package app.di18;

import app.injection.StableMarker;

public final class PaymentsModule extends StableMarker {
}
