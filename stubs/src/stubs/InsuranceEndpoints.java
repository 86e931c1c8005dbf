package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stand-in for the bank server's general-insurance endpoints (not the bank's code), the ones InsuranceApi calls:
 * the customer's insurance policies and quotes. They are seeded in stubs/data.json under "insurances"
 * ({"policies": [...], "quotes": [...]}, in the shape the app reads). A quote still OPEN after its expiryDate is
 * answered as EXPIRED, and a policy past its renewalDate as LAPSED, as of the day the request is answered.
 */
public final class InsuranceEndpoints {

    private InsuranceEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET /v1/generalinsurancepolicies", (s, r) -> dated(list(s, "policies"), "policyStatus", "ACTIVE",
                "renewalDate", "LAPSED"));
        server.route("GET /v1/generalinsurancequotes", (s, r) -> dated(list(s, "quotes"), "status", "OPEN",
                "expiryDate", "EXPIRED"));
    }

    private static JsonArray list(BankServer server, String key) {
        JsonObject insurances = server.state.getAsJsonObject("insurances");
        return insurances != null && insurances.has(key) ? insurances.getAsJsonArray(key) : new JsonArray();
    }

    /** Copies of the entries, those still in the live status past their end date moved to the ended status. */
    private static JsonArray dated(JsonArray entries, String statusKey, String live, String endKey, String ended) {
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject().deepCopy();
            JsonElement end = entry.get(endKey);
            boolean isLive = entry.has(statusKey) && live.equals(entry.get(statusKey).getAsString());
            if (isLive && end != null && !end.isJsonNull() && LocalDate.parse(end.getAsString().substring(0, 10)).isBefore(today)) {
                entry.addProperty(statusKey, ended);
            }
            out.add(entry);
        }
        return out;
    }
}
