/*
 * Home screen with a ViewPager holding one FindFragment, a menu button that opens MyMenuAcitvity,
 * and an interstitial ad shown on resume while the static mShouldShowInterAd flag is set. onCreate
 * sets up the ad and resets the flag and counter, finds the views, and loads FindwayManager and
 * NewsManager data for the static city. It then builds the pager adapter and the listener. The
 * views must be found before the adapter is attached to vp. onResume turns the pager to
 * MyApp.fragmentPage each time the screen comes back.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.ad.InterAd;
import shenzhen.subwan.find.ditie.com.shenzhenditie.fragment.FindFragment;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.FindwayManager;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.NewsManager;

public class MainActivity extends FragmentActivity {

	private Fragment[] fra;
	private FragmentPagerAdapter frada;
	ImageView iv_menu;
	ViewPager vp;
	RadioGroup rg;
	TextView spinnerCity;
	/**
	 * Static, so every instance shares one value; it is read through getCity and passed to both
	 * managers' InitData.
	 */
	static int city = 2;// 深圳
	private boolean mIsShow;
	private InterAd mInterAD;
	private int showAdTimes;
	/**
	 * Public and static so other code can request the ad. onCreate clears it, so a fresh
	 * MainActivity starts without one.
	 */
	public static boolean mShouldShowInterAd;
	
	public interface SetInitFragment{
		public void setData(int city);
	}

	public interface StopInitFragment{
		public void stopData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyApp.activities.add(this);
		mInterAD = new InterAd();
		mInterAD.init(this);
		showAdTimes = 0;
		mShouldShowInterAd = false;
		initView();
		setSharefile();
		setFragmentAdapter();
		setlistener();
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// Other screens reset MyApp.fragmentPage to 0 before returning, and this picks the page to
		// show from it. ViewPager clamps values outside 0..count-1.
		vp.setCurrentItem(MyApp.fragmentPage);
		// Each resume while the flag stays true shows the ad again and increments showAdTimes.
		if(mShouldShowInterAd){
			mInterAD.showInterAd();
			
			showAdTimes ++;
		}
	}

	private void setSharefile() {
		getdata();
	}

	private void getdata() {
		FindwayManager.InitData(city);
		NewsManager.InitData(city);
	}

	private void initView() {
		iv_menu = (ImageView) findViewById(R.id.iv_menu_main);
		vp = (ViewPager) findViewById(R.id.vp_main);
		rg = (RadioGroup) findViewById(R.id.rg_bottom);
		spinnerCity = (TextView) findViewById(R.id.sp_choosecity_findfragment);
	}

	private void setlistener() {
		iv_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MyMenuAcitvity.class);
				startActivity(intent);
			}
		});
	}

	private void setFragmentAdapter() {
		// The array is the adapter's whole data: getCount is its length and getItem returns the
		// stored instance, so its size sets how many pages the pager has.
		fra = new Fragment[1];
		fra[0] = new FindFragment();
		FragmentManager fm = getSupportFragmentManager();
		frada = new FragmentPagerAdapter(fm) {

			@Override
			public int getCount() {
				return fra.length;
			}

			@Override
			public Fragment getItem(int position) {
				return fra[position];
			}
		};

		vp.setAdapter(frada);
	}

	public static int getCity() {
		return city;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.activities.remove(this);
		// Releases the ad created in onCreate.
		if(mInterAD != null){
			mInterAD.clearInterAd();
		}
	}
}
