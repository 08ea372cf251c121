/*
 * Wraps the AnyThink ad SDK for five formats: a banner added into a caller's ViewGroup, a splash
 * shown in a container, a reward video, an interstitial, and a native ad rendered into an
 * ATNativeAdView. Placement ids come from the static fields of ToponConf. Most ads are built on
 * the top activity from ActivityUtils, while showXinXi takes its activity as a parameter. The
 * reward video object lives in the static ToponConf.mRewardVideoAd, so every instance shares it,
 * but the loaded flag, the last reward's show id and eCPM, and the listeners belong to each
 * instance. Reward, interstitial and native flows load first and show from their loaded callback.
 */
package com.example.model_toponad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.model_toponad.event.BannerChangeEvent;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ToponAdUtil {


    public static String TAG = ToponAdUtil.class.getName();

    /**
     * Native loader from the latest showXinXi call; showNativeAd does nothing while it is null.
     */
    private ATNative mAtNative;
    /**
     * Splash ad from the latest startSplash call; the loaded callback shows whatever this field
     * holds when it fires.
     */
    private ATSplashAd mSplashAd;
    /**
     * Created on the first startChaPingAd call and reused by later calls on this instance.
     */
    private ATInterstitial mInterstitialAd;


    /**
     * Container set by showXinXi; showNativeAd renders into it and looks up the self-render child
     * inside it.
     */
    ATNativeAdView mATNativeAdView;
    /**
     * Looked up once by R.id.native_selfrender_view and kept for later showNativeAd calls.
     */
    View mSelfRenderView;
    /**
     * Native ad currently shown; it is destroyed before a newer one takes its place.
     */
    NativeAd mNativeAd;

    /**
     * Called when the splash flow ends: after dismissal, or about one second after a load timeout
     * or a no-fill error.
     */
    public interface ToponSplashListener {
        void onClose();
    }

    /**
     * Set false by each loadJiLiAd call and by the close callback, and true by the loaded callback;
     * while it is false, startJiLiAd loads instead of showing.
     */
    public boolean jiliIsLoad = false;

    /**
     * onShow receives the show id and eCPM as text when a reward was recorded before the ad
     * closed; onError receives a fixed message on load failure, on a close without reward, or when
     * the ad is not ready to show.
     */
    public interface JiLiListener {
        void onShow(String id, String ecpm);

        void onError(String msg);

    }


    /**
     * Set by jiliCallBack; each reward callback checks it for null, so results are dropped when
     * none is set.
     */
    JiLiListener mJiLiListener;

    /**
     * Stores the listener that hears about reward video loads and returns this so calls can be
     * chained.
     */
    public ToponAdUtil onListener(AdLinstener mAdLinstener) {
        this.mAdLinstener = mAdLinstener;
        return this;
    }

    AdLinstener mAdLinstener;

    /**
     * Creates a screen-wide banner, adds it to viewGroup before loading, and hides viewGroup when
     * the load fails or the user closes the banner.
     */
    public void startBanner(ViewGroup viewGroup) {


        LogUtils.e("----------------a" + ToponConf.toponBanner);
        // Built on the top activity, not on viewGroup's own context.
        ATBannerView bannerView = new ATBannerView(ActivityUtils.getTopActivity());
        bannerView.setPlacementId(ToponConf.toponBanner);
        // Width is the full screen width in pixels, and height wraps the ad.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        viewGroup.addView(bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                LogUtils.e("onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                LogUtils.e("onBannerLoaded" + adError.getFullErrorInfo());

                // The visibility change is posted to viewGroup so it runs on the thread that owns
                // the view, whatever thread delivers the callback.
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        viewGroup.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        viewGroup.setVisibility(View.GONE);
                        // Posted inside the same runnable after hiding, so BannerChangeEvent
                        // subscribers see the container already gone.
                        EventBus.getDefault().post(new BannerChangeEvent());
                    }
                });
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }
        });
        // The listener is attached before loadAd so the load result is not missed.
        bannerView.loadAd();
    }

    /**
     * Loads the toponKaiPing splash on the top activity and shows it in container as soon as it
     * loads; listener.onClose marks the end of the flow.
     */
    public void startSplash(ViewGroup container, ToponSplashListener listener) {
        Activity activity = ActivityUtils.getTopActivity();
        ATSplashAdListener splashAdListener = new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {

                // Shows the ad using the activity captured when startSplash ran, unless the load
                // came after the timeout, which has already closed the flow.
                if (!isTimeout) {
                    mSplashAd.show(activity, container);
                }

            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("+++++++++++++");
                if (listener != null) {

                    // The one-second sleep runs on an IO thread, and a ThreadUtils SimpleTask
                    // delivers onSuccess on the main thread, so onClose runs there about one
                    // second after the timeout.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            Thread.sleep(1000);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            listener.onClose();

                        }
                    });

                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogUtils.e("+++++++++++++1" + adError.getFullErrorInfo());
                if (listener != null) {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            Thread.sleep(1000);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            listener.onClose();

                        }
                    });
                }
            }


            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                if (listener != null) {

                    // No delay here: the empty background step only moves onClose onto the main
                    // thread through onSuccess.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {
                            listener.onClose();

                        }
                    });
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }
        };


        // The listener reads this field, so it is assigned before loadAd starts the request.
        mSplashAd = new ATSplashAd(activity, ToponConf.toponKaiPing, splashAdListener);
        mSplashAd.loadAd();
        System.out.println("===============");

    }


    /**
     * Creates the shared reward video on first use, tags the SDK and the ad with the user id under
     * three key spellings, starts a load, and attaches a listener that records loads and rewards.
     * With isAuto true, the loaded callback calls startJiLiAd, which then finds jiliIsLoad true
     * and shows the ad.
     */
    public void loadJiLiAd(String userId, boolean isAuto) {

        // Created once and kept in ToponConf, so later calls from any instance reuse the same ad
        // object with its first activity and placement.
        if (ToponConf.mRewardVideoAd == null) {
            ToponConf.mRewardVideoAd = new ATRewardVideoAd(ActivityUtils.getTopActivity(), ToponConf.toponJiLi);
        }

        // The same map goes both to the SDK-wide custom map and to this ad's local extra.
        HashMap<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("user_id", userId);//匹配字段
        customMap.put("userid", userId);//匹配字段
        customMap.put("userId", userId);//匹配字段
        ATSDK.initCustomMap(customMap);
        ToponConf.mRewardVideoAd.setLocalExtra(customMap);

        ToponConf.mRewardVideoAd.load();
        // Cleared after load() returns; only the loaded callback sets it back to true.
        jiliIsLoad = false;

        // Each call replaces the listener on the shared ad, so callbacks reach the instance that
        // loaded last.
        ToponConf.mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                if (mAdLinstener != null) {

                    // mAdLinstener learns of the load before any auto-show starts.
                    mAdLinstener.onLoad();
                }

                jiliIsLoad = true;
                if (isAuto) {
                    // isAuto is captured from this loadJiLiAd call; startJiLiAd passes true when
                    // nothing is loaded yet.
                    startJiLiAd(userId);
                }
                LogUtils.e("--------------onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {

                LogUtils.e("--------------onRewardedVideoAdLoaded");

                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                //Reward ad failed to load at this point. You can get the specific information on why it failed through adError.

                if (mJiLiListener != null) {

                    mJiLiListener.onError("信号建立失败，拒绝补给");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

                // A non-blank mShowId means onReward fired before the close. For example, onReward
                // with show id s and eCPM 1.5, followed by a close, gives onShow(s, "1.5"), while
                // a close without onReward gives onError.
                if (mJiLiListener != null) {
                    if (StrUtil.isNotBlank(mShowId)) {
                        mJiLiListener.onShow(mShowId, mEcpm + "");
                    } else {
                        mJiLiListener.onError("补给中断，未获得补给");
                    }
                }
                // the reward is consumed; a later ad closed without reward must not reuse it
                mShowId = null;
                // the shown ad is used up, so the next startJiLiAd loads a new one
                jiliIsLoad = false;
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                System.out.println("----------------------------");
                System.out.println("----------------------------");
                System.out.println(JSONUtil.toJsonStr(atAdInfo));
                System.out.println("----------------------------");
                System.out.println("----------------------------");

                // Kept until the close callback reads it; the eCPM double is turned into text
                // there.
                mShowId = atAdInfo.getShowId();
                mEcpm = atAdInfo.getEcpm();

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }
        });
    }

    /**
     * Written by onReward and cleared by the close callback; mEcpm keeps its last value.
     */
    private String mShowId;
    private double mEcpm;

    /**
     * Shows the loaded reward video on the top activity, or starts a load with auto-show when none
     * is loaded. If an ad is loaded but the SDK reports it not ready, mJiLiListener gets an error
     * and no reload starts.
     */
    public void startJiLiAd(String userId) {

        // This branch also covers an ad that was created but whose load has not finished, so
        // loadJiLiAd starts another load.
        if (ToponConf.mRewardVideoAd == null || !jiliIsLoad) {

            loadJiLiAd(userId, true);
            return;
        }


        // Both isAdReady and checkAdStatus().isReady() must hold; if either is false, the error
        // branch runs.
        if (ToponConf.mRewardVideoAd != null && ToponConf.mRewardVideoAd.isAdReady() && ToponConf.mRewardVideoAd.checkAdStatus().isReady()) {
            ToponConf.mRewardVideoAd.show(ActivityUtils.getTopActivity());
        } else {
            if (mJiLiListener != null) {

                mJiLiListener.onError("补给站似乎出了点问题");
            }
        }
    }

    /**
     * Sets the listener for reward results and returns this for chaining.
     */
    public ToponAdUtil jiliCallBack(JiLiListener jiLiListener) {
        mJiLiListener = jiLiListener;
        return this;
    }

    /**
     * Registers the id under the key USER_ID in the SDK-wide custom map only; loadJiLiAd sets the
     * reward ad's local extra on its own.
     */
    public ToponAdUtil setUserId(String userId) {
        HashMap<String, Object> customMap = new HashMap<String, Object>();
        customMap.put("USER_ID", userId);//匹配字段
        ATSDK.initCustomMap(customMap);

        return this;
    }

    /**
     * Single callback for a finished reward video load.
     */
    public static interface AdLinstener {
        public void onLoad();
    }


    /**
     * Loads the toponChaPing interstitial and shows it as soon as it loads; a failed load or video
     * error is only logged.
     */
    public void startChaPingAd() {

        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(ActivityUtils.getTopActivity(), ToponConf.toponChaPing);
        }
        mInterstitialAd.load();
        // The listener is set after load() and replaced on every call, so the latest call's
        // listener handles the result.
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() { //插屏广告请求成功回调
                // show runs only when isAdReady also holds at the moment of the loaded callback.
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(ActivityUtils.getTopActivity());
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) { //插屏广告点击回调
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) { //插屏广告开始播放回调
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            } //插屏广告关闭回调

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            } //插屏广告视频开始播放回调

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            } //插屏广告视频播放结束回调

            @Override
            public void onInterstitialAdVideoError(AdError adError) { //插屏广告视频播放出错回调
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }
        });
    }


    /**
     * 信息流
     *
     */
    public void showXinXi(Activity activity, ATNativeAdView atNativeAdView) {
        // Keeps atNativeAdView for showNativeAd, builds a new ATNative on each call, and requests
        // an ad; a successful load records the time under xinxiTime and renders at once.
        LogUtils.e("-----------"+ToponConf.toponXinxiLiu);
        mATNativeAdView = atNativeAdView;

        // Replacing the field means showNativeAd uses the loader from the latest request.
        mAtNative = new ATNative(activity, ToponConf.toponXinxiLiu, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() { //原生广告加载成功回调，成功后需要再创建NativeAd对象
                // Stored as milliseconds since the epoch, taken from Date.getTime.
                SPUtils.getInstance().put("xinxiTime",new Date().getTime());
                Log.i(TAG, "onNativeAdLoaded");
                System.out.println("-------sqs");
                showNativeAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) { //原生广告加载失败回调
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());

                System.out.println("-------sws");

            }
        });
        mAtNative.makeAdRequest();
    }


    /**
     * 展示原生自渲染广告
     */
    public void showNativeAd() {

        // Returns without effect when showXinXi has not run yet.
        if (mAtNative == null) {
            return;
        }

        // Returns when the loader has no ad cached yet.
        boolean adReady = mAtNative.checkAdStatus().isReady();

        if (!adReady) {
            return;
        }
        if (mSelfRenderView == null) {
            mSelfRenderView = mATNativeAdView.findViewById(R.id.native_selfrender_view);
        }

        System.out.println(mSelfRenderView);

        // A null ad means nothing new to show, and the current mNativeAd is kept.
        NativeAd nativeAd = mAtNative.getNativeAd();
        if (nativeAd != null) {
            // The previous ad is destroyed before the reference is swapped, so only one native ad
            // stays held here.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }

            mNativeAd = nativeAd;

            ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareInfo();


            // Self-render ads render with the self-render view, express ads into the container
            // alone; both then get prepare and an event listener.
            boolean isNativeExpress = mNativeAd.isNativeExpress();

            if (!isNativeExpress) {
                mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
            } else {
                mNativeAd.renderAdContainer(mATNativeAdView, null);
            }
            // prepare runs on the same container with an empty ATNativePrepareInfo.
            mNativeAd.prepare(mATNativeAdView, atNativePrepareInfo);
            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    if (mATNativeAdView != null) {
                        // The container turns white only once the first impression is reported.
                        mATNativeAdView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);

                }
            });

        }
    }
}
