/*
 * Tests for PrivacyInit's consent gate, run against a freshly built activity with SPUtils cleared
 * before each test. When "yinshi" is stored as "1", init runs its callback at once and shows
 * nothing; otherwise it shows a dialog on the current activity. Accepting stores the flag, closes
 * the dialog and runs the callback, while declining finishes the activity and stores nothing. A
 * policy link in the dialog text opens WebCusActivity with a timestamped url, which that screen
 * loads into its WebView.
 */
package top.lorrenia.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Comparator;

import top.lorrenia.model_privacy.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyInitTest {

    private Activity activity;
    /**
     * Counts how often init's callback has run; it is the only sign that consent went through.
     */
    private int sure;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Clears stored consent so no earlier test's "yinshi" flag carries over.
        SPUtils.getInstance().clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog showDialog() {
        new PrivacyInit().init(() -> sure++);
        // Returns the last dialog shown, or null when none was shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentGateRunsAtOnceWhenAcceptedElseShowsDialog() {
        SPUtils.getInstance().put("yinshi", "1");
        new PrivacyInit().init(() -> sure++);
        assertEquals(1, sure);
        assertNull(ShadowDialog.getLatestDialog());

        SPUtils.getInstance().remove("yinshi");
        Dialog dialog = showDialog();
        assertTrue(dialog.isShowing());
        // A Dialog wraps its context, so the base context must be the activity built in setUp.
        assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals(1, sure);
    }

    @Test
    public void acceptStoresFlagRunsCallbackAndSkipsNextTime() {
        Dialog dialog = showDialog();
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        assertEquals(1, sure);

        new PrivacyInit().init(() -> sure++);
        assertEquals(2, sure);
        // Still the first dialog, so the second init showed no new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineFinishesActivitiesAndStoresNothing() {
        Dialog dialog = showDialog();
        dialog.findViewById(R.id.tvClose).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Reading with a default of "" shows that the key was never written.
        assertEquals("", SPUtils.getInstance().getString("yinshi", ""));
        assertEquals(0, sure);
    }

    @Test
    public void policyLinkOpensWebScreenWithTimestampedUrl() {
        TextView content = showDialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().contains(activity.getString(R.string.app_name)));
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, links.length);
        // getSpans gives no set order, so sorting by start position makes links[1] the second link
        // in the text.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        links[1].onClick(content);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebCusActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        // The url must carry a numeric t query value and end in the #privacy fragment.
        assertTrue(url, url.matches("https://privacy-host\\.example/yjpj\\.html\\?t=\\d+#privacy"));

        // Starting the screen with that same intent checks that the WebView, the only child of the
        // content root, loaded the url unchanged.
        WebCusActivity web = Robolectric.buildActivity(WebCusActivity.class, intent).setup().get();
        ViewGroup root = web.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
    }
}
