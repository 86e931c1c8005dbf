package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the bank server's scheduled-payment endpoints (not the bank's code), the ones PaymentsApi,
 * PaymentInstructionsApi and PaymentFrequenciesApi call: the one-off payments waiting to be made, the
 * automatic-payment instructions, one instruction's details, cancelling either kind, and the frequencies a payment
 * can repeat at. Answers are computed from the server's state, seeded from stubs/data.json under "payments":
 * {"scheduled": [{id, amount, daysFromToday, accountId, payee, payeeAccount, type{code, subCode,
 * description}, statementDetails{particulars, code, reference}, state}], "instructions": [{id, amount, daysFromToday, accountId,
 * payee, payeeAccount{bankCode, branchCode, accountNumber, suffix}, type, frequency{frequencyCode,
 * frequencyDescription}, statementDetails}], "frequencies": [{id, description}]}; dates are counted from today.
 */
final class ScheduledPaymentEndpoints {

    static final String PAYMENTS = "/mib/api/payments";
    static final String INSTRUCTIONS = "/mib/api/payment-instructions";

    private ScheduledPaymentEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET " + PAYMENTS, (s, r) -> list(s, "scheduled", "payments", ScheduledPaymentEndpoints::oneOff));
        server.route("GET " + INSTRUCTIONS, (s, r) -> list(s, "instructions", "paymentInstructions",
                ScheduledPaymentEndpoints::detail));
        server.route("GET /api/configuration/payment-frequencies", (s, r) -> frequencies(s));
        for (String list : new String[]{"scheduled", "instructions"}) {
            for (JsonElement e : state(server).getAsJsonArray(list)) {
                registerPayment(server, e.getAsJsonObject().get("id").getAsString());
            }
        }
    }

    /** Routes that name one waiting payment; a payment made later (MakePaymentEndpoints) adds its own. */
    static void registerPayment(BankServer server, String id) {
        server.route("GET " + INSTRUCTIONS + "/" + id, (s, r) -> instruction(s, id));
        server.route("DELETE " + INSTRUCTIONS + "/" + id, (s, r) -> cancel(s, id));
        server.route("GET /api/payments/" + id, (s, r) -> oneOffDetail(s, id));
    }

    /**
     * A stored list in the list's answer shape: the one-off payments still to be made (oneOff) or every
     * automatic-payment instruction in full (detail; the list reads the fields it needs).
     */
    private static Object list(BankServer server, String stored, String key, Function<JsonObject, JsonObject> item) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state(server).getAsJsonArray(stored)) {
            out.add(item.apply(e.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.add(key, out);
        return answer;
    }

    /** One waiting one-off payment in full (the details screen): the list's fields and the payee's account. */
    private static Object oneOffDetail(BankServer server, String id) {
        JsonObject stored = find(server, "scheduled", id);
        if (stored == null) {
            return notFound();
        }
        JsonObject item = oneOff(stored);
        item.getAsJsonObject("otherParty").add("account", stored.get("payeeAccount"));
        return item;
    }

    private static JsonObject oneOff(JsonObject stored) {
        JsonObject item = new JsonObject();
        item.addProperty("id", stored.get("id").getAsString());
        item.add("amount", stored.get("amount"));
        item.addProperty("date", date(stored));
        item.add("actions", actions(true, false));
        item.add("thisParty", party(stored.get("accountId").getAsString(), "", stored));
        item.add("otherParty", party(null, stored.get("payee").getAsString(), stored));
        item.add("type", stored.get("type"));
        JsonObject status = new JsonObject();
        status.addProperty("code", stored.get("state").getAsString());
        status.addProperty("level", "INFO");
        item.add("state", status);
        return item;
    }

    /** The frequencies a payment can repeat at (the app adds "once only" itself). */
    private static Object frequencies(BankServer server) {
        JsonObject answer = new JsonObject();
        answer.add("frequencies", state(server).getAsJsonArray("frequencies"));
        return answer;
    }

    private static Object instruction(BankServer server, String id) {
        JsonObject stored = find(server, "instructions", id);
        return stored == null ? notFound() : detail(stored);
    }

    /** Cancels a waiting payment or an instruction; one already gone gives 404. */
    private static Object cancel(BankServer server, String id) {
        for (String list : new String[]{"scheduled", "instructions"}) {
            JsonObject stored = find(server, list, id);
            if (stored != null) {
                state(server).getAsJsonArray(list).remove(stored);
                return new BankServer.Status(204, "");
            }
        }
        return notFound();
    }

    private static JsonObject detail(JsonObject stored) {
        JsonObject item = new JsonObject();
        String next = date(stored);
        item.addProperty("id", stored.get("id").getAsString());
        item.add("amount", stored.get("amount"));
        item.add("thisParty", party(stored.get("accountId").getAsString(), "", stored));
        JsonObject other = party(null, stored.get("payee").getAsString(), stored);
        JsonObject account = stored.getAsJsonObject("payeeAccount").deepCopy();
        account.addProperty("formattedAccountNumber", account.get("bankCode").getAsString() + "-"
                + account.get("branchCode").getAsString() + "-" + account.get("accountNumber").getAsString() + "-"
                + account.get("suffix").getAsString());
        other.add("account", account);
        item.add("otherParty", other);
        item.add("type", stored.get("type"));
        item.addProperty("firstPaymentDate", next);
        item.addProperty("nextPaymentDate", next);
        item.addProperty("lastModifiedDate", LocalDate.now().toString());
        item.add("paymentFrequency", stored.get("frequency"));
        item.add("retryingPaymentIds", new JsonArray());
        item.add("actions", actions(true, true));
        return item;
    }

    private static JsonObject party(String accountId, String name, JsonObject stored) {
        JsonObject party = new JsonObject();
        if (accountId != null) {
            party.addProperty("accountId", accountId);
        }
        party.addProperty("name", name);
        // the payee's side shows what its statement gets, where the payment was made with it (MakePaymentEndpoints)
        party.add("statementDetails", stored.get(accountId == null && stored.has("toStatementDetails")
                ? "toStatementDetails" : "statementDetails"));
        return party;
    }

    private static JsonObject actions(boolean delete, boolean update) {
        JsonObject actions = new JsonObject();
        actions.addProperty("deleteAllowed", delete);
        actions.addProperty("updateAllowed", update);
        return actions;
    }

    private static String date(JsonObject stored) {
        return LocalDate.now().plusDays(stored.get("daysFromToday").getAsLong()).toString();
    }

    private static Object notFound() {
        return new BankServer.Status(404, Map.of("generalErrors",
                java.util.List.of(Map.of("errorDescription", "This payment no longer exists."))));
    }

    private static JsonObject find(BankServer server, String list, String id) {
        for (JsonElement e : state(server).getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject state(BankServer server) {
        return server.state.getAsJsonObject("payments");
    }
}
