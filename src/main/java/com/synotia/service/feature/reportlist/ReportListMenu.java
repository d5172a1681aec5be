/*
 * Maps each report list mode to the menu resource that ReportListActivity inflates in
 * onCreateOptionsMenu.
 */
package com.synotia.service.feature.reportlist;

import com.rosenberger.telematics.service.android.R;

public enum ReportListMenu {
    REPORT_LIST(R.menu.report_list_menu),
    REPORT_HISTORY(R.menu.report_history_menu);

    private final int menuResId;

    ReportListMenu(int menuResId) {
        this.menuResId = menuResId;
    }

    public int getMenuResId() {
        return menuResId;
    }

}
