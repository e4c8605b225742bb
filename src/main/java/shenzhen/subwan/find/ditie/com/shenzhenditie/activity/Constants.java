/*
 * Shared string constants: an app id, identifiers for the banner, interstitial and splash ad
 * slots, and a preference key.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

public class Constants {
	public static final String APPID = "YOUR_APP_ID";
	public static final String BannerPosID = "YOUR_BANNER_POS_ID";
	public static final String InterstitialPosID = "YOUR_INTERSTITIAL_POS_ID";
	public static final String SplashPosID = "YOUR_SPLASH_POS_ID";
	public static final String IS_FIRST_IN = "is_first";
}
