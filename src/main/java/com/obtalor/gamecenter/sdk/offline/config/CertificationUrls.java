/*
 * Holds the two fixed HTTPS addresses for recording and reading real-name certification receipts
 * on the auth host.
 */
package com.obtalor.gamecenter.sdk.offline.config;

/**
 * 实名制地址列表
 */

public class CertificationUrls {

    public static final String ADD_CERTIFICATION_SUC = "https://real.gamesvc.example/auth/addReceiveRecord";
    public static final String GET_CERTIFICATION_STATS = "https://real.gamesvc.example/auth/getReceiveRecord";
}
