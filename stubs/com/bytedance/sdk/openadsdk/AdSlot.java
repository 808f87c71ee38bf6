// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    String sCodeId = "";
    float fWidth;
    float fHeight;

    public static class Builder {

        private final AdSlot pSlot = new AdSlot();

        public Builder setCodeId(String sCodeId) {
            pSlot.sCodeId = sCodeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float fWidth, float fHeight) {
            pSlot.fWidth = fWidth;
            pSlot.fHeight = fHeight;
            return this;
        }

        /**
         * Ignored here; the SDK requests that many ads.
         */
        public Builder setAdCount(int iCount) {
            return this;
        }

        public Builder setSupportDeepLink(boolean bSupport) {
            return this;
        }

        public AdSlot build() {
            return pSlot;
        }
    }
}
