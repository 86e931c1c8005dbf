package app.contactus.di

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class CoreProvider(
    val module: ContactUsModule
) : fc.a_2<AndroidFrameworkFactory> {

    /**
     * Always resolves through the shared InstanceHolder; the module plays no part.
     */
    val provider: fc.a_2<AndroidFrameworkFactory> =
        DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory = provider.get()
}
