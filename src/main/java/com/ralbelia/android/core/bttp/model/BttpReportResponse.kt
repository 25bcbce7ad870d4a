/*
 * Gson reads the analytics_reports array into a list of AnalyticsReports holders.
 */
package com.ralbelia.android.core.bttp.model

import com.google.gson.annotations.SerializedName

data class BttpReportResponse(
    @SerializedName("analytics_reports")
    val analyticsReports: List<AnalyticsReports>,
)
