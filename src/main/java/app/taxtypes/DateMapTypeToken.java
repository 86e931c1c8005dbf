package app.taxtypes;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.json.a_2;

// Captures the generic type used to parse the tax end period dates.
 class DateMapTypeToken extends a_2<HashMap<String, List<Date>>> {

    /**
     * Each key maps to a list of dates, not a single date.
     */
    public DateMapTypeToken() {}
}
