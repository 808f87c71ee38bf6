// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: only the members the project calls.
package com.anythink.core.api;

public class AdError {

    private static final String ERROR_CODE_EMPTY_ID = "1";

    private final String sCode;
    private final String sDesc;

    public AdError(String sCode, String sDesc) {
        this.sCode = sCode;
        this.sDesc = sDesc;
    }

    // The error a load ends with for this placement id: an empty id fails, any other loads (null).
    public static AdError forId(String sPlacementId) {
        return sPlacementId == null || sPlacementId.trim().isEmpty() ? new AdError(ERROR_CODE_EMPTY_ID, "placement id is empty: '" + sPlacementId + "'") : null;
    }

    public String getCode() {
        return sCode;
    }

    public String getDesc() {
        return sDesc;
    }
}
