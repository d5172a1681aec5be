/*
 * A final class that declares no members and holds no state.
 */
package com.synotia.service.feature.reportlist;

public final class ReportListUtils {
}
