package constants;

/**
 * Default value read once by DroidBankingApp.onCreate.
 */
public final class Defaults {
    public static int value;

    private Defaults() {
    }
}
