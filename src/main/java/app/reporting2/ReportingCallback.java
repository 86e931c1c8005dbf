/*
 * Declares reporting callbacks: one receives the loaded actions response, the other submits a
 * report type with comments.
 */
package app.reporting2;

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;

public interface ReportingCallback {
    void onActionsLoaded(CommonReportingStandardGetActionsResponse response);

    void submitReport(String reportType, String comments);
}
