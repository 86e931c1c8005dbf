package stubs;

import static stubs.BankServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's spending-insights service (not the bank's code): /v1/personalfinancialmanagement/...
 * (activity.cashflow.PersonalFinanceApi, programmes.api.ProgrammesApi). State under "insights" in stubs/data.json:
 * the categories, which of the customer's accounts the feed covers (and whether hidden), the category of each
 * seeded transaction's other party or type ("merchantCategories", "typeCategories"), the customer's recategorised
 * transactions and the targets set (programmes). Transactions are the seeded ones of "transactions" (dated days
 * before today), the credit cards' purchases (their summary's, dated by day) and the payments made (MakePaymentEndpoints)
 * of the asked feed accounts within the
 * asked dates; a target's income, expenses and surplus are
 * summed from them over its period.
 */
final class InsightsEndpoints {
    private static final String P = "/v1/personalfinancialmanagement/";
    private static final Gson GSON = new Gson();

    private InsightsEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET " + P + "categories", (s, r) -> with("categories", insights(s).get("categories")));
        server.route("GET " + P + "status", (s, r) -> {
            JsonObject status = new JsonObject();
            status.add("status", insights(s).get("status"));
            return status;
        });
        server.route("GET " + P + "accounts", (s, r) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : insights(s).getAsJsonObject("feedAccounts").entrySet()) {
                list.add(feedAccount(s, e.getKey()));
            }
            return with("accounts", list);
        });
        server.route("PUT " + P + "accounts/*", (s, r) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            insights(s).getAsJsonObject("feedAccounts").addProperty(body.get("id").getAsString(), body.get("hidden").getAsBoolean());
            return feedAccount(s, body.get("id").getAsString());
        });
        server.route("GET " + P + "transactions", (s, r) -> transactions(s, r.fields()));
        server.route("PUT " + P + "transactions/*", (s, r) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            insights(s).getAsJsonObject("recategorised").add(r.path.substring(r.path.lastIndexOf('/') + 1), body.get("category"));
            return body;
        });
        server.route("POST " + P + "events", (s, r) -> JsonParser.parseString(r.body));
        server.route("POST " + P + "programmes", (s, r) -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            insights(s).getAsJsonArray("programmes").add(body);
            return body;
        });
        server.route("GET " + P + "programmes", (s, r) -> programmes(s, r.fields().getOrDefault("code", "")));
    }

    private static JsonObject insights(BankServer s) {
        return s.state.getAsJsonObject("insights");
    }

    private static JsonObject with(String name, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(name, value);
        return answer;
    }

    /** A feed account: the customer's account (key = its id) and whether the customer hid it from the feed. */
    private static JsonObject feedAccount(BankServer s, String accountId) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (accountId.equals(a.get("id").getAsString())) {
                JsonObject out = new JsonObject();
                out.addProperty("key", accountId);
                out.addProperty("id", accountId);
                out.addProperty("hidden", insights(s).getAsJsonObject("feedAccounts").get(accountId).getAsBoolean());
                out.addProperty("name", a.get("nickname").getAsString());
                out.addProperty("formattedAccountNumber", a.get("formattedAccountNumber").getAsString());
                out.addProperty("status", "open");
                out.addProperty("type", a.get("productName").getAsString());
                return out;
            }
        }
        throw new IllegalArgumentException("no account " + accountId);
    }

    /** The seeded transactions of the asked accounts between from and to (days), newest first, at most limit. */
    private static JsonObject transactions(BankServer s, Map<String, String> q) {
        List<String> keys = Arrays.asList(q.getOrDefault("personalFinancialManagementAccountKey", "").split(","));
        LocalDate from = LocalDate.parse(q.getOrDefault("from", "0001-01-01"));
        LocalDate to = LocalDate.parse(q.getOrDefault("to", "9999-12-31"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "4000"));
        JsonArray list = new JsonArray();
        for (JsonObject t : seeded(s)) {
            LocalDate day = LocalDate.now().minusDays(t.get("daysAgo").getAsLong());
            if (keys.contains(t.get("accountId").getAsString()) && !day.isBefore(from) && !day.isAfter(to) && list.size() < limit) {
                list.add(categorised(s, t, day));
            }
        }
        return with("transactions", list);
    }

    private static List<JsonObject> seeded(BankServer s) {
        List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : s.state.getAsJsonArray("transactions")) {
            all.add(e.getAsJsonObject());
        }
        // a credit card's purchases are the ones its summary lists (CreditCardSummaryEndpoints.seeds), dated by day
        JsonObject cards = s.state.getAsJsonObject("creditCardSummary");
        for (String card : cards == null ? java.util.Set.<String>of() : cards.keySet()) {
            for (JsonObject c : CreditCardSummaryEndpoints.seeds(s, card)) {
                JsonObject t = new JsonObject();
                t.add("id", c.get("id"));
                t.addProperty("accountId", card);
                t.addProperty("daysAgo", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(c.get("date").getAsString()), LocalDate.now()));
                t.add("amount", c.get("amount"));
                t.add("otherPartyName", c.get("merchant"));
                t.add("description", c.get("merchant"));
                t.addProperty("typeCode", c.get("amount").getAsBigDecimal().signum() < 0 ? "PUR" : "FT"); // a payment to the card: a transfer
                if (c.has("pending") && c.get("pending").getAsBoolean()) {
                    t.addProperty("status", "PENDING");
                }
                all.add(t);
            }
        }
        // payments made through the server: out of the paying account (to a payee, or a transfer into an own account)
        JsonObject payments = s.state.getAsJsonObject("payments");
        for (JsonElement e : payments != null && payments.has("made") ? payments.getAsJsonArray("made") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("id", str(p, "id"));
            t.add("accountId", p.get("accountId"));
            t.addProperty("daysAgo", java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(str(p, "date")), LocalDate.now()));
            t.addProperty("amount", p.get("amount").getAsBigDecimal().negate());
            t.add("otherPartyName", p.get("payee"));
            t.add("description", p.get("payee"));
            t.addProperty("typeCode", str(p, "toAccountId").isEmpty() ? "DC" : "FT");
            all.add(t);
        }
        all.sort(java.util.Comparator.comparingLong(t -> t.get("daysAgo").getAsLong()));
        return all;
    }

    /** A seeded transaction as the insights service gives it: its category is the customer's, else its party's or type's. */
    private static JsonObject categorised(BankServer s, JsonObject t, LocalDate day) {
        String id = t.get("id").getAsString();
        BigDecimal amount = t.get("amount").getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.addProperty("key", id);
        out.addProperty("id", id);
        out.addProperty("status", "PENDING".equals(str(t, "status")) ? "unposted" : "posted");
        out.addProperty("spendType", amount.signum() < 0 && !"FT".equals(str(t, "typeCode")) ? "spending" : "nonSpending");
        out.addProperty("timestamp", day + "T00:00:00");
        out.add("thisAccount", with("accountKey", t.get("accountId")));
        JsonObject other = new JsonObject();
        other.add("accountNumberFormatted", null);
        JsonObject holder = new JsonObject();
        holder.addProperty("name", str(t, "otherPartyName"));
        if (!str(t, "otherPartyName").isEmpty()) { // a fee or interest has no other party: the bank sends no holder
            other.add("holder", holder);
        }
        out.add("otherAccount", other);
        out.add("value", BankServer.money(amount, "NZD"));
        JsonObject type = new JsonObject();
        type.addProperty("code", str(t, "typeCode"));
        type.addProperty("description", str(t, "description"));
        out.add("type", type);
        JsonElement mine = insights(s).getAsJsonObject("recategorised").get(id);
        out.add("category", mine != null ? mine : category(s, t));
        return out;
    }

    private static JsonElement category(BankServer s, JsonObject t) {
        JsonObject in = insights(s);
        JsonElement key = in.getAsJsonObject("merchantCategories").get(str(t, "otherPartyName"));
        if (key == null) {
            key = in.getAsJsonObject("typeCategories").get(str(t, "typeCode"));
        }
        if (key == null) {
            return null;
        }
        for (JsonElement e : in.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (key.getAsString().equals(c.get("key").getAsString())) {
                JsonObject detail = new JsonObject();
                detail.add("key", c.get("key"));
                detail.add("label", c.get("label"));
                JsonObject both = new JsonObject();
                both.add("child", detail);
                both.add("parent", detail);
                return both;
            }
        }
        return null;
    }

    /** The customer's programmes of the code; a surplus target's figures are summed over its period so far. */
    private static JsonObject programmes(BankServer s, String code) {
        JsonArray targets = new JsonArray();
        for (JsonElement e : insights(s).getAsJsonArray("programmes")) {
            JsonObject p = e.getAsJsonObject();
            if (code.equals(p.get("code").getAsString())) {
                targets.add(target(s, p));
            }
        }
        // a target whose period has ended comes with a tip carrying it, which the cash flow opens as the outcome
        JsonArray tips = new JsonArray();
        for (JsonElement t : targets) {
            if ("inactive".equals(t.getAsJsonObject().get("status").getAsString())) {
                JsonObject meta = new JsonObject();
                meta.add("meta", t);
                JsonObject tip = new JsonObject();
                tip.addProperty("tip_key", "targetFinished-" + t.getAsJsonObject().get("id").getAsString());
                tip.addProperty("creation", LocalDate.parse(t.getAsJsonObject().get("end_date").getAsString()).plusDays(1).toString());
                tip.addProperty("data", GSON.toJson(meta));
                tips.add(tip);
            }
        }
        JsonArray list = new JsonArray();
        if (targets.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("targets", targets);
            data.add("tips", tips);
            JsonObject programme = new JsonObject();
            programme.addProperty("code", code);
            programme.addProperty("data", GSON.toJson(data));
            list.add(programme);
        }
        return with("programmes", list);
    }

    private static JsonObject target(BankServer s, JsonObject p) {
        Map<String, String> params = new HashMap<>();
        for (JsonElement e : p.getAsJsonArray("parameters")) {
            params.put(e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("value").getAsString());
        }
        // a target runs over the period its start date falls in, by the frequency's rule the app sends its dates by
        // (a Monday-to-Sunday week, a calendar month), which the outcome and the cash flow's history total again
        LocalDate start = LocalDate.parse(params.get("start_date"));
        boolean weekly = "weekly".equals(params.get("frequency"));
        start = weekly ? start.with(java.time.DayOfWeek.MONDAY) : start.withDayOfMonth(1);
        LocalDate end = weekly ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expenses = BigDecimal.ZERO;
        StringBuilder accounts = new StringBuilder();
        for (Map.Entry<String, JsonElement> a : insights(s).getAsJsonObject("feedAccounts").entrySet()) {
            if (!a.getValue().getAsBoolean()) {
                accounts.append(accounts.length() > 0 ? "," : "").append(a.getKey());
            }
        }
        List<String> shown = Arrays.asList(accounts.toString().split(","));
        for (JsonObject t : seeded(s)) {
            LocalDate day = LocalDate.now().minusDays(t.get("daysAgo").getAsLong());
            if (shown.contains(t.get("accountId").getAsString()) && !day.isBefore(start) && !day.isAfter(end)) {
                BigDecimal amount = t.get("amount").getAsBigDecimal();
                income = amount.signum() > 0 ? income.add(amount) : income;
                expenses = amount.signum() < 0 ? expenses.add(amount) : expenses;
            }
        }
        LocalDate today = LocalDate.now();
        JsonObject out = new JsonObject();
        out.addProperty("id", p.get("instance").getAsString());
        out.addProperty("frequency", params.get("frequency"));
        out.addProperty("start_date", start.toString());
        out.addProperty("end_date", end.toString());
        out.addProperty("target", new BigDecimal(params.get("target")));
        out.addProperty("status", today.isAfter(end) ? "inactive" : "active");
        out.addProperty("accounts", accounts.toString());
        out.addProperty("income", income);
        out.addProperty("expenses", expenses);
        out.addProperty("surplus", income.add(expenses));
        out.addProperty("days_remaining", Math.max(0, ChronoUnit.DAYS.between(today, end)));
        return out;
    }
}
