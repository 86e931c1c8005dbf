/*
 * Creates the PaymentFrequenciesApi service from a RetrofitClient builder taken from the injected
 * provider, adding a call-adapter factory before building.
 */
package app.di18

import app.paymentfrequency.PaymentFrequenciesApi
import javax.inject.Provider
import l50.RetrofitClient
import m50.CallAdapterFactory

public class RetrofitServiceFactory(
    private val module: PaymentsModule,
    private val retrofitBuilder: Provider<RetrofitClient.Builder>,
) : Provider<PaymentFrequenciesApi> {
    override public fun `get`(): PaymentFrequenciesApi {
        val retrofit = retrofitBuilder.`get`()
        // The call-adapter factory has to be registered on the builder before build() so that the
        // created service's methods can use it.
        retrofit.addCallAdapterFactory(CallAdapterFactory.create())
        return retrofit.build().create(PaymentFrequenciesApi::class.java)
    }
}
