/*
 * Lists the six screens of the NorleLor flow in declaration order, which also sets ordinal() and
 * values() order, each with a fixed string id returned by getScreenId.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.changematurityv2.logic;

public enum NorleLorScreen {
    BEFORE_YOU_BEGIN_SCREEN("beforeYouBegin"),
    AT_MATURITY_SCREEN("atMaturity"),
    DEPOSIT_SCREEN("deposit"),
    RATES_SCREEN("rates"),
    INTEREST_SCREEN("interest"),
    CONFIRMATION_SCREEN("confirmation");

    private final String screenId;

    NorleLorScreen(final String screenId) {
        this.screenId = screenId;
    }

    public final String getScreenId() {
        return screenId;
    }
}
