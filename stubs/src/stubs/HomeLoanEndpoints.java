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
            // The loan's details, also through the MIB's details path (MibDetailsApi: an account's details when the hub hasn't loaded them).
            for (String path : new String[] {"GET /v0.1/eldarex/", "GET /mib/v0.1/eldarex/"}) {
                server.route(path + id, (s, r) -> {
                    for (JsonElement loan : loans(s)) {
                        if (id.equals(loan.getAsJsonObject().get("enterpriseAccountId").getAsString())) {
                            return detail(s, loan.getAsJsonObject());
                        }
                    }
                    return new BankServer.Status(404, "{\"errors\":[{\"code\":\"NOT_FOUND\"}]}");
                });
            }
            server.route("GET /v0.1/eldarex/" + id + "/changerepayment", (s, r) -> changeRepaymentLimits(s, loan(s, id)));
            server.route("GET /v0.1/eldarex/" + id + "/changerepaymentassessment", (s, r) ->
                    changeRepaymentAssessment(s, loan(s, id), new BigDecimal(r.fields().getOrDefault("amount", "0"))));
            server.route("POST /v0.1/eldarex/" + id + "/meldavex", (s, r) -> changeRepayment(s, loan(s, id), r.body));
            server.route("GET /v0.1/eldarex/" + id + "/lumpsumpaymentassessment", (s, r) ->
                    lumpSumAssessment(s, loan(s, id), new BigDecimal(r.fields().getOrDefault("amount", "0"))));
            server.route("POST /v0.1/eldarex/" + id + "/lumpsumpayments", (s, r) -> lumpSumPayment(s, loan(s, id), r.body));
            server.route("GET /v0.1/eldarex/" + id + "/rolloveroptions", (s, r) -> rolloverOptions(s, loan(s, id)));
            server.route("GET /v0.1/eldarex/" + id + "/documentationrecipients", (s, r) -> documentationRecipients(s, loan(s, id)));
            server.route("POST /v0.1/eldarex/" + id + "/rolloverinstructions", (s, r) -> rolloverInstruction(s, loan(s, id), r.body));
        }
    }

    /**
     * The repayments the loan allows at its repayment frequency: at least what still repays the balance by the
     * maturity date, at most what repays it within a year.
     */
    static JsonObject changeRepaymentLimits(BankServer s, JsonObject loan) {
        BigDecimal balance = balance(s, loan);
        BigDecimal i = periodRate(s, loan);
        JsonObject limits = new JsonObject();
        limits.addProperty("min", annuity(balance, i, Math.max(1, repaymentsToMaturity(loan))).toPlainString());
        limits.addProperty("max", annuity(balance, i, perYear(loan)).toPlainString());
        return limits;
    }

    /** What paying `amount` each repayment instead does to the loan: when it ends, its last payment and its interest. */
    static Object changeRepaymentAssessment(BankServer s, JsonObject loan, BigDecimal amount) {
        BigDecimal balance = balance(s, loan);
        BigDecimal i = periodRate(s, loan);
        JsonObject limits = changeRepaymentLimits(s, loan);
        if (amount.compareTo(new BigDecimal(limits.get("min").getAsString())) < 0
                || amount.compareTo(new BigDecimal(limits.get("max").getAsString())) > 0) {
            return new BankServer.Status(400, "{\"errors\":[{\"code\":\"AMOUNT_OUT_OF_RANGE\"}]}");
        }
        JsonObject repayment = loan.getAsJsonObject("repayment");
        BigDecimal current = new BigDecimal(str(repayment, "amount", "0"));
        BigDecimal currentInterest = interestToMaturity(balance, i, current, repaymentsToMaturity(loan));
        Payoff payoff = new Payoff(balance, i, amount);
        BigDecimal left = payoff.left;
        int payments = payoff.payments;
        BigDecimal interest = payoff.interest;
        LocalDate next = LocalDate.parse(str(repayment, "nextDate", LocalDate.now().toString()));
        int number = loan.has("assessments") ? loan.get("assessments").getAsInt() + 1 : 1;
        loan.addProperty("assessments", number);
        String assessmentId = str(loan, "enterpriseAccountId", "") + "-cr-" + number;
        loan.addProperty("lastAssessmentId", assessmentId);
        loan.addProperty("lastAssessedAmount", amount.toPlainString());

        JsonObject currentState = new JsonObject();
        currentState.addProperty("interestToMaturity", currentInterest.toPlainString());
        JsonObject future = new JsonObject();
        future.addProperty("maturityDate", after(loan, next, payments - 1).toString());
        future.addProperty("repaymentAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        future.addProperty("finalRepaymentAmount", left.toPlainString());
        future.addProperty("interestToMaturity", interest.toPlainString());
        JsonObject assessment = new JsonObject();
        assessment.add("currentLoanState", currentState);
        assessment.add("futureLoanState", future);
        // Only fixed-rate loans carry an early repayment charge; changing a variable loan's repayment costs nothing.
        assessment.addProperty("earlyRepaymentCharge", "0.00");
        assessment.addProperty("interestToMaturityDifference", interest.subtract(currentInterest).toPlainString());
        assessment.addProperty("assessmentId", assessmentId);
        return assessment;
    }

    /** Paying `payment` each period at the period's rate until what is left is less than one payment: that is the final one (a payment no more than the interest never pays it off: one period). */
    static final class Payoff {
        BigDecimal left;
        int payments;
        BigDecimal interest = BigDecimal.ZERO;

        Payoff(BigDecimal balance, BigDecimal periodRate, BigDecimal payment) {
            left = balance;
            while (true) {
                BigDecimal charged = left.multiply(periodRate).setScale(2, RoundingMode.HALF_UP);
                interest = interest.add(charged);
                left = left.add(charged);
                payments++;
                if (left.compareTo(payment) <= 0 || payment.compareTo(charged) <= 0) {
                    break;
                }
                left = left.subtract(payment);
            }
        }
    }

    /** Makes the assessed amount the loan's repayment; the assessment sent must be the last one given. */
    static Object changeRepayment(BankServer s, JsonObject loan, String body) {
        JsonObject request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        String assessmentId = str(request, "assessmentId", "");
        if (!assessmentId.equals(str(loan, "lastAssessmentId", null))) {
            return new BankServer.Status(409, "{\"errors\":[{\"code\":\"ASSESSMENT_NOT_FOUND\"}]}");
        }
        BigDecimal amount = new BigDecimal(str(request, "amount", "0"));
        Object assessment = changeRepaymentAssessment(s, loan, amount);
        if (assessment instanceof JsonObject) {
            loan.getAsJsonObject("repayment").addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            ((JsonObject) assessment).addProperty("assessmentId", assessmentId);
            loan.addProperty("lastAssessmentId", assessmentId);
        }
        return assessment;
    }

    /**
     * What paying `amount` off the loan now does: the same repayment then clears the smaller balance sooner, with
     * less interest. The amount must be within the loan's lump-sum limits (seeded "lumpSumPayment" min/max).
     */
    static Object lumpSumAssessment(BankServer s, JsonObject loan, BigDecimal amount) {
        JsonObject limits = loan.getAsJsonObject("lumpSumPayment");
        BigDecimal balance = balance(s, loan);
        if (limits == null || amount.compareTo(new BigDecimal(str(limits, "min", "0"))) < 0
                || amount.compareTo(new BigDecimal(str(limits, "max", "0")).min(balance)) > 0) {
            return new BankServer.Status(400, "{\"errors\":[{\"code\":\"AMOUNT_OUT_OF_RANGE\"}]}");
        }
        BigDecimal i = periodRate(s, loan);
        JsonObject repayment = loan.getAsJsonObject("repayment");
        BigDecimal payment = new BigDecimal(str(repayment, "amount", "0"));
        LocalDate next = LocalDate.parse(str(repayment, "nextDate", LocalDate.now().toString()));
        JsonObject current = loanState(loan, balance, i, payment, next);
        JsonObject future = loanState(loan, balance.subtract(amount), i, payment, next);
        int number = loan.has("assessments") ? loan.get("assessments").getAsInt() + 1 : 1;
        loan.addProperty("assessments", number);
        String assessmentId = str(loan, "enterpriseAccountId", "") + "-ls-" + number;
        loan.addProperty("lastLumpSumAssessmentId", assessmentId);
        loan.addProperty("lastLumpSumAmount", amount.toPlainString());
        JsonObject assessment = new JsonObject();
        assessment.add("currentLoanState", current);
        assessment.add("futureLoanState", future);
        // Only fixed-rate loans carry an early repayment charge.
        assessment.addProperty("earlyRepaymentCharge", "0.00");
        assessment.addProperty("interestToMaturityDifference", new BigDecimal(current.get("interestToMaturity").getAsString())
                .subtract(new BigDecimal(future.get("interestToMaturity").getAsString())).toPlainString());
        assessment.addProperty("assessmentId", assessmentId);
        return assessment;
    }

    /** A loan of `balance` repaid by `payment` each repayment from `next`: when it ends, its last payment and its interest. */
    private static JsonObject loanState(JsonObject loan, BigDecimal balance, BigDecimal i, BigDecimal payment, LocalDate next) {
        BigDecimal left = balance;
        BigDecimal interest = BigDecimal.ZERO;
        int payments = 0;
        while (left.signum() > 0) {
            BigDecimal charged = left.multiply(i).setScale(2, RoundingMode.HALF_UP);
            interest = interest.add(charged);
            left = left.add(charged);
            payments++;
            if (left.compareTo(payment) <= 0 || payment.compareTo(charged) <= 0) {
                break;
            }
            left = left.subtract(payment);
        }
        JsonObject state = new JsonObject();
        state.addProperty("maturityDate", after(loan, next, Math.max(0, payments - 1)).toString());
        state.addProperty("repaymentAmount", payment.setScale(2, RoundingMode.HALF_UP).toPlainString());
        state.addProperty("finalRepaymentAmount", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
        state.addProperty("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        state.addProperty("interestToMaturity", interest.toPlainString());
        return state;
    }

    /**
     * Pays the last assessed lump sum: the amount leaves the account paid from and comes off the loan's balance. The
     * assessment sent must be the last one given, for the amount sent.
     */
    static Object lumpSumPayment(BankServer s, JsonObject loan, String body) {
        JsonObject request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        String assessmentId = str(request, "assessmentId", "");
        BigDecimal amount = new BigDecimal(str(request, "amount", "0"));
        if (!assessmentId.equals(str(loan, "lastLumpSumAssessmentId", null))
                || amount.compareTo(new BigDecimal(str(loan, "lastLumpSumAmount", "-1"))) != 0) {
            return new BankServer.Status(409, "{\"errors\":[{\"code\":\"ASSESSMENT_NOT_FOUND\"}]}");
        }
        JsonObject from = account(s, str(request.getAsJsonObject("payFrom"), "id", ""));
        BigDecimal available = new BigDecimal(str(from, "currentBalance", "0"));
        if (!from.has("currentBalance") || available.compareTo(amount) < 0) {
            return new BankServer.Status(422, "{\"errors\":[{\"code\":\"INSUFFICIENT_FUNDS\"}]}");
        }
        Object assessment = lumpSumAssessment(s, loan, amount);
        if (assessment instanceof JsonObject) {
            from.addProperty("currentBalance", available.subtract(amount).toPlainString());
            if (from.has("availableBalance")) { // what the account can still spend falls by the payment too
                from.addProperty("availableBalance", new BigDecimal(str(from, "availableBalance", "0")).subtract(amount).toPlainString());
            }
            JsonObject loanAccount = account(s, str(loan, "enterpriseAccountId", ""));
            BigDecimal owed = new BigDecimal(str(loanAccount, "currentBalance", "0"));
            loanAccount.addProperty("currentBalance", owed.add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            ((JsonObject) assessment).addProperty("assessmentId", assessmentId);
            loan.remove("lastLumpSumAssessmentId");
        }
        return assessment;
    }

    /** The payment that repays `balance` at rate `i` a period over `periods` payments, in whole cents up. */
    static BigDecimal annuity(BigDecimal balance, BigDecimal i, int periods) {
        if (i.signum() == 0) {
            return balance.divide(BigDecimal.valueOf(periods), 2, RoundingMode.CEILING);
        }
        double r = i.doubleValue();
        double payment = balance.doubleValue() * r / (1 - Math.pow(1 + r, -periods));
        return BigDecimal.valueOf(payment).setScale(2, RoundingMode.CEILING);
    }

    /** Interest paid over `periods` payments of `payment`, the last one clearing what is left. */
    static BigDecimal interestToMaturity(BigDecimal balance, BigDecimal i, BigDecimal payment, int periods) {
        BigDecimal left = balance;
        BigDecimal interest = BigDecimal.ZERO;
        for (int m = 0; m < periods && left.signum() > 0; m++) {
            BigDecimal charged = left.multiply(i).setScale(2, RoundingMode.HALF_UP);
            interest = interest.add(charged);
            left = left.add(charged).subtract(payment);
        }
        return interest;
    }

    static BigDecimal balance(BankServer s, JsonObject loan) {
        return new BigDecimal(str(account(s, str(loan, "enterpriseAccountId", "")), "currentBalance", "0")).abs();
    }

    private static BigDecimal periodRate(BankServer s, JsonObject loan) {
        return periodRate(loan, str(account(s, str(loan, "enterpriseAccountId", "")), "interestRate", "0"));
    }

    /** An annual percentage rate as the rate a repayment period at the loan's frequency. */
    static BigDecimal periodRate(JsonObject loan, String annualPercent) {
        return new BigDecimal(annualPercent).divide(BigDecimal.valueOf(100L * perYear(loan)), 10, RoundingMode.HALF_UP);
    }

    private static int repaymentsToMaturity(JsonObject loan) {
        return repaymentsBetween(loan, LocalDate.now(), LocalDate.parse(str(loan, "maturityDate", LocalDate.now().plusYears(25).toString())));
    }

    /** Repayments a year at the loan's repayment frequency: weekly, fortnightly or (else) monthly. */
    static int perYear(JsonObject loan) {
        String frequency = loan.has("repayment") ? str(loan.getAsJsonObject("repayment"), "frequency", "monthly") : "monthly";
        return "weekly".equals(frequency) ? 52 : "fortnightly".equals(frequency) ? 26 : 12;
    }

    /** The day `n` repayments after `date` at the loan's frequency. */
    static LocalDate after(JsonObject loan, LocalDate date, long n) {
        return perYear(loan) == 12 ? date.plusMonths(n) : date.plusWeeks(n * 52 / perYear(loan));
    }

    /** The repayments due from one day to another at the loan's frequency. */
    static int repaymentsBetween(JsonObject loan, LocalDate from, LocalDate to) {
        return (int) (perYear(loan) == 12 ? ChronoUnit.MONTHS.between(from, to) : ChronoUnit.WEEKS.between(from, to) * perYear(loan) / 52);
    }

    static JsonObject loan(BankServer s, String id) {
        for (JsonElement loan : loans(s)) {
            if (id.equals(loan.getAsJsonObject().get("enterpriseAccountId").getAsString())) {
                return loan.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no home loan " + id);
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
        // A fixed loan's current term: from the start of the term its rollover set (else the loan's start) to its
        // stored end (today when none is stored, as the rollover's start takes it).
        if ("fixed".equals(str(loan, "interestStructureType", ""))) {
            LocalDate end = LocalDate.parse(str(loan, "fixedTermEndDate", today.toString()));
            LocalDate start = LocalDate.parse(loan.has("rolloverInstructions")
                    ? loan.getAsJsonObject("rolloverInstructions").getAsJsonObject("term").get("startDate").getAsString()
                    : str(loan, "startDate", today.toString()));
            java.time.Period length = java.time.Period.between(start, end);
            JsonObject current = new JsonObject();
            current.addProperty("years", length.getYears());
            current.addProperty("months", length.getMonths());
            current.addProperty("days", length.getDays());
            current.addProperty("startDate", start.toString());
            current.addProperty("endDate", end.toString());
            d.add("currentStructureTerm", current);
        }
        JsonObject interestRate = new JsonObject();
        interestRate.addProperty("effective", rate);
        d.add("interestRate", interestRate);
        if (loan.has("loyalty")) {
            d.add("loyalty", loan.get("loyalty"));
        }
        if (loan.has("repayment")) {
            JsonObject seeded = loan.getAsJsonObject("repayment");
            JsonObject frequency = new JsonObject();
            frequency.addProperty("code", str(seeded, "frequency", "monthly"));
            frequency.addProperty("description", str(seeded, "frequency", "monthly"));
            String sourceId = str(seeded, "sourceAccountId", "");
            JsonObject self = new JsonObject();
            self.addProperty("href", "/v1/accounts/" + sourceId);
            JsonObject selfLinks = new JsonObject();
            selfLinks.add("self", self);
            JsonObject source = new JsonObject();
            source.addProperty("type", "account");
            source.addProperty("id", sourceId);
            source.add("_links", selfLinks);
            JsonObject next = new JsonObject();
            next.addProperty("date", str(seeded, "nextDate", ""));
            next.addProperty("amount", str(seeded, "amount", "0"));
            JsonObject repayment = new JsonObject();
            repayment.add("frequency", frequency);
            repayment.add("source", source);
            repayment.add("next", next);
            d.add("repayment", repayment);
            // The loan offers a repayment change: the change-repayment and its assessment resources.
            JsonObject links = new JsonObject();
            links.add("changeRepayment", linkList("/v0.1/eldarex/" + id + "/changerepayment"));
            links.add("changeRepaymentAssessment", linkList("/v0.1/eldarex/" + id + "/changerepaymentassessment"));
            d.add("_links", links);
        }
        // A loan with lump-sum limits offers a lump-sum payment: its limits and its assessment resource.
        if (loan.has("lumpSumPayment")) {
            d.add("lumpSumPayment", loan.get("lumpSumPayment"));
            JsonObject links = d.has("_links") ? d.getAsJsonObject("_links") : new JsonObject();
            links.add("lumpSumAssessment", linkList("/v0.1/eldarex/" + id + "/lumpsumpaymentassessment"));
            d.add("_links", links);
        }
        // A rollover instructed whose new term hasn't started yet: the details carry it, paid from the same account.
        if (loan.has("rolloverInstructions") && d.has("repayment")
                && LocalDate.now().isBefore(LocalDate.parse(loan.getAsJsonObject("rolloverInstructions").getAsJsonObject("term").get("startDate").getAsString()))) {
            JsonObject instructions = loan.getAsJsonObject("rolloverInstructions").deepCopy();
            instructions.getAsJsonObject("repayment").add("source", d.getAsJsonObject("repayment").get("source"));
            d.add("rolloverInstructions", instructions);
        }
        RolloverEndpoints.offerRollover(loan, d);
        return d;
    }

    /**
     * What every rollover option at a seeded rate holds: its product, the rate (the advertised one, no discount), the
     * fixed term from `start`, the repayment (at the loan's frequency) rescheduled by amount, no break fee.
     */
    static JsonObject rateOption(JsonObject loan, JsonObject rate, LocalDate start, String optionId) {
        int years = rate.get("years").getAsInt();
        JsonObject option = new JsonObject();
        option.addProperty("optionId", optionId);
        JsonObject product = new JsonObject();
        product.addProperty("code", str(rate, "productCode", ""));
        product.addProperty("description", str(rate, "productDescription", ""));
        option.add("product", product);
        JsonObject interestRate = new JsonObject();
        interestRate.addProperty("base", str(rate, "rate", "0"));
        interestRate.addProperty("margin", "0");
        interestRate.addProperty("effective", str(rate, "rate", "0"));
        interestRate.add("marginTypes", new JsonArray());
        option.add("interestRate", interestRate);
        JsonObject term = new JsonObject();
        term.addProperty("years", years);
        term.addProperty("months", 0);
        term.addProperty("days", 0);
        term.addProperty("startDate", start.toString());
        term.addProperty("endDate", start.plusYears(years).toString());
        option.add("fixedTerm", term);
        option.add("rescheduleOption", reschedule());
        JsonObject frequency = new JsonObject();
        String code = loan.has("repayment") ? str(loan.getAsJsonObject("repayment"), "frequency", "monthly") : "monthly";
        frequency.addProperty("code", code);
        frequency.addProperty("description", code);
        option.add("frequency", frequency);
        JsonObject fees = new JsonObject();
        fees.addProperty("rateLockBreakFee", "0.00");
        option.add("fees", fees);
        return option;
    }

    /** A repayment rescheduled by changing its amount (the maturity date stays). */
    static JsonObject reschedule() {
        JsonObject reschedule = new JsonObject();
        reschedule.addProperty("code", "alterRepaymentAmount");
        reschedule.addProperty("description", "Change the repayment amount");
        return reschedule;
    }

    /**
     * The fixed rates the loan may roll over to: per seeded rate ("rolloverRates": product, years, rate) an option
     * repaying the balance by the maturity date at that rate and one keeping the repayment, each starting tomorrow (the
     * loan is variable) or the day after its fixed term ends.
     */
    static JsonObject rolloverOptions(BankServer s, JsonObject loan) {
        BigDecimal balance = balance(s, loan);
        LocalDate start = LocalDate.parse(str(loan, "fixedTermEndDate", LocalDate.now().toString())).plusDays(1);
        LocalDate maturity = LocalDate.parse(str(loan, "maturityDate", start.plusYears(25).toString()));
        int repayments = Math.max(1, repaymentsBetween(loan, start, maturity));
        JsonArray options = new JsonArray();
        for (JsonElement e : loan.has("rolloverRates") ? loan.getAsJsonArray("rolloverRates") : new JsonArray()) {
            JsonObject rate = e.getAsJsonObject();
            int years = rate.get("years").getAsInt();
            BigDecimal payment = annuity(balance, periodRate(loan, str(rate, "rate", "0")), repayments);
            JsonObject first = new JsonObject();
            first.addProperty("date", after(loan, start, 1).toString());
            first.addProperty("amount", payment.toPlainString());
            JsonObject last = new JsonObject();
            last.addProperty("date", maturity.toString());
            last.addProperty("amount", payment.toPlainString());
            JsonObject option = rateOption(loan, rate, start, str(rate, "productCode", "") + "-" + years + "y");
            option.add("firstRepayment", first);
            option.add("finalRepayment", last);
            option.addProperty("numberRepaymentsRemaining", repayments);
            option.addProperty("disclosureRequiresTotalsToMaturity", false);
            option.addProperty("interestOnly", false);
            options.add(option);
            // The same rate keeping the loan's repayment (at least the one above): the repayments then end earlier.
            if (loan.has("repayment")) {
                BigDecimal current = new BigDecimal(str(loan.getAsJsonObject("repayment"), "amount", "0"));
                JsonObject byDate = RolloverEndpoints.option(s, loan, rate, current.max(payment));
                byDate.addProperty("optionId", str(rate, "productCode", "") + "-" + years + "y-maturity");
                byDate.getAsJsonObject("rescheduleOption").addProperty("code", "alterMaturityDate");
                byDate.getAsJsonObject("rescheduleOption").addProperty("description", "Change the maturity date");
                options.add(byDate);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("rolloverOptions", options);
        return answer;
    }

    /** Who gets the rollover's documents: the loan's owner, with the e-mail address the bank holds for them. */
    static JsonObject documentationRecipients(BankServer s, JsonObject loan) {
        JsonObject account = account(s, str(loan, "enterpriseAccountId", ""));
        JsonObject customer = new JsonObject();
        customer.addProperty("number", Long.parseLong(str(account, "customerNumber", "0")));
        customer.addProperty("type", str(loan, "owningCustomerType", "individual"));
        customer.addProperty("formalName", str(loan, "owningCustomerName", ""));
        JsonObject recipient = new JsonObject();
        if (loan.has("documentationEmail")) {
            recipient.addProperty("emailAddress", str(loan, "documentationEmail", ""));
        }
        recipient.add("customer", customer);
        JsonArray recipients = new JsonArray();
        recipients.add(recipient);
        JsonObject answer = new JsonObject();
        answer.add("documentationRecipients", recipients);
        return answer;
    }

    /**
     * Takes the instruction to roll over to one of the loan's options: the loan is fixed at the option's rate for its
     * term from its start date, with the option's repayment and final date, and the instruction is kept with the loan.
     * An option neither offered nor assessed for a changed repayment (rolloveroption) is refused.
     */
    static Object rolloverInstruction(BankServer s, JsonObject loan, String body) {
        JsonObject request = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        JsonArray offered = rolloverOptions(s, loan).getAsJsonArray("rolloverOptions");
        JsonObject assessed = RolloverEndpoints.assessedOption(s, loan, str(request, "optionId", "")); // a changed repayment
        if (assessed != null) {
            offered.add(assessed);
        }
        for (JsonElement e : offered) {
            JsonObject option = e.getAsJsonObject();
            if (option.get("optionId").getAsString().equals(str(request, "optionId", ""))) {
                loan.add("rolloverInstruction", request);
                loan.add("rolloverInstructions", instructions(option));
                loan.addProperty("interestStructureType", "fixed");
                loan.addProperty("fixedRate", option.getAsJsonObject("interestRate").get("effective").getAsString());
                loan.addProperty("fixedTermEndDate", option.getAsJsonObject("fixedTerm").get("endDate").getAsString());
                if (loan.has("repayment")) { // the option's repayment and the date it ends the loan
                    loan.getAsJsonObject("repayment").add("amount", option.getAsJsonObject("firstRepayment").get("amount"));
                    loan.add("maturityDate", option.getAsJsonObject("finalRepayment").get("date"));
                }
                JsonObject link = new JsonObject();
                link.addProperty("href", "/v0.1/eldarex/" + str(loan, "enterpriseAccountId", ""));
                link.addProperty("name", "loan");
                link.addProperty("title", str(loan, "productDescription", ""));
                JsonObject links = new JsonObject();
                links.add("loan", link);
                JsonObject answer = new JsonObject();
                answer.add("_links", links);
                return answer;
            }
        }
        return new BankServer.Status(400, "{\"errors\":[{\"code\":\"OPTION_NOT_OFFERED\"}]}");
    }

    /** The instructions the loan's details carry for the option taken: its rate and fixed term, first repayment and end. */
    static JsonObject instructions(JsonObject option) {
        JsonObject repayment = new JsonObject();
        repayment.add("frequency", option.get("frequency"));
        repayment.add("next", option.get("firstRepayment"));
        JsonObject instructions = new JsonObject();
        instructions.addProperty("interestStructureType", "fixed");
        instructions.add("term", option.get("fixedTerm"));
        instructions.add("product", option.get("product"));
        instructions.add("interestRate", option.get("interestRate"));
        instructions.add("repayment", repayment);
        instructions.add("maturityDate", option.getAsJsonObject("finalRepayment").get("date"));
        instructions.addProperty("rateLocked", false);
        instructions.addProperty("rateLockToLowerRateIfInterestRateDecreases", false);
        return instructions;
    }

    /** A HAL link list holding one href, as the bank answers its "_links" (home loans and business loans). */
    static JsonArray linkList(String href) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        JsonArray list = new JsonArray();
        list.add(link);
        return list;
    }

    static JsonArray loans(BankServer s) {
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

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }
}
