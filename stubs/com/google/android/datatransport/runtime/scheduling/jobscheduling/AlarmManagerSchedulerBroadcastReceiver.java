/*
 * Stand-in for Google's transport runtime alarm receiver (datatransport is not served; no events
 * are uploaded). a is the static field that the app's background task touches.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static final Object a = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
