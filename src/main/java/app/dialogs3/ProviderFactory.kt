package app.dialogs3

import android.app.Application
import app.di.LoginComponent
import javax.inject.Provider
import nz.co.belretro.droidbanking.util.SpanStyler
import sms.SmsRetrieverFeature

// One factory class serving two bindings; factoryId selects which one get() provides.
class ProviderFactory : Provider<Any> {
    val factoryId: Int
    val dependency: Any
    val provider: Provider<*>

    /**
     * factoryId 0: get() builds a new LoginErrorViewModel on each call. Here dependency must
     * itself be an Provider yielding a SpanStyler.
     */
    constructor(provider: Provider<*>, dependency: Provider<*>) {
        factoryId = 0
        this.provider = provider
        this.dependency = dependency
    }

    /**
     * factoryId 1: get() returns whatever provider yields, cast to SmsRetrieverFeature. A wrong
     * type throws ClassCastException.
     */
    constructor(dependency: LoginComponent, provider: Provider<*>) {
        factoryId = 1
        this.dependency = dependency
        this.provider = provider
    }

    override fun get(): Any {
        return when (factoryId) {
            0 -> {
                val application = provider.get() as Application
                val spanStyler = (dependency as Provider<*>).get() as SpanStyler
                LoginErrorViewModel(application, spanStyler)
            }
            else -> {
                val smsRetrieverFeature = provider.get() as SmsRetrieverFeature
                smsRetrieverFeature
            }
        }
    }
}
