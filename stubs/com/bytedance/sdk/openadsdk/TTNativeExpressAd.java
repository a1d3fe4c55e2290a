/*
 * Stand-in for the Pangle ads SDK's express (native feed and interstitial) ad. render() reports
 * a placeholder view at the slot's size; onAdShow follows once that view is attached to a
 * window. An interstitial shows its view in a dialog, and closing the dialog reports onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    static final int INTERACTION_TYPE_BROWSER = 2;
    private final AdSlot mSlot;
    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mSlot = slot;
        mView = TTAdNative.placeholder(context, "AD", Color.rgb(0x2b, 0x5a, 0x8a));
        mView.setMinimumHeight((int) (slot.expressHeight * context.getResources().getDisplayMetrics().density));
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    /** Only download ads use it, and the stand-in serves none. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onRenderSuccess(mView, mSlot.expressWidth, mSlot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        // A tap closes the dialog without calling onAdClicked, which Pangle reports when an ad is
        // tapped.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                ((AdInteractionListener) mListener).onAdDismiss();
            }
        });
        dialog.show();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
