/*
 * Supplies SmsRetrieverClientFactory by delegating to the shared
 * SmsRetrieverClientFactory_Factory.InstanceHolder.INSTANCE provider, bound when this object is
 * created, so no injected provider is needed for it.
 */
package app.di

import javax.inject.Provider as a_2
import sms.SmsRetrieverClientFactory
import sms.SmsRetrieverClientFactory_Factory

class SmsRetrieverClient_Factory(module: LoginComponent) :
    a_2<SmsRetrieverClientFactory> {

    private val module: LoginComponent = module

    private val smsRetrieverClientFactoryProvider: a_2<SmsRetrieverClientFactory> =
        SmsRetrieverClientFactory_Factory.InstanceHolder.INSTANCE

    override fun get(): SmsRetrieverClientFactory {
        return smsRetrieverClientFactoryProvider.get()
    }
}
