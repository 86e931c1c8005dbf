/*
 * Final, empty subclass of StableMarker that adds no members of its own.
 */
package app.di;

import app.injection.StableMarker;

public final class LoginComponent extends StableMarker { }
