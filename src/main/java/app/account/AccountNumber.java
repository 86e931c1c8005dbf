/*
 * Parses a dash-separated bank account number into bank, branch, account and suffix parts and
 * rebuilds the formatted string from them. The number is handed to AccountNumberVerifier only when
 * every part has the expected digit shape. Splitting, trimming and padding all go through
 * partOrEmpty and normalizePart with a pad length of 0.
 */
package app.account;

import java.io.Serializable;

import nz.co.belretro.droidbanking.util.AccountNumberVerifier;
import nz.co.belretro.droidbanking.util.StringUtil;

@SuppressWarnings("ALL")
public final class AccountNumber implements Serializable {
    public final String bank;
    public final String branch;
    public final String account;
    public final String suffix;
    public final String formatted;

    private static final long serialVersionUID = -3504410979586796308L;

    public AccountNumber(final String accountNumber) {
        // Null input gives zero parts, so every field takes the missing-part path. Parts beyond
        // the fourth are ignored.
        String[] parts = accountNumber == null ? new String[0] : accountNumber.trim().split("-");

        AccountNumberVerifier verifier = new AccountNumberVerifier();
        String bankPart = partOrEmpty(0, parts, 0);
        String branchPart = partOrEmpty(1, parts, 0);
        String accountPart = partOrEmpty(2, parts, 0);
        String suffixPart = partOrEmpty(3, parts, 0);

        // The parts are normalized a second time with pad length 0; trimming an already trimmed
        // value leaves it unchanged.
        this.bank = normalizePart(0, bankPart);
        this.branch = normalizePart(0, branchPart);
        this.account = normalizePart(0, accountPart);
        this.suffix = normalizePart(0, suffixPart);
        // Example: "12-3456-0123456-00" gives bank "12", branch "3456", account "0123456", suffix
        // "00", and formatted equals the trimmed input.
        this.formatted = bank + "-" + branch + "-" + account + "-" + suffix;

        // Bank must be exactly 2 digits, branch 4 and account 7; the suffix only has to be all
        // digits here, and its length is bounded below.
        if (isDigitsOfLength(2, bank) && isDigitsOfLength(4, branch) && isDigitsOfLength(
                7, account)) {
            if (isDigitsOfLength(0, suffix)) {
                int suffixLength = suffix.length();
                // The suffix must be 2 or 3 digits, so "1" or "0001" skips verification.
                if (suffixLength >= 2 && suffixLength <= 3) {
                    // An all-zero bank "00" or branch "0000" skips verification even when the
                    // shape matches.
                    if (!bank.equals("00") && !branch.equals("0000")) {
                        verifier.setAccountNumber(formatted);
                        verifier.verify();
                    }
                }
            }
        }
    }

    // A length of 0 accepts digits of any length.
    public static boolean isDigitsOfLength(int length, String value) {
        if (length != 0 && value.length() != length) {
            return false;
        } else {
            for (int idx = 0; idx < value.length(); ++idx) {
                char ch = value.charAt(idx);
                if (ch < 48 || ch > 57) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * An index past the end, or a null array, falls back to padding an empty string, so a missing
     * part is never null.
     */
    public static String partOrEmpty(int idx, String[] parts, int padLength) {
        return parts != null && idx < parts.length ? normalizePart(padLength, parts[idx])
                                                   : StringUtil.padLeftWithZeros("", padLength);
    }

    public static String normalizePart(int padLength, String part) {
        return StringUtil.padLeftWithZeros(part == null ? "" : part.trim(), padLength);
    }
}
