package delivery.brisk.android;

/**
 * What the Android build normally generates for this module; the Maven build has no flavors, so this
 * build is the non-production flavor that runs against the backend stand-in.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "delivery.brisk.android";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "Development";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
