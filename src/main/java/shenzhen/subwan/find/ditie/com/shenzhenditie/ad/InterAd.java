/*
 * Loads and shows one interstitial ad per showInterAd call. init must supply the Activity first.
 * clearInterAd destroys the previous ad, so the field holds at most one InterstitialAD.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.Constants;

/**
 * 插屏广告：每次 showInterAd 拉取一条，拉到就展示
 */
public class InterAd {
	private Activity mActivity;
	private InterstitialAD mInterstitialAD;

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void showInterAd() {
		// Destroys any earlier ad before the field is replaced, so repeated calls don't leave old
		// ads alive.
		clearInterAd();
		mInterstitialAD = new InterstitialAD(mActivity, Constants.APPID, Constants.InterstitialPosID,
				new InterstitialADListener() {
					@Override
					public void onADReceive() {
						// Shows the ad as soon as the load callback arrives; when no ad comes
						// back, only a log line is written.
						mInterstitialAD.show();
					}

					@Override
					public void onNoAD(AdError error) {
						Log.i("AD_DEMO", "LoadInterstitialADFail, eCode=" + error.getErrorCode() + ", errorMsg=" + error.getErrorMsg());
					}
				});
		mInterstitialAD.loadAD();
	}

	public void clearInterAd() {
		if (mInterstitialAD != null) {
			mInterstitialAD.destroy();
			mInterstitialAD = null;
		}
	}
}
