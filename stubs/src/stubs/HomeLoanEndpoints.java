package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Stand-in for the bank server's home-loan detail endpoints (not the bank's code): the details of each home
 * loan, as the home-loan summary reads them. The loan terms are seeded in stubs/data.json under "homeLoans"
 * (one entry per loan, keyed by the account's enterpriseAccountId); the balance, principal paid and interest
 * accrued are computed from the matching account in "accounts" (its currentBalance and interestRate).
 */
public final class HomeLoanEndpoints {

    private HomeLoanEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET /v0.1/eldarex", (s, r) -> {
            JsonArray details = new JsonArray();
            for (JsonElement loan : loans(s)) {
                details.add(detail(s, loan.getAsJsonObject()));
            }
            JsonObject answer = new JsonObject();
            answer.add("eldaRex", details);
            return answer;
        });
        for (JsonElement e : loans(server)) {
            String id = e.getAsJsonObject().get("enterpriseAccountId").getAsString();
            server.route("GET /v0.1/eldarex/" + id, (s, r) -> {
                for (JsonElement loan : loans(s)) {
                    if (id.equals(loan.getAsJsonObject().get("enterpriseAccountId").getAsString())) {
                        return detail(s, loan.getAsJsonObject());
                    }
                }
                return new BankServer.Status(404, "{\"errors\":[{\"code\":\"NOT_FOUND\"}]}");
            });
        }
    }

    /** The loan's details: its seeded terms plus what its account's balance and rate give today. */
    static JsonObject detail(BankServer s, JsonObject loan) {
        String id = loan.get("enterpriseAccountId").getAsString();
        JsonObject account = account(s, id);
        BigDecimal balance = new BigDecimal(str(account, "currentBalance", "0")).abs();
        BigDecimal approval = new BigDecimal(str(loan, "approvalAmount", "0"));
        BigDecimal rate = new BigDecimal(str(account, "interestRate", "0"));
        LocalDate today = LocalDate.now();
        long daysSinceCharge = ChronoUnit.DAYS.between(today.withDayOfMonth(1), today);

        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("accountNumber", str(account, "accountNumber", ""));
        d.addProperty("accountNumberFormatted", str(account, "formattedAccountNumber", ""));
        d.addProperty("loanStatus", str(loan, "loanStatus", "active"));
        d.addProperty("startDate", str(loan, "startDate", ""));
        d.addProperty("approvalAmount", approval.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.addProperty("currentBalance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        d.addProperty("principalPaid", approval.subtract(balance).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject product = new JsonObject();
        product.addProperty("code", str(account, "productCode", ""));
        product.addProperty("description", str(loan, "productDescription", str(account, "productName", "")));
        d.add("product", product);
        d.addProperty("maturityDate", str(loan, "maturityDate", str(account, "maturityDate", "")));
        d.addProperty("originalMaturityDate", str(loan, "originalMaturityDate", ""));
        // Simple daily interest on the balance since the last charge (the 1st of this month).
        d.addProperty("interestAccruedSinceLastInterestCharge", balance.multiply(rate)
                .multiply(BigDecimal.valueOf(daysSinceCharge))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP).toPlainString());
        JsonObject pricing = new JsonObject();
        pricing.addProperty("code", str(loan, "pricingCategory", "residentialOwnerOccupied"));
        pricing.addProperty("description", "Residential");
        d.add("pricingCategory", pricing);
        d.addProperty("loanStructureType", str(loan, "loanStructureType", "tableLoan"));
        JsonObject term = new JsonObject();
        term.addProperty("years", loan.has("documentedTermYears") ? loan.get("documentedTermYears").getAsInt() : 30);
        d.add("documentedTerm", term);
        JsonObject owner = new JsonObject();
        owner.addProperty("number", Long.parseLong(str(account, "customerNumber", "0")));
        owner.addProperty("type", str(loan, "owningCustomerType", "individual"));
        owner.addProperty("formalName", str(loan, "owningCustomerName", ""));
        d.add("owningCustomer", owner);
        d.addProperty("lowEquity", loan.has("lowEquity") && loan.get("lowEquity").getAsBoolean());
        d.addProperty("interestStructureType", str(loan, "interestStructureType", "variable"));
        JsonObject interestRate = new JsonObject();
        interestRate.addProperty("effective", rate);
        d.add("interestRate", interestRate);
        if (loan.has("loyalty")) {
            d.add("loyalty", loan.get("loyalty"));
        }
        return d;
    }

    private static JsonArray loans(BankServer s) {
        return s.state.has("homeLoans") ? s.state.getAsJsonArray("homeLoans") : new JsonArray();
    }

    private static JsonObject account(BankServer s, String enterpriseAccountId) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            if (enterpriseAccountId.equals(str(e.getAsJsonObject(), "enterpriseAccountId", null))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }
}
