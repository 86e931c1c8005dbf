/*
 * Abstract ResultMapper over FlagListener carrying an attempt count and a maximum.
 */
package app.diagnostics;

import app.flags.FlagListener;
import app.flags.ResultMapper;

public abstract class RetryState implements ResultMapper<FlagListener> {
    public int attempts;
    public int maxAttempts;
}
