/*
 * Supplies AndroidFrameworkFactory instances through javax.inject's Provider interface by
 * forwarding each get() call to the provider held in DialogFactory.InstanceHolder.INSTANCE.
 */
package app.notifications.di

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

class ProviderWrapper(
    val module: NotificationModule
) : Provider<AndroidFrameworkFactory> {

    override fun get(): AndroidFrameworkFactory {
        val instance = providerSource.get()

        // the module passes the provided instance through unchanged
        return instance

    }

    /**
     * Read once when the wrapper is constructed, and every later get() delegates to this same
     * provider.
     */
    val providerSource : Provider<AndroidFrameworkFactory> = DialogFactory.InstanceHolder.INSTANCE

}
