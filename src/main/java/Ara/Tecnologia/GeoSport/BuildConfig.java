package Ara.Tecnologia.GeoSport;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
