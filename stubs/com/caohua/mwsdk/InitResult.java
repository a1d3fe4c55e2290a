/* Stand-in for the channel SDK's init result; MainActivity only logs it. */
package com.caohua.mwsdk;

public class InitResult {
}
