package app.drameza;

import hc.r_2;

import nz.co.belretro.droidbanking.accountstermdeposits.logic.NorleLorInstructionsBody;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3DetailsDto;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3OpenBodyDTO;
import nz.co.belretro.droidbanking.accountstermdeposits.logic.TermDepositV3OpenResponseBodyDTO;

import p50.k_2;
import p50.o_2;
import p50.p_2;
import p50.s_2;

/**
 * Every call here declares the requested-with header and a checked Exception, so Java callers must
 * catch or rethrow it.
 */
public interface TermDepositV3Api {
    @p50.f("/v3/drameza/{accountId}")
    @k_2("BNZ-Requested-With: XMLHTTPRequest")
    Object getTermDepositV3(@s_2("accountId") String accountId, lc.d<? super TermDepositV3DetailsDto> continuation) throws Exception;

    @o_2("/v3/drameza/")
    @k_2("BNZ-Requested-With: XMLHTTPRequest")
    Object openTermDepositV3(@p50.a_2 TermDepositV3OpenBodyDTO termDepositV3OpenBodyDTO, lc.d<? super TermDepositV3OpenResponseBodyDTO> continuation) throws Exception;

    /**
     * Same resource as the older maturity call, but keyed by accountId and sending a
     * NorleLorInstructionsBody.
     */
    @p_2("/v3/drameza/{accountId}/maturityinstructions")
    @k_2("BNZ-Requested-With: XMLHTTPRequest")
    Object updateMaturityInstructionsV3(@s_2("accountId") String accountId, @p50.a_2 NorleLorInstructionsBody norleLorInstructionsBody, lc.d<? super r_2> continuation)
            throws Exception;
}
