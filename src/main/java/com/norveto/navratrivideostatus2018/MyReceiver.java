/*
 * Broadcast receiver whose onReceive handler does nothing with any intent it is given.
 */
package com.norveto.navratrivideostatus2018;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver

{

    @Override

    public void onReceive(Context context, Intent intent)
    {

    }
}
