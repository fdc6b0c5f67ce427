// Stand-in for the IM SDK's client: init logs what it was given; no IM server is reached.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.util.Log;

public class NIMClient {
    public static void init(Context context, Object loginInfo, SDKOptions options) {
        Log.d("NIMClient", "init appKey=" + options.appKey + " sessionReadAck=" + options.sessionReadAck
                + " notifyStickTopSession=" + options.notifyStickTopSession + " disableAwake=" + options.disableAwake);
    }
}
