/* Stand-in for the channel SDK's channel description. */
package com.caohua.mwsdk;

public class ChannelInfo {
    public String getChannelId() {
        return "0";
    }
}
