/*
 * Forwards every get call to the injected SmsReceiverProvider provider and returns its result
 * unchanged.
 */
package app.di

import javax.inject.Provider
import sms.SmsReceiverProvider

class SmsBroadcastReceiver_Factory(
    module: LoginComponent,
    provider: Provider<SmsReceiverProvider>,
) : Provider<SmsReceiverProvider> {

    private val module: LoginComponent = module

    private val provider: Provider<SmsReceiverProvider> = provider

    override fun get(): SmsReceiverProvider {
        return provider.get()
    }
}
