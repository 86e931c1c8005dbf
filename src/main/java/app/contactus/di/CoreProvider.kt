/*
 * Supplies an AndroidFacade on demand by returning whatever the shared provider taken from
 * DialogFactory's instance holder produces on each get() call.
 */
package app.contactus.di

import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class CoreProvider(
    val module: ContactUsModule
) : javax.inject.Provider<AndroidFacade> {

    val provider: javax.inject.Provider<AndroidFrameworkFactory> =
        DialogFactory.InstanceHolder.INSTANCE as javax.inject.Provider<AndroidFrameworkFactory>

    override fun get(): AndroidFacade = provider.get()
}
