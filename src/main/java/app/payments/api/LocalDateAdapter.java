package app.payments.api;

import com.google.gson.g;
import com.google.gson.h_2;
import com.google.gson.internal.bind.TreeTypeAdapter;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;

public final class LocalDateAdapter implements g {

    // Parses the element's string value as a Joda LocalDate.
    @Override
    public LocalDate b(h_2 json, Type type, TreeTypeAdapter.a_2 context) {
        // A malformed value makes LocalDate.parse throw; the exception is not caught here.
        return LocalDate.parse(json.l());
    }
}
