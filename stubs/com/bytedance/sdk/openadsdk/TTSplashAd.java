/*
 * Stand-in for the Pangle ads SDK's splash ad. Its view is a placeholder; a tap on it reports the
 * skip, else its countdown, started when the app sets its listener, reports onAdTimeOver.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    static final long COUNTDOWN_MS = 5000;
    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        mView = TTAdNative.placeholder(context, "AD  跳过", Color.rgb(0x8a, 0x2b, 0x2b));
    }

    public View getSplashView() {
        return mView;
    }

    /**
     * onAdShow and onAdClicked never fire here, where Pangle reports them when the splash shows
     * and when it is tapped.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        mHandler.postDelayed(timeOver, COUNTDOWN_MS);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
