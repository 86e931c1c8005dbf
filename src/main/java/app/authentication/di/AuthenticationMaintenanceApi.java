package app.authentication.di;

import l50.z_2;
import lc.d;
import nz.co.belretro.droidbanking.features.authentication.providers.AuthenticationMaintenanceRequestDto;
import p50.a_2;
import p50.o_2;

public interface AuthenticationMaintenanceApi {

    @o_2("/mib/api/authentication/maintain")
    Object maintain(@a_2 AuthenticationMaintenanceRequestDto requestDto, d<? super z_2<Void>> continuation);
}
