package app.logging5;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.framework.eventlogger.LogEventsDTO;

import p50.a_2;
import p50.k_2;
import p50.o_2;

public interface LogEventsApi {
    @o_2("v1/logevents")
    @k_2({"BNZ-Requested-With: XMLHTTPRequest"})
    Object postLogEvents(@a_2 LogEventsDTO logEventsDTO, d<? super z_2<Void>> continuation);
}
