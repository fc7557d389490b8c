/*
 * Logs the serial number of this app's signing certificate, with each public method reading the
 * signature a different way: from the installed package, or by parsing the APK file at the package
 * code path. test2 and test3 use the signing-certificates API on Android P and later and the older
 * signatures array below that, recording the branch in a flag shown in the log tag. Every method
 * passes only the first signer to getSign, which parses its bytes as an X.509 certificate and logs
 * the serial under the Unity tag. Only test3 catches its own failures; test1 and test2 declare
 * NameNotFoundException, and test4 lets runtime exceptions through.
 */
package com.obtalor.gamecenter.sdk.offline.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignTest {
    public static void test1(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
        //直接通过PackageManager获取PackageInfo
        getSign("test1 getPackageInfo.signatures", packageInfo.signatures[0]);

    }

    public static void test2(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        Signature[] sign;
        boolean flag = false;
        // flag only records which branch ran, so the log line shows whether the P-and-later API
        // was used.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            flag = true;
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = packageInfo.signingInfo;
            //处理多重签名的情况
            sign = signingInfo.getApkContentsSigners();
        }else{
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_SIGNATURES);
            //直接通过PackageManager获取PackageInfo
            sign = packageInfo.signatures;
        }
        getSign("test2 getPackageInfo(区分安卓版本)["+flag+"]", sign[0]);
    }

    public static void test3(Context context) {
        // 3.通过getPackageArchiveInfo从安装包获取PackageInfo
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] sign;
            boolean flag = false;

            // Despite its name, this holds the APK file path, which getPackageArchiveInfo parses
            // directly.
            String packageName = context.getPackageCodePath();
            Log.i("Unity", "apkPath:" + packageName);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
                flag = true;
                // If the file cannot be parsed, getPackageArchiveInfo returns null, and the
                // resulting NullPointerException is caught below.
                PackageInfo packageInfo = pm.getPackageArchiveInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                Log.i("Unity", "packageInfo:" + packageInfo);
                Log.i("Unity", "packageInfo.signingInfo:" + packageInfo.signingInfo);
                SigningInfo signingInfo = packageInfo.signingInfo;
                //处理多重签名的情况
                sign = signingInfo.getApkContentsSigners();
                Log.i("Unity", "signatures:" + sign);
            }else{
                PackageInfo packageInfo = pm.getPackageArchiveInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                sign = packageInfo.signatures;
            }
            getSign("test3 通过getPackageArchiveInfo(区分安卓版本)["+flag+"]", sign[0]);
        } catch (Exception e) {
            Log.e("Unity", "Err2: "+e.getMessage());

            e.printStackTrace();
        }
    }

    public static void test4(Context context) {
        // 4.通过getPackageArchiveInfo从安装包获取PackageInfo
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageCodePath();
        // Same archive lookup as test3 but without a try block, so a null result throws straight
        // out of test4.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(packageName,
                    PackageManager.GET_SIGNATURES);
        getSign("test4 通过getPackageArchiveInfo.signatures", packageInfo.signatures[0]);
    }

    private static void getSign(String tag, Signature sign) {
        try
        {
            //使用X.509证书工厂解析签名证书
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            // The signature bytes are decoded as a DER X.509 certificate.
            X509Certificate cert =
                    (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(sign.toByteArray()));
            // The serial is a BigInteger, and toString writes it in decimal.
            String signNumber = cert.getSerialNumber().toString(); //证书的序列号
            Log.i("Unity", tag +" | getSign: " + signNumber);
        }
        catch (CertificateException e) {
            // Only CertificateException is caught; a null sign throws NullPointerException to the
            // caller.
            Log.i("Unity", tag +" | getSign Err: "+e.getMessage());
            e.printStackTrace();
        }
    }
}
