/*
 * Sets up the app process at startup: in the main process on Android P and later it reflectively
 * marks the hidden-API warning as already shown, outside the ":core" process it runs the parent
 * startup and reads the bugly_appid config value, and in every process it initializes the NetEase
 * IM client. Process identity comes from matching this process's pid against the running app
 * processes.
 */
package com.qk.plugin.js.shell;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.quicksdk.QuickSdkApplication;
import com.quicksdk.utility.AppConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class GameApplication extends QuickSdkApplication {
    String buglyid="";
    private static final String TAG = "jsShell.gapp";
    public void onOldCreate() {
        super.onCreate();
        Log.d(TAG, "app onCreate");
         buglyid = AppConfig.getInstance().getConfigValue("bugly_appid");
        // A value of "0" takes the skip branch; any other value only logs.
        if (buglyid.equals("0")){
            Log.d(TAG, "not init bugly");
        }else{
            Log.d(TAG, "init bugly");

        }


    }

    @Override
    public void onCreate() {
        /**
         * 以下是适配 Android10 和 android P的代码
         */
        if (isMainProcess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }

        ///:core 进程中不执行 onOldCreate
        if ((getPackageName() + ":core").equals(getCurrentProcessName())==false){
            onOldCreate();
        }
        // Runs in every process, the :core one included.
        chatConfig();
    }

    private void chatConfig() {
        SDKOptions op = new SDKOptions();
        op.sessionReadAck = true;
        op.notifyStickTopSession = true;
        op.disableAwake = true;
        op.appKey = "YOUR_NIM_APP_KEY";
        // Null login info, so no automatic login happens here.
        NIMClient.init(this, null, op);
    }


    /**
     * Returns null when the service, the process list or a named entry with our pid is absent.
     */
    private String getCurrentProcessName() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        if (mList != null) {
            for (ActivityManager.RunningAppProcessInfo runningProcess : mList) {
                if (runningProcess.pid == android.os.Process.myPid() && runningProcess.processName != null) {
                    return runningProcess.processName;
                }
            }
        }
        return null;
    }


    private static void closeAndroidPDialog() {
        // Each block catches its own exception, so a failure in the first does not skip the
        // second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // A static method, so the receiver is null.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isMainProcess() {
        // A null process name gives false here.
        return getPackageName().equals(getCurrentProcessName());
    }

}
