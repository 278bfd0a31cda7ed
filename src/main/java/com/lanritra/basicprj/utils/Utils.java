/*
 * Static helpers for an Android app: reading manifest meta-data and the bundled AileCSdkConfig.ini
 * asset, checking for the main thread, a hidden tap sequence that turns on persisted log switches,
 * and hex digests of an installed package's signing certificate. getAppSignatureMD5,
 * getAppSignatureSHA1 and getAppSignatureSHA256 each pass an algorithm name to getAppSignature,
 * which hashes through hexDigest. getSdkConfig and darkSwitchMenuOfLog keep static state between
 * calls; getSdkConfig is synchronized, darkSwitchMenuOfLog is not.
 */
package com.lanritra.basicprj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Toast;

import com.lanritra.basicprj.common.CsdkContants;
import com.lanritra.basicprj.common.DebugConfig;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

/**
 *
 * utils
 *
 */
public class Utils {
    /**
     * 通过属性标签名 得到属性值
     */
    @SuppressLint("WrongConstant")
    public static String getApplicationMetaData(Context context, String paramName) {
        ApplicationInfo appInfo = null;
        String rvalue = "";
        try {
            appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            // A key that is absent yields null, not "", while a missing ApplicationInfo or
            // meta-data bundle leaves the initial "". getMetaDataParam turns the null into "".
            rvalue = appInfo.metaData.get(paramName) == null ? null : appInfo.metaData.get(paramName).toString();
        }
        return rvalue;
    }

    // 读取配置文件中的PID值
    public static String getPID(Context context) {
        String merchant = "";

        // The asset is opened and parsed on every call, unlike getSdkConfig, which caches it.
        try (InputStream fis = context.getResources().getAssets().open("AileCSdkConfig.ini")) {// 属性文件流
            Properties pp = new Properties();// 属性集合对象
            pp.load(fis);
            // If PID is absent, get returns null and toString throws; the catch below logs it and
            // the method returns "".
            merchant = pp.get("PID").toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
        return merchant;
    }

    /**
     * Parsed AileCSdkConfig.ini, shared by all callers once loaded; guarded by the class lock
     * through the synchronized getSdkConfig.
     */
    private static Properties sdkConfig;

    // 读取配置文件AileCSdkConfig.ini中的其他值，如SDK服务器地址SERVER_URL；文件只在第一次读取
    public static synchronized String getSdkConfig(Context context, String key) {
        // The cache is set only after a successful load, so a failed open or parse leaves it null,
        // returns "", and the next call tries again.
        if (sdkConfig == null) {
            try (InputStream in = context.getAssets().open("AileCSdkConfig.ini")) {
                Properties properties = new Properties();
                properties.load(in);
                sdkConfig = properties;
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                return "";
            }
        }
        // A key that is missing from the file returns "" rather than null.
        return sdkConfig.getProperty(key, "");
    }

    /**
     * 读取应用的meta-data参数，不存在时返回空字符串
     */
    public static String getMetaDataParam(Activity activity, String paramName) {
        String rvalue = getApplicationMetaData(activity, paramName);
        if (rvalue == null) {
            rvalue = "";
        }
        return rvalue;
    }

    /**
     * 判断是否主线程
     *
     * @return 主线程返回"主"，否则返回"子"
     */
    public static String isMainThread() {
        // Compares the thread ids of the main looper's thread and the calling thread.
        boolean main = Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        return main ? "主" : "子";
    }

    // 2秒内连续点击达到指定次数时，打开隐藏的Log日志开关
    private static long lastClickTime;
    private static int clickCount;
    public static void darkSwitchMenuOfLog(Activity context) {
        long currentTime = System.currentTimeMillis();
        // A tap counts only when it comes within 2000 ms of the previous one. The first tap of a
        // burst resets the count to 0, so the 13th quick tap reaches 12 and the 19th reaches 18.
        if (currentTime - lastClickTime < 2000) {
            lastClickTime = currentTime;
            clickCount++;

            // The flag is written to preferences as well as DebugConfig, so it outlives this
            // process.
            if (clickCount == 12) {
                Toast.makeText(context, "Tips:Click too frequently!", Toast.LENGTH_SHORT).show();
                PrefsHelper.getInstance(context).putBoolean(CsdkContants.LOG_SWITCH_ONLINE_KEY, true);
                DebugConfig.logSwitchOnline = true;
            } else if (clickCount == 18) {
                Toast.makeText(context, "Tips:Click too too frequently!", Toast.LENGTH_SHORT).show();
                PrefsHelper.getInstance(context).putBoolean(CsdkContants.LOG_SWITCH_SDCARD_ONLINE_KEY, true);
                DebugConfig.logSwitchSdcardOnline = true;
                // Resetting here lets a further burst of 12 quick taps reach the first switch
                // again.
                clickCount = 0;
            }
        } else {
            // A pause of 2 seconds or more restarts the sequence and makes this tap its new start.
            lastClickTime = currentTime;
            clickCount = 0;
        }
    }

    public static String getAppSignatureMD5(Context context, String pkgName) {
        return getAppSignature(context, pkgName, "MD5");
    }

    public static String getAppSignatureSHA1(Context context, String pkgName) {
        return getAppSignature(context, pkgName, "SHA1");
    }

    public static String getAppSignatureSHA256(Context context, String pkgName) {
        return getAppSignature(context, pkgName, "SHA256");
    }

    public static String getAppSignature(Context context, String pkgName, String encryptType) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            // Only the first signer certificate is hashed. A package that is not installed falls
            // through to the catch and returns "".
            Signature sign = packageInfo.signatures[0];
            String signStr = hexDigest(sign.toByteArray(), encryptType);
            return signStr;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the lowercase hex digest of bs, or "" when MessageDigest has no algorithm by that
     * name. An MD5 result is 32 characters long.
     */
    public static String hexDigest(byte[] bs, String encryptType) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance(encryptType);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] digestBytes = md5.digest(bs);
        StringBuffer hexDigest = new StringBuffer();
        for (int i = 0; i < digestBytes.length; i++) {
            // Masking with 0xff maps the signed byte to 0..255: byte -1 becomes 255 and prints
            // "ff", and byte 10 becomes "a", which is padded to "0a" below.
            int val = ((int) digestBytes[i]) & 0xff;
            if (val < 16) {
                hexDigest.append("0");
            }
            hexDigest.append(Integer.toHexString(val));
        }
        return hexDigest.toString();
    }
}
