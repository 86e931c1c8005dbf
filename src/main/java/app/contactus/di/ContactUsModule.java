/*
 * Empty module type that takes all its behaviour from StableMarker and adds no members.
 */
package app.contactus.di;

import app.injection.StableMarker;

public final class ContactUsModule extends StableMarker {}
