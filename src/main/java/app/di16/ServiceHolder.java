/*
 * Mutable holder for one AppModule reference, null until assigned.
 */
package app.di16;

import app.injection.AppModule;

@SuppressWarnings("ALL")
public final class ServiceHolder {

    public AppModule module;

}
