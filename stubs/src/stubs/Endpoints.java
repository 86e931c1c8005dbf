package stubs;

/** Every part's endpoints of the bank server's replacement; BankServer.fromDataFile registers them all. */
final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(BankServer server) {
        LoginEndpoints.register(server);
        AccountEndpoints.register(server);
        ContactEndpoints.register(server);
        ProfileEndpoints.register(server);
        CardEndpoints.register(server);
        DocumentEndpoints.register(server);
        PaymentEndpoints.register(server);
        StartEndpoints.register(server);
        HomeLoanEndpoints.register(server);
        RolloverEndpoints.register(server);
        TransactionEndpoints.register(server);
        InsuranceEndpoints.register(server);
        LocatorEndpoints.register(server);
        ApplyEndpoints.register(server);
        NotificationEndpoints.register(server);
        PayeeEndpoints.register(server);
        WealthEndpoints.register(server);
        CreditCardSummaryEndpoints.register(server);
        TermDepositEndpoints.register(server);
        ReleaseControlEndpoints.register(server);
        InsightsEndpoints.register(server);
    }
}
