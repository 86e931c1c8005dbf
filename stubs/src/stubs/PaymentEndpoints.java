package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Stand-in for the bank server's third-party payment request endpoints (not the bank's code), the ones
 * PaymentRequestsApi, PaymentRequestStatusApi and PaymentConsentApi call: the pending requests, approving or
 * declining one, and recording a consent. Every answer is computed from the server's state, seeded from
 * stubs/data.json under "paymentRequests": {"requests": [{openbankingIntentId, clientName, requestId, dateCreated,
 * expiresInSeconds, status}], "consents": []}; a request's dateExpires (seconds) is set from expiresInSeconds when the
 * server starts, so it waits for that long from then.
 */
public final class PaymentEndpoints {

    static final String REQUESTS = "/v1/cibaservice";
    static final String CONSENTS = "/v2/openbankingpaymentconsents";

    private PaymentEndpoints() {
    }

    public static void register(BankServer server) {
        for (JsonElement e : requests(server)) {
            JsonObject request = e.getAsJsonObject();
            if (request.has("expiresInSeconds")) {
                request.addProperty("dateExpires", System.currentTimeMillis() / 1000L + request.get("expiresInSeconds").getAsLong());
            }
        }
        server.route("GET " + REQUESTS, (s, r) -> pending(s));
        server.route("POST " + CONSENTS, PaymentEndpoints::consent);
        ScheduledPaymentEndpoints.register(server);
        MakePaymentEndpoints.register(server);
        // PUT /v1/cibaservice/<requestId>/status, for every request in the state (one waiting since start or added later)
        server.route("PUT " + REQUESTS + "/*", (s, r) -> updateStatus(s, r.path.substring(REQUESTS.length() + 1, r.path.lastIndexOf('/')), r));
    }

    /** The requests still waiting for an answer; none gives 404, as the real service does. */
    private static Object pending(BankServer server) {
        JsonArray out = new JsonArray();
        for (JsonElement e : requests(server)) {
            JsonObject request = e.getAsJsonObject();
            if (isPending(request)) {
                out.add(request);
            }
        }
        if (out.isEmpty()) {
            return new BankServer.Status(404, Map.of("error", "no pending payment requests"));
        }
        JsonObject answer = new JsonObject();
        answer.add("requests", out);
        return answer;
    }

    /** APPROVED or DENIED for a pending request; one already answered or past its expiry gives 400. */
    private static Object updateStatus(BankServer server, String requestId, BankServer.Request request) {
        JsonObject stored = find(server, "requestId", requestId);
        String status = JsonParser.parseString(request.body).getAsJsonObject().get("status").getAsString();
        if (stored == null) {
            return new BankServer.Status(404, Map.of("error", "no such request"));
        }
        if (!isPending(stored) || !("APPROVED".equals(status) || "DENIED".equals(status))) {
            return new BankServer.Status(400, Map.of("error", "request can no longer be changed"));
        }
        stored.addProperty("status", status);
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(stored);
        answer.add("requests", list);
        return answer;
    }

    /** Records the consent; a refused consent declines the pending request of that payment intent. */
    private static Object consent(BankServer server, BankServer.Request request) {
        JsonObject consent = JsonParser.parseString(request.body).getAsJsonObject();
        state(server).getAsJsonArray("consents").add(consent);
        JsonObject stored = find(server, "openbankingIntentId", consent.get("paymentId").getAsString());
        if (stored != null && !consent.get("consented").getAsBoolean() && isPending(stored)) {
            stored.addProperty("status", "DENIED");
        }
        return new BankServer.Status(201, "");
    }

    private static boolean isPending(JsonObject request) {
        return "PENDING".equals(request.get("status").getAsString())
                && request.get("dateExpires").getAsLong() * 1000L > System.currentTimeMillis();
    }

    private static JsonObject find(BankServer server, String key, String value) {
        for (JsonElement e : requests(server)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject state(BankServer server) {
        return server.state.getAsJsonObject("paymentRequests");
    }

    private static JsonArray requests(BankServer server) {
        return state(server).getAsJsonArray("requests");
    }
}
