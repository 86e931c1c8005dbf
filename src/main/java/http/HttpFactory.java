package http;

/**
 * Factory object that DroidBankingApp.onCreate stores in Globals.factory.
 */
public final class HttpFactory {
}
