package stubs;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Release control: the feature flags the app's flag client polls at {api base}/v1/releasecontrol. State under
 * "releaseControl": flags, key to value (flags not listed answer the app's defaults).
 */
final class ReleaseControlEndpoints {

    private ReleaseControlEndpoints() {
    }

    static void register(BankServer server) {
        // The client polls {base}/msdk/evalx/contexts/{context}; every context gets the same values here.
        server.route("GET /v1/releasecontrol/msdk/evalx/contexts/*", (s, r) -> flags(s));
    }

    /** Each flag as the polling data source reads it: its value, version and variation. */
    private static JsonObject flags(BankServer s) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> flag : s.state.getAsJsonObject("releaseControl").getAsJsonObject("flags").entrySet()) {
            JsonObject evaluation = new JsonObject();
            evaluation.add("value", flag.getValue());
            evaluation.addProperty("version", 1);
            evaluation.addProperty("variation", 0);
            out.add(flag.getKey(), evaluation);
        }
        return out;
    }
}
