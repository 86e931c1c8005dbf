/*
 * Wraps DialogFactory.InstanceHolder.INSTANCE as a Provider<AndroidFrameworkFactory>, forwarding
 * every get() call to it.
 */
package app.di15

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

class AndroidFrameworkClassFactoryProvider (
        val module: TermDepositModule
) : Provider<AndroidFrameworkFactory> {
    /**
     * The field initializer runs at construction, so the holder's INSTANCE is read once and reused
     * by each get().
     */
    val androidFrameworkClassFactoryProvider: Provider<AndroidFrameworkFactory> =
            DialogFactory.InstanceHolder.INSTANCE

    override fun get(): AndroidFrameworkFactory =
            androidFrameworkClassFactoryProvider.get()
}
