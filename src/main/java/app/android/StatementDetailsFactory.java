/*
 * Creates a statement-details model and a tracker, each from a Context the caller supplies.
 */
package app.android;

import android.content.Context;

import app.tracking.Tracker;

import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;

public interface StatementDetailsFactory {
    StatementDetailsModel createModel(Context context);

    Tracker createTracker(Context context);
}
