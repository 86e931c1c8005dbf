package app.reporting;

import l50.z_2;

import lc.d;

import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse;

import p50.f;
import p50.k_2;
import p50.s_2;

public interface CommonReportingApi
{
	@f("v2/commonreportingstandard/{customerNumber}/actions")
	Object fetchActions(@s_2("customerNumber") String customerNumber, d<? super z_2<CommonReportingStandardGetActionsResponse>> continuation);

	/**
	 * Same endpoint as fetchActions, but sends Cache-Control: no-cache, so a stored response must
	 * be revalidated rather than reused.
	 */
	@f("v2/commonreportingstandard/{customerNumber}/actions")
	@k_2("Cache-Control: no-cache")
	Object fetchActionsNoCache(@s_2("customerNumber") String customerNumber, d<? super z_2<CommonReportingStandardGetActionsResponse>> continuation);
}
