/*
 * Supplies AndroidFrameworkFactory from a fixed holder instance instead of a constructor argument,
 * and every get() delegates to that holder.
 */
package app.di18

import app.android.AndroidFrameworkFactory
import app.android.DialogFactory
import javax.inject.Provider

public class ProviderBinderFactory(
    private val module: PaymentsModule,
) : Provider<AndroidFrameworkFactory> {
    /**
     * This field is read once, when the factory is constructed, so a given factory always forwards
     * to the same delegate.
     */
    private val provider: Provider<AndroidFrameworkFactory> = 
            DialogFactory.InstanceHolder.INSTANCE

    override public fun `get`(): AndroidFrameworkFactory = provider.`get`()
}
