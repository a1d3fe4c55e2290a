/* Stand-in for the channel SDK's pay result. No pay call exists, so nothing makes one. */
package com.caohua.mwsdk;

public class PayResult {
    private boolean success;
    private String cpOrder;
    private String sdkOrder;
    private String extension;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public String getExtension() {
        return extension;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
