// Stand-in for the Pangle (穿山甲) ad SDK, which no registry serves: only the members the project calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String sAppId) {
            return this;
        }

        public Builder appName(String sAppName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
