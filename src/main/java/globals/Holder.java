package globals;

/**
 * Single shared instance, created by DroidBankingApp.onCreate when still unset.
 */
public final class Holder {
    public static Holder instance;
}
