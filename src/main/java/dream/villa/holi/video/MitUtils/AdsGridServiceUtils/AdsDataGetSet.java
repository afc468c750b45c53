/*
 * Immutable pair of an app's package name and display name, built one per JSON entry by
 * MitGridAds.
 */
package dream.villa.holi.video.MitUtils.AdsGridServiceUtils;

public class AdsDataGetSet {
    private final String package_name;
    private final String app_name;

    public AdsDataGetSet(String package_name, String app_name) {
        this.package_name = package_name;
        this.app_name = app_name;
    }

    /**
     * Appended to the store link when the entry is tapped.
     */
    public String getPackage_name() {
        return package_name;
    }

    /** The name the grid shows. */
    public String toString() {
        return app_name;
    }
}
