/*
 * Supplies PcrDescriptionFormatter by forwarding each get() to the shared
 * FactoryProvider.InstanceHolder.INSTANCE.
 */
package app.di18

import app.statementdetails.FactoryProvider
import app.statementdetails.PcrDescriptionFormatter
import javax.inject.Provider

public class ProviderBindingFactory(
    private val module: PaymentsModule,
) : Provider<PcrDescriptionFormatter> {
    /**
     * The holder instance is captured here at construction, so later calls do not look it up
     * again.
     */
    private val provider: Provider<PcrDescriptionFormatter> = 
            FactoryProvider.InstanceHolder.INSTANCE

    public override fun `get`(): PcrDescriptionFormatter = provider.`get`()
}
