package app.wellabex;

import l50.z_2;

import nz.co.belretro.droidbanking.features.managedocuments.models.WellaBexFeeDto;

import p50.f;

public interface WellaBexFeeApi {
    /**
     * The fee result comes back as z_2 of WellaBexFeeDto, and the path must match the server
     * route exactly.
     */
    @f("/mib/api/configuration/nonCustomerData")
    Object fetchNonCustomerFees(lc.d<? super z_2<WellaBexFeeDto>> continuation);
}
