// Stand-in for the Umeng common SDK's UMConfigure (no registry serves com.umeng.umsdk:common), written
// from the served push 6.0.1's bytecode: its registration path reads only the static field umDebugLog
// before each UMLog call. Nothing is configured here: no app key, no secret.
package com.umeng.commonsdk;

import com.umeng.commonsdk.debug.UMLog;

public class UMConfigure {

    public static UMLog umDebugLog = new UMLog();
}
