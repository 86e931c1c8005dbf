package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the bank's branch and ATM locator endpoints (not the bank's code), the ones LocatorApi calls: the
 * list of locations and the details of one. Seeded in stubs/data.json under "locator": "locations" (each with its
 * id, name, lat, long, address, an optional "store" unit and an optional list of "atms" units, null where it has
 * none, each unit {id, type}) and
 * "units" (the opening hours, closed dates and features of each unit, keyed by the unit's id). A location's
 * details are put together from the units it names: its store's, and its ATMs'.
 */
public final class LocatorEndpoints {

    static final String PATH = "/find/api/locations";

    private LocatorEndpoints() {
    }

    static void register(BankServer server) {
        server.route("GET " + PATH, (s, r) -> {
            JsonObject answer = new JsonObject();
            answer.add("locations", locations(s).deepCopy());
            return answer;
        });
        for (JsonElement e : locations(server)) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            server.route("GET " + PATH + "/" + id, (s, r) -> details(s, id));
        }
    }

    private static JsonObject locator(BankServer server) {
        JsonObject locator = server.state.getAsJsonObject("locator");
        return locator != null ? locator : new JsonObject();
    }

    private static JsonArray locations(BankServer server) {
        JsonObject locator = locator(server);
        return locator.has("locations") ? locator.getAsJsonArray("locations") : new JsonArray();
    }

    /** The store's and the ATMs' details of one location; unknown ids and units are answered 404. */
    private static Object details(BankServer server, int id) {
        for (JsonElement e : locations(server)) {
            JsonObject location = e.getAsJsonObject();
            if (location.get("id").getAsInt() != id) {
                continue;
            }
            JsonObject answer = new JsonObject();
            JsonElement store = location.get("store");
            if (store != null && !store.isJsonNull()) {
                JsonObject unit = unit(server, store.getAsJsonObject());
                if (unit == null) {
                    break;
                }
                answer.add("store", unit);
            }
            JsonArray atms = new JsonArray();
            JsonElement atmUnits = location.get("atms");
            if (atmUnits != null && atmUnits.isJsonArray()) {
                for (JsonElement atm : atmUnits.getAsJsonArray()) {
                    JsonObject unit = unit(server, atm.getAsJsonObject());
                    if (unit != null) {
                        atms.add(unit);
                    }
                }
            }
            answer.add("atms", atms);
            return answer;
        }
        return new BankServer.Status(404, "{\"errors\":[{\"code\":\"NOT_FOUND\"}]}");
    }

    /** A unit's details with its id and type, or null when the state has none for it. */
    private static JsonObject unit(BankServer server, JsonObject ref) {
        JsonObject units = locator(server).getAsJsonObject("units");
        String key = ref.get("id").getAsString();
        if (units == null || !units.has(key)) {
            return null;
        }
        JsonObject unit = units.getAsJsonObject(key).deepCopy();
        unit.addProperty("id", ref.get("id").getAsInt());
        unit.addProperty("title", ref.get("type").getAsString());
        return unit;
    }
}
