/*
 * Sets the app id, key and placement ids in ToponConf to its DEFAULT_ constants, saves each one
 * to SPUtils so the next class load reads the same values, then initializes the ad SDK with the
 * id and key.
 * Ads built before init runs use whatever ToponConf loaded from SPUtils.
 */
package com.example.model_toponad;

import android.app.Application;

import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATSDKInitListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

public class ToponInit {

    public void init(Application application) {
        ToponConf.toponAppId = ToponConf.DEFAULT_TOPON_APP_ID;
        LogUtils.e("toponAppId: " + ToponConf.toponAppId);

        ToponConf.toponAppKey = ToponConf.DEFAULT_TOPON_APP_KEY;

        ToponConf.toponJiLi = ToponConf.DEFAULT_TOPON_JILI;
        ToponConf.toponChaPing = ToponConf.DEFAULT_TOPON_CHAPING;
        ToponConf.toponBanner = ToponConf.DEFAULT_TOPON_BANNER;
        ToponConf.toponKaiPing = ToponConf.DEFAULT_TOPON_KAIPING;
        ToponConf.toponXinxiLiu = ToponConf.DEFAULT_TOPON_XINXILIU;


        SPUtils.getInstance().put("toponAppId", ToponConf.toponAppId);
        SPUtils.getInstance().put("toponAppKey", ToponConf.toponAppKey);
        SPUtils.getInstance().put("toponJiLi", ToponConf.toponJiLi);
        SPUtils.getInstance().put("toponChaPing", ToponConf.toponChaPing);
        SPUtils.getInstance().put("toponBanner", ToponConf.toponBanner);
        SPUtils.getInstance().put("toponKaiPing", ToponConf.toponKaiPing);
        SPUtils.getInstance().put("toponXinxiLiu", ToponConf.toponXinxiLiu);


        // The channel key goes into the SDK-wide custom map before ATSDK.init, so it is in place
        // when the SDK starts.
        HashMap<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("channel", "taptap");//匹配字段
        ATSDK.initCustomMap(customMap);
        ATSDK.setNetworkLogDebug(false);
        // Both init callbacks are empty, so init success and failure are ignored here.
        ATSDK.init(application, ToponConf.toponAppId, ToponConf.toponAppKey, new ATNetworkConfig(), new ATSDKInitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail(String s) {

            }
        });

    }
}
