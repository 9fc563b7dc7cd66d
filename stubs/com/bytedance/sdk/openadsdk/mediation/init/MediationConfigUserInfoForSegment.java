// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: audience
// segment attributes (the channel) for mediation; accepted, not used.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfigUserInfoForSegment {

    public void setChannel(String channel) {
    }
}
