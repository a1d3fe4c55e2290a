/* Stand-in for the channel SDK's optional methods; only Exit is asked for. */
package com.caohua.mwsdk;

public enum CHMethod {
    Exit
}
