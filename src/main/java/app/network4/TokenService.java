package app.network4;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.digitalmessage.common.Token;

import p50.o_2;

/**
 * Requests a digital message Token from the atomic token endpoint.
 */
public interface TokenService {
    @o_2("/v1/digitalmessages/atomic/token")
    Object getToken(d<? super z_2<Token>> continuation);
}
