package com.renterix.xb.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import app.config.keys.DeviceUtils;

/**
 * Started before a page sends the user to another app (extras share_package, launch_uri): when
 * that app is not installed, the launch_uri (its download page) is opened instead.
 */
public class ShareBackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String packageName = intent == null ? null : intent.getStringExtra("share_package");
        String launchUri = intent == null ? null : intent.getStringExtra("launch_uri");
        if (packageName != null && !DeviceUtils.isPackageInstalled(packageName)
                && !TextUtils.isEmpty(launchUri) && !"null".equals(launchUri)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(launchUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
