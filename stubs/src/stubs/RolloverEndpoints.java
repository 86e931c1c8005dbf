package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in for the bank server's rollover change-repayment endpoints (not the bank's code): for a fixed rate the loan
 * may roll over to (stubs/data.json "homeLoans" "rolloverRates", as HomeLoanEndpoints.rolloverOptions offers them),
 * the repayment bounds and the option that a proposed repayment (at the loan's frequency) gives, computed from the
 * loan's balance and maturity date. The new term starts the day after the current fixed term ends (tomorrow for a variable loan).
 */
final class RolloverEndpoints {

    private RolloverEndpoints() {
    }

    static void register(BankServer server) {
        for (JsonElement e : HomeLoanEndpoints.loans(server)) {
            String id = e.getAsJsonObject().get("enterpriseAccountId").getAsString();
            server.route("GET /v0.1/eldarex/" + id + "/rolloverbounds", (s, r) -> {
                JsonObject loan = HomeLoanEndpoints.loan(s, id);
                JsonObject rate = rate(loan, r.fields());
                BigDecimal balance = HomeLoanEndpoints.balance(s, loan);
                BigDecimal i = HomeLoanEndpoints.periodRate(loan, HomeLoanEndpoints.str(rate, "rate", "0"));
                // At least what repays the balance by the maturity date, at most what repays it within the new term.
                JsonObject bounds = new JsonObject();
                bounds.addProperty("min", HomeLoanEndpoints.annuity(balance, i, repayments(loan)).toPlainString());
                bounds.addProperty("max", HomeLoanEndpoints.annuity(balance, i, HomeLoanEndpoints.perYear(loan) * rate.get("years").getAsInt()).toPlainString());
                JsonObject answer = new JsonObject();
                answer.add("rolloverBounds", bounds);
                return answer;
            });
            server.route("GET /v0.1/eldarex/" + id + "/rolloveroption", (s, r) -> {
                JsonObject loan = HomeLoanEndpoints.loan(s, id);
                JsonObject rate = rate(loan, r.fields());
                JsonObject option = option(s, loan, rate, new BigDecimal(r.fields().getOrDefault("repaymentAmount", "0")));
                if (option.get("numberRepaymentsRemaining").getAsInt() < HomeLoanEndpoints.perYear(loan) * rate.get("years").getAsInt()) {
                    return new BankServer.Status(400, "{\"errors\":[{\"code\":\"maturesBeforeTermEnds\"}]}");
                }
                JsonObject answer = new JsonObject();
                answer.add("rolloverOption", option);
                return answer;
            });
        }
    }

    /**
     * A fixed-rate loan with rates to roll over to offers them in its details: how its repayment is rescheduled (the
     * repayment amount changes, the maturity date stays) and the link to its rollover options.
     */
    static void offerRollover(JsonObject loan, JsonObject detail) {
        if (!"fixed".equals(HomeLoanEndpoints.str(loan, "interestStructureType", "")) || !loan.has("rolloverRates")) {
            return;
        }
        detail.add("rescheduleOption", HomeLoanEndpoints.reschedule());
        JsonObject links = detail.has("_links") ? detail.getAsJsonObject("_links") : new JsonObject();
        links.add("rolloverOptions", HomeLoanEndpoints.linkList("/v0.1/eldarex/" + HomeLoanEndpoints.str(loan, "enterpriseAccountId", "") + "/rolloveroptions"));
        detail.add("_links", links);
    }

    /** The loan at the rate, paying `payment` each repayment until what is left is less than one payment (the final one). */
    static JsonObject option(BankServer s, JsonObject loan, JsonObject rate, BigDecimal payment) {
        BigDecimal balance = HomeLoanEndpoints.balance(s, loan);
        HomeLoanEndpoints.Payoff payoff = new HomeLoanEndpoints.Payoff(balance, HomeLoanEndpoints.periodRate(loan, HomeLoanEndpoints.str(rate, "rate", "0")), payment);
        BigDecimal left = payoff.left;
        BigDecimal interest = payoff.interest;
        int payments = payoff.payments;
        LocalDate start = start(loan);
        LocalDate end = HomeLoanEndpoints.after(loan, start, payments);
        int years = rate.get("years").getAsInt();

        JsonObject o = HomeLoanEndpoints.rateOption(loan, rate, start, HomeLoanEndpoints.str(rate, "productCode", "") + "-" + years + "-" + payment.toPlainString());
        o.add("firstRepayment", payment(HomeLoanEndpoints.after(loan, start, 1), payment.setScale(2, RoundingMode.HALF_UP)));
        o.add("finalRepayment", payment(end, left));
        o.addProperty("numberRepaymentsRemaining", payments);
        JsonObject totals = new JsonObject();
        totals.addProperty("interestPayments", interest.toPlainString());
        totals.addProperty("repayments", balance.add(interest).toPlainString());
        o.add("totalsToMaturity", totals);
        // A loan that ends within seven years of the new term's start discloses its totals to maturity.
        o.addProperty("disclosureRequiresTotalsToMaturity", end.isBefore(start.plusYears(7)));
        o.add("warnings", new JsonArray());
        o.addProperty("interestOnly", false);
        return o;
    }

    /**
     * The option a changed repayment gives, from the id rolloveroption gave it (product-years-repayment), worked out
     * again from the loan; null when the id names none.
     */
    static JsonObject assessedOption(BankServer s, JsonObject loan, String optionId) {
        String[] part = optionId.split("-");
        try {
            return part.length != 3 ? null : option(s, loan, rate(loan, Map.of("productCode", part[0], "termYears", part[1])), new BigDecimal(part[2]));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject payment(LocalDate date, BigDecimal amount) {
        JsonObject p = new JsonObject();
        p.addProperty("date", date.toString());
        p.addProperty("amount", amount.toPlainString());
        return p;
    }

    /** The seeded rate for the product code and term years the request names. */
    private static JsonObject rate(JsonObject loan, Map<String, String> fields) {
        String code = fields.getOrDefault("productCode", "0");
        int years = Integer.parseInt(fields.getOrDefault("termYears", "0"));
        for (JsonElement e : loan.has("rolloverRates") ? loan.getAsJsonArray("rolloverRates") : new JsonArray()) {
            JsonObject rate = e.getAsJsonObject();
            if (code.equals(HomeLoanEndpoints.str(rate, "productCode", "")) && rate.get("years").getAsInt() == years) {
                return rate;
            }
        }
        throw new IllegalArgumentException("no rollover rate " + code + " for " + years + " years");
    }

    private static LocalDate start(JsonObject loan) {
        return LocalDate.parse(HomeLoanEndpoints.str(loan, "fixedTermEndDate", LocalDate.now().toString())).plusDays(1);
    }

    private static int repayments(JsonObject loan) {
        LocalDate maturity = LocalDate.parse(HomeLoanEndpoints.str(loan, "maturityDate", start(loan).plusYears(25).toString()));
        return Math.max(1, HomeLoanEndpoints.repaymentsBetween(loan, start(loan), maturity));
    }
}
