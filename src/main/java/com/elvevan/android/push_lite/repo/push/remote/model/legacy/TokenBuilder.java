/*
 * Stateless helpers that read app and device details from Android APIs on every call and return
 * them as text or numbers. Failures mostly become a fallback of "0" or null, some of them logged,
 * while the Wi-Fi address conversion passes UnknownHostException to its caller.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvevan.android.push_lite.logger.Logger;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class TokenBuilder {


    enum TokenFailCause {
        NO_PUSH_TOKEN,
        NO_CONTEXT,
        NO_DEVICE_ID,
        BAD_ENCODING
    }


    /**
     * Returns "versionName (versionCode)", for example "1.2 (12)". Returns "0" when no
     * PackageManager or PackageInfo is available or the package is unknown, and only that last
     * case is logged.
     */
    protected String getAppVersion(@NonNull Context context, @NonNull String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null)
                    return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            }
            return "0";

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("Unable to get app version %s", e.getMessage());
            return "0";
        }
    }

    String getRouterIpAddress(@NonNull WifiInfo wifiInfo) throws UnknownHostException {
        byte[] bytes = BigInteger.valueOf(wifiInfo.getIpAddress()).toByteArray();

        // reverse the byte order of the little-endian address
        for (int i = 0; i < bytes.length / 2; i++) {
            byte t = bytes[i];
            bytes[i] = bytes[bytes.length - i - 1];
            bytes[bytes.length - i - 1] = t;
        }

        InetAddress inetAddress = InetAddress.getByAddress(bytes);
        return inetAddress.getHostAddress();
    }


    @Nullable
    Locale getCurrentLocale(@NonNull Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                return configuration.locale;
            }
        }
        return null;
    }


    @Nullable
    Long getAvailableMemory(Context context) {
        Long availSize = null;
        try {
            final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            activityManager.getMemoryInfo(mi);

            // 0x100000 is 1,048,576, so availMem is truncated to whole megabytes: 3,221,225,472
            // bytes gives 3072. Any Throwable, such as one from a null ActivityManager, is logged
            // and leaves the result null.
            availSize = mi.availMem / 0x100000L; //Get memory in Mbyte`s

        } catch (Throwable t) {
            Logger.e("Unable to get free memory size %s", t.getMessage());
        }

        return availSize;
    }


    protected String getDeviceName()  {

        // String.valueOf turns a null Build.USER into the text "null", and double quotes are then
        // stripped.
        return String.valueOf(Build.USER).replace("\"", "");
    }

    protected String getDeviceModel()  {

        return (Build.MANUFACTURER + " " + Build.MODEL).replace("\"", "");
    }

}
