package app.zensazo;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFundAllocationChange;
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.models.ZensaZoFunds;

import p50.a_2;
import p50.f;
import p50.o_2;
import p50.s_2;

/**
 * Each method takes a continuation parameter and returns Object instead of its result type.
 */
public interface ZensaZoApi {
    @f("api/configuration/zensazoFunds")
    Object getZensaZoFunds(d<? super ZensaZoFunds> continuation);

    /**
     * The Void type argument means no usable body value is expected.
     */
    @o_2("api/zensazo/{accountHash}/fund-allocation-change")
    Object changeFundAllocation(@s_2("accountHash") String accountHash, @a_2 ZensaZoFundAllocationChange change, d<? super z_2<Void>> continuation);
}
