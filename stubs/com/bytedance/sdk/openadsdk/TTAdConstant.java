// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the
// interaction type of a download ad. The stand-in's ads are never download ads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    /** What the stand-in's ads answer to getInteractionType(): no download. */
    static final int INTERACTION_TYPE_NONE = 0;

    private TTAdConstant() {
    }
}
