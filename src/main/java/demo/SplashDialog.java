/*
 * A full-screen dialog with no title whose only content is the splash drawable, stretched with
 * FIT_XY to fill the screen.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import demo.app.R;

/**
 * Covers the game while it loads. Only the game takes it away, through JSBridge.hideSplash.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.splash);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(image);
        // Without this, the back key would dismiss the splash before the game does.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }
}
