package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

/**
 * Holds the suspended state of the provider's customer-details fetch: the provider, the last
 * resumed value and a state label. Resuming stores the value and re-enters the provider's static
 * fetchCustomerDetails with this object.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider", f = "CustomerDetailsRequestProvider.kt", l = {60, 60, 63, 70}, m = "getCustomerDetails")
public final class CustomerDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CustomerDetailsRequestProvider providerRef;
    public Object result;
    public int label;
    public final /* synthetic */ CustomerDetailsRequestProvider provider;

    public CustomerDetailsContinuation(CustomerDetailsRequestProvider customerDetailsRequestProvider, kotlin.coroutines.Continuation<? super CustomerDetailsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.provider = customerDetailsRequestProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit keeps the low bits intact, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Resuming always passes false as the second argument.
        return CustomerDetailsRequestProvider.fetchCustomerDetails(this.provider, false, this);
    }
}
