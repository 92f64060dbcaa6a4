package com.meltetia.motuo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
