/*
 * Wraps one WeChat OpenSDK API object: init creates and registers it for WX_APP_ID, and wxLogin
 * and wxShare build requests and send them through it, so init must run before either. Only the
 * boolean result of each send is logged.
 */
package demo;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login and share through the WeChat OpenSDK. WeChat itself answers the requests.
 */
public class MywxUtils {
    private static final String TAG = "MywxUtils";
    //微信开放平台 AppID
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    public void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        Log.d(TAG, "registerApp=" + api.registerApp(WX_APP_ID));
    }

    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for the user's profile, and the state string is carried with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        Log.d(TAG, "wxLogin sendReq=" + api.sendReq(req));
    }

    public void wxShare(String shareInfo) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareInfo;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = shareInfo;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each share's transaction string different from the last.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = msg;
        // The text goes to a chat session rather than to a timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        Log.d(TAG, "wxShare sendReq=" + api.sendReq(req));
    }
}
