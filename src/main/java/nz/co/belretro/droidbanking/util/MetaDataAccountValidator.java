package nz.co.belretro.droidbanking.util;

/**
 * The account-number check that Bank, CreditCard and UnknownAccountValidator implement: Full checks a
 * whole number, Partial one still being typed.
 */
public final class MetaDataAccountValidator {

    public enum ValidationType { Full, Partial }

    public interface AccountValidator {
        ValidationResult validate(String accountNumber, ValidationType validationType);
    }

    public static final class ValidationResult {
        public final String errorMessage;
        public final boolean valid;

        public ValidationResult(String errorMessage, boolean valid) {
            this.errorMessage = errorMessage;
            this.valid = valid;
        }
    }
}
