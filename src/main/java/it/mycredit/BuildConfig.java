package it.mycredit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
