package com.landara.solitario;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
