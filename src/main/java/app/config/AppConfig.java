package app.config;

/**
 * The app's configuration: server addresses, keys and timeouts.
 *
 * Every server address comes from one setting, the system property {@code bank.server.url}
 * (stubs/ BankServer sets it to the address it listens on); without it the app uses
 * {@code http://localhost:8089}. The app never calls any other host.
 */
public final class AppConfig {
    public static final String SERVER_PROPERTY = "bank.server.url";
    public static final String DEFAULT_SERVER = "http://localhost:8089";

    /** The bank's internet-banking server (Retrofit base for the MIB services). */
    public final String mibUrl;
    /** The REST API base ({@code /v1/...} services). */
    public final String apiBaseUrl;
    /** The sign-in and password server. */
    public final String secureUrl;
    /** Static web pages and forms shown in web views. */
    public final String webBaseUrl;
    public final String apiKey;
    public final int sessionTimeoutSeconds;
    public final int cacheMaxAgeSeconds;
    public final int timeoutSeconds;
    public final String environmentName;
    public final String garleZaAddressApiUrl;
    public final String garleZaAddressApiKey;
    private final String server;

    public AppConfig() {
        this(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
    }

    public AppConfig(String server) {
        // Trailing slashes are dropped: callers append paths that start with "/".
        this.server = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        this.mibUrl = this.server;
        this.apiBaseUrl = this.server;
        this.secureUrl = this.server + "/";
        this.webBaseUrl = this.server;
        this.apiKey = System.getProperty("droidbanking.apiKey", "droidbanking-android");
        this.sessionTimeoutSeconds = 300;
        this.cacheMaxAgeSeconds = 3600;
        this.timeoutSeconds = 60;
        this.environmentName = "local";
        this.garleZaAddressApiUrl = this.server + "/address";
        this.garleZaAddressApiKey = this.apiKey;
    }

    public String baseUrl() {
        return server;
    }

    public String getMobileUrl() {
        return server;
    }

    public String getMainSiteUrl() {
        return server;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /** The international payment web app, which InternationalPaymentWarmupActivity opens in a custom tab. */
    public String internationalPaymentUrl() {
        return webBaseUrl + "/international-payments";
    }

    public String getPreferencesName() {
        return "nz.co.belretro.droidbanking_preferences";
    }

    public boolean isMockEnabled() {
        return false;
    }

    public boolean isLoggingEnabled() {
        return true;
    }

    public boolean isRootDetectionEnabled() {
        return true;
    }

    /** 0 prints nothing but a blank line for startup failures; any other level logs them. */
    public int logLevel() {
        return 1;
    }
}
