package app.di

import javax.inject.Provider as a_2
import sms.SmsReceiverProvider

/**
 * Pass-through: every get() call goes straight to the injected provider, with no caching here.
 */
class SmsBroadcastReceiver_Factory(
    module: LoginComponent,
    provider: a_2<SmsReceiverProvider>,
) : a_2<SmsReceiverProvider> {

    private val module: LoginComponent = module

    private val provider: a_2<SmsReceiverProvider> = provider

    override fun get(): SmsReceiverProvider {
        return provider.get()
    }
}
