/*
 * Declares next, returning a BundleUtil, plus getters for payload, state and keys.
 */
package app.results;

import app.math.Payload;

import java.util.List;

public interface ResultCursor {

    BundleUtil next();

    Payload getPayload();

    BundleUtil.State getState();

    List<String> getKeys();

}
