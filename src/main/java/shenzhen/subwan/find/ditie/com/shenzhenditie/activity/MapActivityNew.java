package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

public class MapActivityNew extends Activity {

	private PhotoView mPhotoView;
	private View mBackView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_new);
		MyApp.activities.add(this);
		mPhotoView = (PhotoView)findViewById(R.id.iv_map_map);
		// Opens the map already zoomed to twice its fitted size. PhotoView resets its zoom when first
		// laid out, so the scale is set after that.
		mPhotoView.post(new Runnable() {public void run() {mPhotoView.setScale(2.0f);}});
		mBackView = findViewById(R.id.ic_back);
		// This button only finishes. Unlike system back, it leaves MyApp.fragmentPage unchanged.
		mBackView.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {MapActivityNew.this.finish();}});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Resets the page that MainActivity selects on resume.
		MyApp.fragmentPage = 0;
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
