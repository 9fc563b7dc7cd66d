/*
 * A splash request-info subclass whose constructor passes null for all four arguments of
 * MediationSplashRequestInfo.
 */
package com.talvalin.admodules;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class AdManager$2 extends MediationSplashRequestInfo {

            protected AdManager$2() {
                super(null, null, null, null);
            }

        }
