package app.drameza;

import hc.r_2;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.MaturityInstructions;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositAccountDetailsDto;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositRatesResponse;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositDto;
import nz.co.belretro.droidbanking.accountstermdeposits.open.logic.models.OpenTermDepositResultDto;

import p50.k_2;
import p50.o_2;
import p50.p_2;
import p50.s_2;

/**
 * Only the details and open calls declare the requested-with header; the maturity and rates calls
 * declare none.
 */
public interface TermDepositApi {
    @p50.f("v2/drameza/{accountId}")
    @k_2("BNZ-Requested-With: XMLHTTPRequest")
    Object getTermDeposit(@s_2("accountId") String accountId, lc.d<? super TermDepositAccountDetailsDto> continuation);

    /**
     * This version keys the account by enterpriseId, while the V3 maturity call uses accountId.
     * The path placeholder and parameter name must stay the same string.
     */
    @p_2("/v2/drameza/{enterpriseId}/maturityinstructions")
    Object updateMaturityInstructions(@s_2("enterpriseId") String enterpriseId, @p50.a_2 MaturityInstructions maturityInstructions, lc.d<? super r_2> continuation);

    @o_2("/v1/drameza/")
    @k_2("BNZ-Requested-With: XMLHTTPRequest")
    Object openTermDeposit(@p50.a_2 OpenTermDepositDto openTermDepositDto, lc.d<? super OpenTermDepositResultDto> continuation);

    @p50.f("/v2/drameza/rates")
    Object getTermDepositRates(lc.d<? super TermDepositRatesResponse> continuation);
}
