/*
 * Robolectric tests that drive ToponAdUtil and ToponInit against the com.anythink ad classes,
 * whose load, show and init callbacks are posted to the main looper, so each step is followed by
 * idling that looper before asserting. setUp initialises the SDK through ToponInit and clears the
 * static ToponConf.mRewardVideoAd, so the reward-video test starts with no ad held. Taps go
 * through the button that ATSDK.placeholder puts in each shown ad. The tests then check container
 * visibility, listener calls, BannerChangeEvent posts, SPUtils values and the SDK's stored
 * settings.
 */
package com.example.model_toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.model_toponad.event.BannerChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToponAdUtilTest {

    private Activity activity;
    /**
     * Records listener calls in arrival order; the reward test compares the whole list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Counts BannerChangeEvent posts received while this test object is registered on EventBus.
     */
    private int bannerEvents;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // SPUtils needs Utils initialised with the application before getInstance is used.
        Utils.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ToponInit().init(app);
        ToponConf.mRewardVideoAd = null;
        // Runs the init result that ATSDK.init posted, so ads loaded later find the SDK started.
        idle();
    }

    private static void idle() {
        // Runs the tasks already due on the paused main looper; delayed tasks such as a reward
        // timer stay queued until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the ad placeholder that was added last to parent. */
    private static void tapAdButton(ViewGroup parent) {
        ((ViewGroup) parent.getChildAt(parent.getChildCount() - 1)).getChildAt(1).performClick();
        idle();
    }

    @Subscribe
    public void onBannerChange(BannerChangeEvent event) {
        bannerEvents++;
    }

    @Test
    public void sdkStartSavesIdsAndStartsWithChannel() {
        assertEquals("YOUR_TOPON_APP_ID", SPUtils.getInstance().getString("toponAppId"));
        assertEquals("b1hhgk308foks8", SPUtils.getInstance().getString("toponJiLi"));
        assertEquals("YOUR_TOPON_APP_ID", ATSDK.getAppId());
        assertEquals("YOUR_TOPON_APP_KEY", ATSDK.getAppKey());
        assertEquals("taptap", ATSDK.getCustomMap().get("channel"));
    }

    @Test
    public void bannerShowsClosesWithEventAndHidesOnFailure() {
        EventBus.getDefault().register(this);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The banner view becomes the container's first child; after idle it holds one
        // placeholder, and tapping 关闭 must hide the container and post exactly one event.
        new ToponAdUtil().startBanner(container);
        idle();
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        tapAdButton(banner);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, bannerEvents);
        EventBus.getDefault().unregister(this);

        // A blank placement makes ATSDK.load report "placement id is blank", so the banner fails
        // and the container must be hidden with no ad inside.
        ToponConf.toponBanner = "";
        FrameLayout failed = new FrameLayout(activity);
        activity.setContentView(failed);
        new ToponAdUtil().startBanner(failed);
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(0, ((ViewGroup) failed.getChildAt(0)).getChildCount());
    }

    @Test
    public void splashShowsAndClosesAfterSkip() throws InterruptedException {
        FrameLayout container = new FrameLayout(activity);
        new ToponAdUtil().startSplash(container, () -> results.add("closed"));
        idle();
        assertEquals(1, container.getChildCount());
        tapAdButton(container);
        // The close result may not come in the same idle, so this polls up to 100 rounds of 20 ms
        // (about 2 s) of real time, idling each round, and stops once a result is recorded.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(List.of("closed"), results);
    }

    @Test
    public void rewardVideoRewardsOnlyWhenWatched() {
        ToponAdUtil util = new ToponAdUtil().onListener(() -> results.add("load")).jiliCallBack(new ToponAdUtil.JiLiListener() {
            @Override
            public void onShow(String id, String ecpm) {
                // A non-empty show id gives "show " plus the eCPM, for example "show 1.5".
                results.add(id.isEmpty() ? "" : "show " + ecpm);
            }

            @Override
            public void onError(String msg) {
                results.add(msg);
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        util.loadJiLiAd("u1", false);
        idle();
        util.startJiLiAd("u1");
        // Advancing the clock by PLAY_MILLIS fires the delayed play-end and reward before the tap
        // closes the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.PLAY_MILLIS));
        tapAdButton(content);

        // the watched ad is used up, so the next start loads a new one and shows it
        util.startJiLiAd("u1");
        idle();
        // This tap comes before the play time passes, so the reward timer is cancelled and only
        // the close arrives, which yields the interruption message.
        tapAdButton(content);
        // Expected trace: load, reward shown at eCPM 1.5, a second load because the watched ad was
        // used up, then the unrewarded close.
        assertEquals(List.of("load", "show " + ATAdInfo.STAND_IN_ECPM, "load", "补给中断，未获得补给"), results);

        results.clear();
        // With no held ad and a blank placement id, loading fails and onError gets the failure
        // message.
        ToponConf.mRewardVideoAd = null;
        ToponConf.toponJiLi = "";
        util.loadJiLiAd("u1", false);
        idle();
        assertEquals(List.of("信号建立失败，拒绝补给"), results);

        util.setUserId("u9");
        // setUserId is expected to write the id into the SDK custom map under USER_ID.
        assertEquals("u9", ATSDK.getCustomMap().get("USER_ID"));
    }

    @Test
    public void interstitialLoadsAndShows() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        new ToponAdUtil().startChaPingAd();
        idle();
        // Showing the interstitial adds its placeholder to the activity content, so the content
        // gains exactly one child.
        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void nativeAdRendersAndTurnsWhiteOnImpression() {
        ATNativeAdView view = new ATNativeAdView(activity);
        new ToponAdUtil().showXinXi(activity, view);
        // Idle runs the load callback and then the impression that prepare posts.
        idle();
        assertTrue(SPUtils.getInstance().getLong("xinxiTime") > 0);
        assertEquals(1, view.getChildCount());
        // The impression callback is expected to set the ad view's background to white.
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
    }
}
