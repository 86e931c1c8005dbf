package app.statementdetails;

import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr;

/**
 * Formats a {@code StatementDetailsPcr} as text.
 */
public interface PcrFormatter {
    /**
     * Returns the text form of the given statement details PCR.
     */
    String formatPcr(StatementDetailsPcr statementDetailsPcr);
}
