package com.ralsario.jz.xmlylib;

public final class BuildConfig {
}
