package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the bank server's endpoints that the program's start and hub call through the injection root (not the
 * bank's code): the analytics event log (LogEventsApi, POST /v1/logevents: {"logevents": [event, ...]}), kept in the
 * server's state under "start"."logEvents" in the order received; and the start's version check (GeneralInfoQuery,
 * POST /app/xml/generalInformation.htm): the server's time and "start"."appVersion" from stubs/data.json (current and
 * minimum version, their texts and the store address, or an "error").
 */
public final class StartEndpoints {

    private StartEndpoints() {
    }

    public static void register(BankServer server) {
        server.route("POST /v1/logevents", StartEndpoints::logEvents);
        server.route("POST /app/xml/generalInformation.htm", StartEndpoints::generalInformation);
    }

    /** The property list GeneralInfoQuery reads: GeneralInformationRequest with serverTime and AppVersionInformation. */
    private static Object generalInformation(BankServer server, BankServer.Request request) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serverTime", OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        info.put("AppVersionInformation", start(server).get("appVersion"));
        return LoginEndpoints.plist(Map.of("GeneralInformationRequest", info));
    }

    /** Appends the posted events to the log; a body without a "logevents" list is refused. */
    private static Object logEvents(BankServer server, BankServer.Request request) {
        JsonElement body;
        try {
            body = JsonParser.parseString(request.body);
        } catch (RuntimeException e) {
            return new BankServer.Status(400, "");
        }
        if (!body.isJsonObject() || !body.getAsJsonObject().has("logevents")
                || !body.getAsJsonObject().get("logevents").isJsonArray()) {
            return new BankServer.Status(400, "");
        }
        JsonArray log = start(server).getAsJsonArray("logEvents");
        log.addAll(body.getAsJsonObject().getAsJsonArray("logevents"));
        return "";
    }

    private static JsonObject start(BankServer server) {
        if (!server.state.has("start")) {
            server.state.add("start", new JsonObject());
        }
        JsonObject start = server.state.getAsJsonObject("start");
        if (!start.has("logEvents")) {
            start.add("logEvents", new JsonArray());
        }
        return start;
    }
}
