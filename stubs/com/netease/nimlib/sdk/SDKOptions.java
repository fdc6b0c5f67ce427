// Stand-in for the IM SDK's options: the fields the app sets.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public boolean sessionReadAck;
    public boolean notifyStickTopSession;
    public boolean disableAwake;
}
