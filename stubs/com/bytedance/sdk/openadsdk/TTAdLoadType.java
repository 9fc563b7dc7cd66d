// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: how a
// slot is loaded; accepted, not used.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
