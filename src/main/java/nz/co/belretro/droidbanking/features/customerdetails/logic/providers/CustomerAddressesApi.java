package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import java.io.IOException;

import l50.z_2;

import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO;

import p50.p_2;
import p50.s_2;

/**
 * Reads and replaces a personal customer's addresses at one path, with customerNumber filling the
 * {customerNumber} segment. The update returns no body.
 */
public interface CustomerAddressesApi {
    @p50.f("v2/personalcustomers/{customerNumber}/contacts/addresses")
    Object getCustomerAddresses(@s_2("customerNumber") String customerNumber, lc.d<? super z_2<CustomerAddressesDTO>> continuation);

    @p_2("v2/personalcustomers/{customerNumber}/contacts/addresses")
    Object updateCustomerAddresses(@s_2("customerNumber") String customerNumber, @p50.a_2 CustomerAddressesDTO customerAddressesDTO, lc.d<? super z_2<Void>> continuation) throws IOException;
}
