package com.talvalin.ad_modules;

public final class BuildConfig {
}
