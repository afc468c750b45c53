/*
 * Store URL pieces: PLAY_STORE_LINK ends in "id=" so a package name completes it, and the rate
 * link and share text both reuse it for this app's package.
 */
package dream.villa.holi.video.MitUtils;

public class Constant {
    public static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String RATE_APP_LINK = PLAY_STORE_LINK + "dream.villa.holi.video";
    public static final String strShareText = "Make videos of your Holi photos with this app: " + RATE_APP_LINK;
}
