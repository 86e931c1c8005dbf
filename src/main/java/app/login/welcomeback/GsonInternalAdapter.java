package app.login.welcomeback;

import com.google.gson.internal.s_2;

/**
 * Adds no members to s_2; only the class name differs.
 */
public final class GsonInternalAdapter extends s_2 {
}
