package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

/**
 * Holds the suspended state of the provider's address fetch: the provider it runs on, the last
 * resumed value in result, and a state label. Resuming stores the value and calls the provider's
 * static fetchCustomerAddresses with this object so that the fetch can continue.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider", f = "CustomerDetailsRequestProvider.kt", l = {76, 79}, m = "getCustomerAddresses")
public final class CustomerAddressesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CustomerDetailsRequestProvider providerRef;
    public Object result;
    public int label;
    public final /* synthetic */ CustomerDetailsRequestProvider provider;

    public CustomerAddressesContinuation(CustomerDetailsRequestProvider customerDetailsRequestProvider, kotlin.coroutines.Continuation<? super CustomerAddressesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.provider = customerDetailsRequestProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits survive; for example, label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return CustomerDetailsRequestProvider.fetchCustomerAddresses(this.provider, this);
    }
}
