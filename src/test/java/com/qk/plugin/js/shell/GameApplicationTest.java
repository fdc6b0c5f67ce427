/*
 * Robolectric tests check that the app's start-up depends on the process name that ActivityManager
 * reports for the current pid. The game SDK start-up and the stderr output containing
 * "mHiddenApiWarningShown" appear outside the ":core" process, while the NIMClient init line
 * appears in every process. Each test runs onCreate again on the same application through startIn
 * and reads the log lines captured by ShadowLog or redirected stderr.
 */
package com.qk.plugin.js.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {
    /**
     * Robolectric has already created this application and run its onCreate, so
     * startsInMainProcess reads the logs from that run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static boolean logged(String tag, String text) {
        // The tag must match exactly, but the message only has to contain the text.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals(tag) && l.msg.contains(text));
    }

    private void startIn(String processName) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        // Null leaves the list empty, so no entry matches this pid.
        if (processName != null) {
            list.add(new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null));
        }
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(list);
        // Clearing the logs before onCreate means the assertions see only this run's logs.
        ShadowLog.clear();
        app.onCreate();
    }

    @Test
    public void startsInMainProcess() {
        assertTrue(app instanceof GameApplication);
        assertTrue(logged("jsShell.gapp", "app onCreate"));
        assertTrue(logged("jsShell.gapp", "not init bugly"));
        assertTrue(logged("NIMClient", "appKey=YOUR_NIM_APP_KEY"));
    }

    @Test
    public void coreProcessSkipsGameSdk() {
        startIn(app.getPackageName() + ":core");
        assertFalse(logged("jsShell.gapp", "app onCreate"));
        assertTrue(logged("NIMClient", "appKey=YOUR_NIM_APP_KEY"));
    }

    @Test
    public void unlistedProcessStartsGameSdk() {
        startIn(null);
        assertTrue(logged("jsShell.gapp", "app onCreate"));
    }

    @Test
    public void dialogStepRunsInMainProcessOnly() {
        PrintStream stderr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try {
            startIn(app.getPackageName());
            assertTrue(err.toString().contains("mHiddenApiWarningShown"));
            // Resetting the buffer lets the ":core" run be judged on its own output.
            err.reset();
            startIn(app.getPackageName() + ":core");
            assertFalse(err.toString().contains("mHiddenApiWarningShown"));
        } finally {
            // This runs in finally, so later tests get the real stderr back even when an assertion
            // fails.
            System.setErr(stderr);
        }
    }
}
