/*
 * Shows a consent dialog whose text carries three clickable links. Each link opens WebCusActivity
 * on the same timestamped page, with a different fragment. Declining dismisses the dialog and
 * finishes every activity. Accepting stores "yinshi" = "1" through SPUtils and then calls the
 * registered OnCloseListener, if there is one. PrivacyInit reads that stored flag to skip the
 * dialog on later launches.
 */
package top.lorrenia.privacy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;

import top.lorrenia.model_privacy.R;

public class DialogYinShi extends BaseCustomDialog {

    public OnCloseListener mOnCloseListener;

    /**
     * Returns this so the listener can be set inline before show(), as PrivacyInit does.
     */
    public DialogYinShi setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
        return this;
    }

    @Override
    public boolean setCanClose() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_yinshi;
    }

    public DialogYinShi(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        TextView textView = view.findViewById(R.id.tvContent);
        // timestamp parameter keeps the web page from being served from cache
        String url = PrivacyInit.webYinShiUrl+"?t="+System.currentTimeMillis();
        // All three links share these colours: linkColor is the link and text colour, and
        // linkBackgroundColor is the highlight behind each link.
        int linkColor = Color.parseColor("#7A4D16");
        int linkBackgroundColor = Color.parseColor("#f1d99c");
        // Each setClickSpan and colour call applies to the segment appended just before it, so
        // each link must be appended right before its styling. create() at the end puts the
        // finished text on textView.
        SpanUtils.with(textView)
                .append("欢迎您进入《" + getContext().getResources().getString(R.string.app_name) + "》，我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，请你仔细阅读")
                .append("《用户协议》")
                .setClickSpan(linkColor, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The fragment picks the section, for example url?t=...#agreement for the
                        // user agreement link.
                        bundle.putString("url", url+"#agreement");
                        ActivityUtils.startActivity(bundle, WebCusActivity.class);
                    }
                }).setBackgroundColor(linkBackgroundColor).setForegroundColor(linkColor)
                .append(" ")
                .append("《隐私政策》")
                .setClickSpan(linkColor, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url+"#privacy");
                        ActivityUtils.startActivity(bundle, WebCusActivity.class);
                    }
                }).setBackgroundColor(linkBackgroundColor).setForegroundColor(linkColor)
                .append("和")
                .append("《第三方SDK共享清单》")
                .setClickSpan(linkColor, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url+"#sdk");
                        ActivityUtils.startActivity(bundle, WebCusActivity.class);
                    }
                }).setBackgroundColor(linkBackgroundColor).setForegroundColor(linkColor).create();

        // Declining never writes the flag, so the dialog appears again on the next init call.
        view.findViewById(R.id.tvClose).setOnClickListener(v -> {
            dismiss();
            ActivityUtils.finishAllActivities();
        });
        view.findViewById(R.id.tvSure).setOnClickListener(v -> {
            dismiss();
            // The flag is stored before the listener runs, so a listener that calls
            // PrivacyInit.init again takes the accepted branch.
            SPUtils.getInstance().put("yinshi", "1");
            if(mOnCloseListener!=null){
                mOnCloseListener.onSure();
            }
        });
    }

    public interface OnCloseListener {
        void onSure();
    }
}
