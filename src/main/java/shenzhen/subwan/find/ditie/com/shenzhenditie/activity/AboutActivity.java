package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

/**
 * Static About screen that registers itself in MyApp.activities on creation and leaves it when
 * destroyed.
 */
public class AboutActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		MyApp.activities.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.activities.remove(this);
	}

	/**
	 * Drops this activity from MyApp.activities, undoing the add in onCreate, then leaves through
	 * the normal back path.
	 */
	public void doClick(View v) {
		MyApp.activities.remove(this);
		onBackPressed();
	}
}
