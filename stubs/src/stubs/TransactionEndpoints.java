package stubs;

import static stubs.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank server's transaction list (not the bank's code), GET
 * /api/accounts/{accountId}/transactions?startDate=&endDate=&limit=, which the account summary's transaction list,
 * its search and the transaction details read (app.transactions3.TransactionListPresenter, parsed by
 * StatementTransactionReader). An account's transactions are its seeded ones (stubs/data.json "transactions"; a credit
 * card's are those of "creditCardSummary", with the same ids as its summary's list) plus the card payments made
 * through the transfer query ("cards"/"transfers") and the payments made today through the make-a-payment endpoint
 * ("payments"/"made": money out of the paying account, into an own account paid), newest first, within the asked dates and limit. Each carries the balance after it,
 * worked back from the account's current balance.
 */
final class TransactionEndpoints {

    private TransactionEndpoints() {
    }

    static void register(BankServer server) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            server.route("GET /api/accounts/" + id + "/transactions", (s, r) -> transactions(s, id, r.fields()));
        }
    }

    private static Object transactions(BankServer server, String accountId, Map<String, String> params) {
        LocalDate from = params.containsKey("startDate") ? day(params.get("startDate")) : LocalDate.MIN;
        LocalDate to = params.containsKey("endDate") ? day(params.get("endDate")) : LocalDate.MAX;
        int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : Integer.MAX_VALUE;

        List<JsonObject> all = new ArrayList<>();
        if (server.state.has("transactions")) {
            for (JsonElement e : server.state.getAsJsonArray("transactions")) {
                JsonObject t = e.getAsJsonObject();
                if (accountId.equals(str(t, "accountId"))) {
                    all.add(seeded(t));
                }
            }
        }
        JsonObject cards = server.state.getAsJsonObject("creditCardSummary");
        if (cards != null && cards.has(accountId)) {
            for (JsonObject t : CreditCardSummaryEndpoints.seeds(server, accountId)) {
                all.add(card(t, accountId));
            }
        }
        JsonArray cardPayments = server.state.getAsJsonObject("cards").getAsJsonArray("transfers");
        for (int i = 0; cardPayments != null && i < cardPayments.size(); i++) {
            JsonObject p = cardPayments.get(i).getAsJsonObject();
            if (accountId.equals(str(p, "fromAccountId")) && "PROCESSED".equals(str(p, "status"))) {
                JsonObject out = base("CT" + (i + 1) + "-OUT", accountId, LocalDate.parse(str(p, "date")), p.get("amount").getAsBigDecimal().negate());
                out.addProperty("description", accountName(server, str(p, "toAccountId")));
                out.addProperty("otherPartyName", accountName(server, str(p, "toAccountId")));
                out.addProperty("transactionTypeCode", "FT");
                out.addProperty("transactionTypeDescription", "Transfer");
                out.addProperty("status", "PROCESSED");
                out.add("fromStatementDetails", details(null));
                all.add(out);
            }
        }
        JsonObject payments = server.state.getAsJsonObject("payments");
        if (payments != null && payments.has("made")) {
            for (JsonElement e : payments.getAsJsonArray("made")) {
                JsonObject p = e.getAsJsonObject();
                if (accountId.equals(str(p, "accountId"))) {
                    all.add(payment(server, p, false));
                }
                if (accountId.equals(str(p, "toAccountId"))) {
                    all.add(payment(server, p, true));
                }
            }
        }
        // Newest first; the same day keeps the later-added one on top.
        List<JsonObject> sorted = new ArrayList<>(all);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject t) -> str(t, "date")).reversed());

        BigDecimal balance = currentBalance(server, accountId);
        JsonArray list = new JsonArray();
        for (JsonObject t : sorted) {
            t.addProperty("runningBalance", balance);
            balance = balance.subtract(t.get("amount").getAsBigDecimal());
            LocalDate date = LocalDate.parse(str(t, "date"));
            if (!date.isBefore(from) && !date.isAfter(to) && list.size() < limit) {
                list.add(t);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("transactions", list);
        return answer;
    }

    /** A seeded transaction in the server's answer form; its date is given in days before today. */
    private static JsonObject seeded(JsonObject t) {
        JsonObject out = base(str(t, "id"), str(t, "accountId"),
                LocalDate.now().minusDays(t.get("daysAgo").getAsLong()), t.get("amount").getAsBigDecimal());
        out.addProperty("description", str(t, "description"));
        out.addProperty("otherPartyName", str(t, "otherPartyName"));
        out.addProperty("transactionTypeCode", str(t, "typeCode"));
        out.addProperty("transactionTypeDescription", str(t, "typeDescription"));
        out.addProperty("status", t.has("status") ? str(t, "status") : "PROCESSED");
        out.add("fromStatementDetails", details(t.getAsJsonObject("statementDetails")));
        return out;
    }

    /** A credit card's transaction, the one its summary lists too (CreditCardSummaryEndpoints): a purchase or a payment in. */
    private static JsonObject card(JsonObject t, String accountId) {
        BigDecimal amount = t.get("amount").getAsBigDecimal();
        JsonObject out = base(str(t, "id"), accountId, LocalDate.parse(str(t, "date")), amount);
        out.addProperty("description", str(t, "merchant"));
        out.addProperty("otherPartyName", str(t, "merchant"));
        out.addProperty("transactionTypeCode", amount.signum() < 0 ? "PUR" : "PAY");
        out.addProperty("transactionTypeDescription", amount.signum() < 0 ? "Card purchase" : "Payment");
        out.addProperty("status", t.has("pending") && t.get("pending").getAsBoolean() ? "PENDING" : "PROCESSED");
        out.add("fromStatementDetails", details(null));
        return out;
    }

    /** A payment made through the server: money out of the paying account, or into the own account paid. */
    private static JsonObject payment(BankServer server, JsonObject p, boolean incoming) {
        BigDecimal amount = p.get("amount").getAsBigDecimal();
        JsonObject out = base(str(p, "id") + (incoming ? "-IN" : "-OUT"),
                incoming ? str(p, "toAccountId") : str(p, "accountId"), LocalDate.parse(str(p, "date")),
                incoming ? amount : amount.negate());
        String payer = accountName(server, str(p, "accountId"));
        out.addProperty("description", incoming ? payer : str(p, "payee"));
        out.addProperty("otherPartyName", incoming ? payer : str(p, "payee"));
        boolean transfer = !str(p, "toAccountId").isEmpty();
        out.addProperty("transactionTypeCode", transfer ? "FT" : "DC");
        out.addProperty("transactionTypeDescription", transfer ? "Transfer" : "Payment");
        out.addProperty("status", "PROCESSED");
        out.add("fromStatementDetails", details(p.getAsJsonObject(incoming ? "toStatementDetails" : "statementDetails")));
        return out;
    }

    private static JsonObject base(String id, String accountId, LocalDate date, BigDecimal amount) {
        JsonObject out = new JsonObject();
        out.addProperty("transactionIdentifier", id);
        out.addProperty("accountId", accountId);
        out.addProperty("date", date.toString());
        out.addProperty("amount", amount);
        return out;
    }

    private static JsonObject details(JsonObject given) {
        JsonObject details = new JsonObject();
        for (String field : new String[]{"particulars", "code", "reference"}) {
            details.addProperty(field, given == null ? "" : str(given, field));
        }
        return details;
    }

    private static BigDecimal currentBalance(BankServer server, String accountId) {
        JsonObject account = account(server, accountId);
        return account == null ? BigDecimal.ZERO : new BigDecimal(str(account, "currentBalance"));
    }

    private static String accountName(BankServer server, String accountId) {
        JsonObject account = account(server, accountId);
        return account == null ? "" : str(account, "nickname");
    }

    private static JsonObject account(BankServer server, String accountId) {
        for (JsonElement e : server.state.getAsJsonArray("accounts")) {
            if (accountId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A date the app sends as yyyy-MM-dd, possibly followed by a time. */
    private static LocalDate day(String text) {
        return LocalDate.parse(text.substring(0, Math.min(10, text.length())));
    }
}
