package app.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ProcessHelper {

    Context context;

    public ProcessHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the package name of this application.
     */
    public String getAppPackageName() {
        return context.getApplicationContext().getPackageName();
    }

    /**
     * Returns the id of the current process.
     */
    public int getMyPid() {
        return android.os.Process.myPid();
    }

    /**
     * Returns the name of the current process.<br/>
     * If it was not possible to retrieve the process name, it returns null.
     */
    public String getCurrentProcessName() {
        // getRunningAppProcesses can return null, and the loop may find no match for this pid; in
        // both cases the method returns null.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> activityManagerProcessList = activityManager.getRunningAppProcesses();
        if (activityManagerProcessList != null)
            for (ActivityManager.RunningAppProcessInfo info : activityManagerProcessList) {
                // getMyPid is called on every iteration but returns the same value each time
                // within this process.
                if (info.pid == getMyPid()) {
                    return info.processName;
                }
            }
        return null;
    }

    /**
     * Returns true if this method is called from the main process
     */
    public boolean isMainProcess() {
        // A null process name makes equals return false, so an unknown process counts as not main
        // instead of throwing.
        return getAppPackageName().equals(getCurrentProcessName());
    }
}
