/*
 * Holds the SDK app id, app key and five placement ids as static fields. Each field is read from
 * SPUtils when the class loads and falls back to its DEFAULT_ constant when no value is stored.
 * ToponInit overwrites and saves these fields, and ToponAdUtil reads them each time it builds an
 * ad.
 */
package com.example.model_toponad;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.blankj.utilcode.util.SPUtils;

public class ToponConf {

    public static final String DEFAULT_TOPON_APP_ID = "YOUR_TOPON_APP_ID";
    public static final String DEFAULT_TOPON_APP_KEY = "YOUR_TOPON_APP_KEY";

    public static final String DEFAULT_TOPON_JILI = "b1hhgk308foks8";
    public static final String DEFAULT_TOPON_CHAPING = "b1hhgk308foi44";
    public static final String DEFAULT_TOPON_BANNER = "b1hhgk308fo53e";
    public static final String DEFAULT_TOPON_KAIPING = "b1hhgk308fofbe";
    public static final String DEFAULT_TOPON_XINXILIU = "b1hhgk308foc8v";


    /**
     * Shared reward video, created lazily by ToponAdUtil.loadJiLiAd and reused by every
     * ToponAdUtil instance.
     */
    public static ATRewardVideoAd mRewardVideoAd;


    public static String toponAppId = SPUtils.getInstance().getString("toponAppId", DEFAULT_TOPON_APP_ID);

    public static String toponAppKey = SPUtils.getInstance().getString("toponAppKey", DEFAULT_TOPON_APP_KEY);

    public static String toponJiLi = SPUtils.getInstance().getString("toponJiLi", DEFAULT_TOPON_JILI);
    public static String toponChaPing = SPUtils.getInstance().getString("toponChaPing", DEFAULT_TOPON_CHAPING);
    public static String toponBanner = SPUtils.getInstance().getString("toponBanner", DEFAULT_TOPON_BANNER);
    public static String toponKaiPing = SPUtils.getInstance().getString("toponKaiPing", DEFAULT_TOPON_KAIPING);
    public static String toponXinxiLiu = SPUtils.getInstance().getString("toponXinxiLiu", DEFAULT_TOPON_XINXILIU);

}
