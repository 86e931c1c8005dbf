/*
 * Mutable policy list state: a loading flag, header and footer text, and four lists for active and
 * expired policies and quotes.
 */
package app.model3;

import java.util.List;

import app.snackbar.SnackbarConfig;

public final class PolicyListState {
    public boolean loading;
    public String header;
    public String footer;
    public List<SnackbarConfig> activePolicies;
    public List<SnackbarConfig> expiredPolicies;
    public List<SnackbarConfig> pendingQuotes;
    public List<SnackbarConfig> expiredQuotes;
}
