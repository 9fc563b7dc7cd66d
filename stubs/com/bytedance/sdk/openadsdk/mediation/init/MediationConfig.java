// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: mediation
// settings given to init; accepted, not used.
package com.bytedance.sdk.openadsdk.mediation.init;

public final class MediationConfig {

    private MediationConfig() {
    }

    public static class Builder {

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
