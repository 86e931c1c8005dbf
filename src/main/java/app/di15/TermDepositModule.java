/*
 * Declares no members beyond those StableMarker provides; TermDepositComponentImpl hands one
 * instance to each module-based factory it builds.
 */
package app.di15;

import app.injection.StableMarker;

public final class TermDepositModule extends StableMarker {}
