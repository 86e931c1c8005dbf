package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;

/**
 * Stand-in for the bank server's general-insurance endpoints (not the bank's code), the ones InsuranceApi and
 * DigitalQuoteApi call: the customer's insurance policies and quotes, and asking for a new quote. They are seeded
 * in stubs/data.json under "insurances" ({"policies": [...], "quotes": [...]}, in the shape the app reads). A quote still OPEN after its expiryDate is
 * answered as EXPIRED, and a policy past its renewalDate as LAPSED, as of the day the request is answered. A new
 * quote's hand-over link is an address on this server, /goto/insurance/<quote number>: a page that shows the quote, as
 * the insurer's site carries on with it.
 */
public final class InsuranceEndpoints {

    private InsuranceEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET /v1/generalinsurancepolicies", (s, r) -> dated(list(s, "policies"), "policyStatus", "ACTIVE",
                "renewalDate", "LAPSED"));
        server.route("GET /v1/generalinsurancequotes", (s, r) -> dated(list(s, "quotes"), "status", "OPEN",
                "expiryDate", "EXPIRED"));
        server.route("POST /v1/generalinsurancequotes", InsuranceEndpoints::requestQuote);
        server.route("GET /goto/insurance/*", InsuranceEndpoints::handover);
    }

    /**
     * A quote (or call back) request from the apply-now flow: a quote for a product is stored as an OPEN quote,
     * valid for 30 days, and the answer is the page that carries on with it; a call back is only acknowledged.
     */
    private static Object requestQuote(BankServer server, BankServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        if (!body.has("customerNumber") || !body.has("customerRelationshipType") || !body.has("product")) {
            return new BankServer.Status(400, Map.of("error", "customerNumber, customerRelationshipType and product are required"));
        }
        String product = body.get("product").getAsString();
        JsonObject answer = new JsonObject();
        String handover = server.url() + "goto/insurance/";
        if ("REQUEST_CALLBACK".equals(product)) {
            answer.addProperty("webHandoverURL", handover + "callback/" + body.get("customerNumber").getAsString());
            return answer;
        }
        JsonObject insurances = server.state.getAsJsonObject("insurances");
        if (insurances == null) {
            insurances = new JsonObject();
            server.state.add("insurances", insurances);
        }
        if (!insurances.has("quotes")) {
            insurances.add("quotes", new JsonArray());
        }
        JsonArray quotes = insurances.getAsJsonArray("quotes");
        String quoteNumber = "Q-" + (quotes.size() + 1) + "-" + body.get("customerNumber").getAsString();
        JsonObject quote = new JsonObject();
        quote.addProperty("product", product);
        quote.addProperty("quoteNumber", quoteNumber);
        quote.addProperty("status", "OPEN");
        quote.add("totalPremiumAmount", BankServer.money(BigDecimal.ZERO, "NZD"));
        quote.addProperty("premiumFrequency", "MONTHLY");
        quote.addProperty("creationDate", LocalDate.now().toString());
        quote.addProperty("expiryDate", LocalDate.now().plusDays(30).toString());
        quote.addProperty("webHandoverURL", handover + quoteNumber);
        quotes.add(quote);
        answer.addProperty("webHandoverURL", handover + quoteNumber);
        return answer;
    }

    /** The hand-over page: the quote named by the path, its product, status and expiry; or the call back asked for. */
    private static Object handover(BankServer server, BankServer.Request request) {
        String name = request.path.substring("/goto/insurance/".length());
        String text = name.startsWith("callback/") ? "We'll call you back about insurance." : null;
        for (JsonElement e : list(server, "quotes")) {
            JsonObject quote = e.getAsJsonObject();
            if (name.equals(quote.get("quoteNumber").getAsString())) {
                text = "Quote " + name + ": " + quote.get("product").getAsString() + ", " + quote.get("status").getAsString()
                        + ", valid until " + quote.get("expiryDate").getAsString() + ".";
            }
        }
        return text == null ? new BankServer.Status(404, Map.of("error", "no such quote: " + name))
                : "<!DOCTYPE html>\n<html><head><title>Insurance</title></head><body><p>" + text + "</p></body></html>\n";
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
