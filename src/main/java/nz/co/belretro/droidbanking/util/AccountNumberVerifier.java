package nz.co.belretro.droidbanking.util;

/**
 * Tells what kind of number a typed account or card number is, and whether it is a valid one.
 * setNumber keeps the number's digits and picks its scheme from its first digits (Amex, Visa or
 * MasterCard card prefixes, otherwise a New Zealand bank account); isLengthValid and isValid then
 * check it against that scheme. Bank accounts are checked with the published New Zealand bank
 * account check-digit algorithms (chosen by bank code and account base number), cards with the
 * Luhn check. verify() leaves scheme null when the number is not valid.
 * One verifier holds one number at a time; callers sharing one synchronise on it.
 */
public final class AccountNumberVerifier {

    public enum SchemeType {
        Bank,
        CreditCard
    }

    public enum Scheme {
        BankAccount(SchemeType.Bank),
        VisaCreditCard(SchemeType.CreditCard),
        MasterCardCreditCard(SchemeType.CreditCard),
        AmexCreditCard(SchemeType.CreditCard);

        public final SchemeType schemeType;

        Scheme(SchemeType schemeType) {
            this.schemeType = schemeType;
        }
    }

    /** The scheme of the current number; null before a number is set or after a failed verify(). */
    public Scheme scheme;
    private String digits = "";

    public synchronized void setNumber(String number) {
        digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.startsWith("34") || digits.startsWith("37")) {
            scheme = Scheme.AmexCreditCard;
        } else if (digits.startsWith("4")) {
            scheme = Scheme.VisaCreditCard;
        } else if (digits.length() >= 2 && digits.charAt(0) == '5' && digits.charAt(1) >= '1' && digits.charAt(1) <= '5') {
            scheme = Scheme.MasterCardCreditCard;
        } else {
            scheme = Scheme.BankAccount;
        }
    }

    /** The same as setNumber, under the name the account number parser uses. */
    public void setAccountNumber(String number) {
        setNumber(number);
    }

    public synchronized boolean isLengthValid() {
        if (scheme == null) {
            return false;
        }
        switch (scheme) {
            case BankAccount:
                return digits.length() == 15 || digits.length() == 16;
            case AmexCreditCard:
                return digits.length() == 15;
            default:
                return digits.length() == 16;
        }
    }

    public synchronized boolean isValid() {
        if (!isLengthValid()) {
            return false;
        }
        return scheme == Scheme.BankAccount ? isValidBankAccount(digits) : passesLuhn(digits);
    }

    /** Checks the current number; returns whether it is valid and clears scheme when it is not. */
    public synchronized boolean verify() {
        boolean valid = isValid();
        if (!valid) {
            scheme = null;
        }
        return valid;
    }

    public synchronized boolean verify(String number) {
        setNumber(number);
        return verify();
    }

    // Weights over the 18 digits bank(2) branch(4) account base(8) suffix(4), per algorithm.
    private static final int[] A = {0, 0, 6, 3, 7, 9, 0, 0, 10, 5, 8, 4, 2, 1, 0, 0, 0, 0};
    private static final int[] B = {0, 0, 0, 0, 0, 0, 0, 0, 10, 5, 8, 4, 2, 1, 0, 0, 0, 0};
    private static final int[] D = {0, 0, 0, 0, 0, 0, 0, 7, 6, 5, 4, 3, 2, 1, 0, 0, 0, 0};
    private static final int[] E = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 4, 3, 2, 0, 0, 0, 1};
    private static final int[] F = {0, 0, 0, 0, 0, 0, 0, 1, 7, 3, 1, 7, 3, 1, 0, 0, 0, 0};
    private static final int[] G = {0, 0, 0, 0, 0, 0, 0, 1, 3, 7, 1, 3, 7, 1, 0, 3, 7, 1};

    /** 15 or 16 digits: bank, branch, 7-digit account, 2- or 3-digit suffix. */
    static boolean isValidBankAccount(String number) {
        String bank = number.substring(0, 2);
        String branch = number.substring(2, 6);
        String account = "0" + number.substring(6, 13);
        String suffix = number.substring(13);
        while (suffix.length() < 4) {
            suffix = "0" + suffix;
        }
        String all = bank + branch + account + suffix;
        int[] weights;
        int modulo;
        boolean foldDigits = false;
        switch (bank) {
            case "08": weights = D; modulo = 11; break;
            case "09": weights = E; modulo = 11; foldDigits = true; break;
            case "25": case "33": weights = F; modulo = 10; break;
            case "26": case "28": case "29": weights = G; modulo = 10; foldDigits = true; break;
            case "31": return true;
            default:
                weights = Integer.parseInt(account) < 990000 ? A : B;
                modulo = 11;
        }
        int sum = 0;
        for (int i = 0; i < 18; i++) {
            int product = (all.charAt(i) - '0') * weights[i];
            if (foldDigits) {
                // Two-digit products are reduced to one digit by adding their digits, twice if need be.
                product = product / 10 + product % 10;
                product = product / 10 + product % 10;
            }
            sum += product;
        }
        return sum % modulo == 0;
    }

    static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
