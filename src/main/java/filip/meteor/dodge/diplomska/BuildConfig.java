package filip.meteor.dodge.diplomska;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
