// Stand-in for the Tencent GDT (优量汇) ad SDK, which no registry serves: only the members the project calls.
package com.qq.e.comm.util;

public class AdError {

    private static final int ERROR_CODE_EMPTY_ID = 1;

    private final int iErrorCode;
    private final String sErrorMsg;

    public AdError(int iErrorCode, String sErrorMsg) {
        this.iErrorCode = iErrorCode;
        this.sErrorMsg = sErrorMsg;
    }

    // The error a load ends with for this id: an empty id fails, any other loads (null).
    public static AdError forId(String sId) {
        return sId == null || sId.trim().isEmpty() ? new AdError(ERROR_CODE_EMPTY_ID, "ad id is empty: '" + sId + "'") : null;
    }

    public int getErrorCode() {
        return iErrorCode;
    }

    public String getErrorMsg() {
        return sErrorMsg;
    }
}
