/*
 * Stand-in for Umeng's game statistics (not served). It hands each call on to the real
 * MobclickAgent: levels and purchases as events, and writes what it handed on to the log.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void startLevel(String level) {
        level("level_start", level);
    }

    public static void finishLevel(String level) {
        level("level_finish", level);
    }

    public static void failLevel(String level) {
        level("level_fail", level);
    }

    public static void buy(String item, int number, double price) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("item", item);
        attributes.put("number", String.valueOf(number));
        attributes.put("price", String.valueOf(price));
        onEvent("buy", attributes);
    }

    /**
     * Here levels become plain MobclickAgent custom events rather than the real UMGameAgent's own
     * game-statistics calls. For example, startLevel("3") sends event "level_start" with
     * attributes {level=3} and logs "level_start {level=3}".
     */
    private static void level(String eventId, String level) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("level", level);
        onEvent(eventId, attributes);
    }

    private static void onEvent(String eventId, Map<String, String> attributes) {
        MobclickAgent.onEvent(sContext, eventId, attributes);
        Log.i(TAG, eventId + " " + attributes);
    }
}
