/*
 * Hands out the AndroidFrameworkFactory from DialogFactory.InstanceHolder as an AndroidFacade,
 * forwarding every get() to that shared provider.
 */
package app.di.providers2

import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory
import app.android.DialogFactory

class OtProviderFactory(val module: ManageDocumentsStateHolder) : javax.inject.Provider<AndroidFacade> {
    val provider: javax.inject.Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE
    override fun get(): AndroidFacade {
        return provider.get()
    }
}
