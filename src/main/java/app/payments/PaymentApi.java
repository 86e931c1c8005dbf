package app.payments;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentRequestDto;
import nz.co.belretro.droidbanking.payments.movemoney.services.PaymentResponseDto;

import p50.o_2;
import p50.s_2;

public interface PaymentApi
{
    /**
     * Creates a payment for the account identified by accountHash, with the result delivered
     * through the continuation.
     */
    @o_2( "api/accounts/{accountHash}/payments" )
    Object createPayment(@s_2("accountHash") String accountHash, @p50.a_2 PaymentRequestDto paymentRequestDto, d<? super z_2<PaymentResponseDto>> continuation );
}
