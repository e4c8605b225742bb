/*
 * Base screen that loads its layout from the subclass name and registers itself in
 * MyApp.activities for its whole lifetime. It also offers toast, log, navigation and empty-field
 * helpers. onCreate runs initLayout, then registration, then creates one reusable Toast, then the
 * init hook, so a subclass overriding init finds its views inflated and the toast ready.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;

public abstract class BaseActivity extends FragmentActivity {
	View headerView;
	Toast toast;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		MyApp.activities.add(this);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		init();
	};

	// Loads the layout named after the class (e.g. FooActivity -> activity_foo), if present
	private void initLayout() {
		String activityName = this.getClass().getSimpleName();
		// The simple class name must contain "Activity", or indexOf gives -1 and substring throws.
		// Only the text before its first occurrence is kept.
		String clipName = activityName.substring(0, activityName.indexOf("Activity"));
		String layoutName = "activity_" + clipName.toLowerCase(Locale.US);
		int layoutId = this.getResources().getIdentifier(layoutName, "layout", this.getPackageName());
		// getIdentifier returns 0 when no such layout exists, which hands the choice to the
		// subclass.
		if (layoutId != 0) {
			setContentView(layoutId);
		} else {
			setMyContentView();
		}
	}

	abstract public void setMyContentView();

	public void init() {
	};
	public void toast(String message) {
		if(!TextUtils.isEmpty(message))
		{
			// One Toast is reused for every message, so each call changes its text instead of
			// making a new one.
			toast.setText(message);
			toast.show();
		}
	};

	public void log(String log) {
		Log.e("aaaa","" + log);
	};

	public void log(int errorCode , String log) {
		log("错误信息：" + errorCode + ":" + log);
	};

	public void toastAndLog(String toast, String log) {
		toast(toast);
		log(log);
	};

	public void toastAndLog(String toast, int errorCode , String log) {
		toast(toast);
		log(errorCode , log);

	};
	
	public void jumpTo(Class<?> cls , boolean shouldFinishCurrent){
		Intent intent = new Intent(this, cls);
		startActivity(intent);

		if(shouldFinishCurrent)
			finish();
	}

	public void jumpTo(Intent intent , boolean shouldFinishCurrent){
		startActivity(intent);
		if(shouldFinishCurrent)
			finish();
	}
	
	public boolean isEmpty(EditText ... editTexts){
		for (EditText editText : editTexts) {
			// Stops at the first empty field, marks only that one with an error and returns true.
			// It returns false when all are filled or none are passed.
			if(TextUtils.isEmpty(editText.getText().toString())){
				editText.setError("请输入完整！");
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApp.activities.remove(this);
	}

}
