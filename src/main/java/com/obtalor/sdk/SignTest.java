/*
 * Reads this app's own signing certificate in four ways and logs its serial number, so the results
 * can be compared side by side. test1 and test2 ask the package manager about the installed
 * package. test3 and test4 parse the APK file at the package code path. test2 and test3 use
 * signingInfo on Android P (API 28) and above and the older signatures field below it. Each test
 * passes only the first Signature to getSign, which does the X.509 parsing and logging. The tests
 * share no state and can be called in any order.
 */
package com.obtalor.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * @see 获取签名的几种方式
 */
public class SignTest {

    public static void test1(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
        // The label string names the lookup method, so each log line shows which path produced the
        // serial.
        getSign("getPackageInfo.signatures", packageInfo.signatures[0]);
    }

    public static void test2(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Signature[] signs;
        boolean isNewVersion = false;
        // signingInfo and GET_SIGNING_CERTIFICATES exist only from API 28, so older devices must
        // use GET_SIGNATURES; isNewVersion records which branch ran so it appears in the log
        // label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isNewVersion = true;
            PackageInfo pkgInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);

            signs = pkgInfo.signingInfo.getApkContentsSigners();
        } else {
            PackageInfo pkgInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            signs = pkgInfo.signatures;
        }
        getSign("getPackageInfo(区分安卓版本)[" + isNewVersion + "]", signs[0]);
    }

    public static void test3(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Signature[] signs;
        // getPackageCodePath gives the path of the installed APK, so the two archive tests parse
        // the file itself rather than the installed package record.
        String apkPath = context.getPackageCodePath();
        boolean isNewVersion = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isNewVersion = true;
            PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_SIGNING_CERTIFICATES);

            signs = pkgInfo.signingInfo.getApkContentsSigners();
        } else {
            PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_SIGNATURES);
            signs = pkgInfo.signatures;
        }
        getSign("通过getPackageArchiveInfo(区分安卓版本)[" + isNewVersion + "]", signs[0]);
    }

    /**
     * 通过getPackageArchiveInfo
     */
    public static void test4(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String apkPath = context.getPackageCodePath();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        getSign("通过getPackageArchiveInfo.signatures", packageInfo.signatures[0]);
    }

    /**
     * Turns the raw signature bytes into an X509Certificate and logs its serial number under the
     * "Unity" tag. A CertificateException is caught, logged with its message and printed, so
     * callers never see parse failures.
     */
    private static void getSign(String tip, Signature signature) {
        try {
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(signature
                            .toByteArray()));
            // BigInteger.toString gives the serial in decimal, so a serial of 0x1F is logged as
            // 31.
            String serialNumber = cert.getSerialNumber().toString();
            Log.i("Unity", tip + " | getSign: " + serialNumber);
        } catch (CertificateException e) {
            Log.i("Unity", tip + " | getSign Err: " + e.getMessage());
            e.printStackTrace();
        }
    }

}
