package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

@nc.e_2(c = "nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider", f = "CustomerDetailsRequestProvider.kt", l = {76, 79}, m = "getCustomerAddresses")
public final class CustomerAddressesContinuation extends nc.c_2 {
    public CustomerDetailsRequestProvider providerRef;
    public Object result;
    public int label;
    public final /* synthetic */ CustomerDetailsRequestProvider provider;

    public CustomerAddressesContinuation(CustomerDetailsRequestProvider customerDetailsRequestProvider, lc.d<? super CustomerAddressesContinuation> continuation) {
        super((lc.d) continuation);
        this.provider = customerDetailsRequestProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CustomerDetailsRequestProvider.fetchCustomerAddresses(this.provider, this);
    }
}
