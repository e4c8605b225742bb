/*
 * Settings menu that links to the about screen and to two XieyiActivity pages, and holds a
 * notification switch saved in SharedPreferences. initView finds the views, reads the stored
 * switch value into isNotify and draws the icon before attaching the navigation listeners.
 * initListener then wires the switch, which writes the new value and redraws. The back icon only
 * finishes this screen.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

public class MyMenuAcitvity extends Activity {

	TextView tv_login;
	TextView tv_notify;
	TextView tv_share;
	TextView tv_about;
	TextView tv_title;
	TextView tv_set;
	ImageView iv_back;
	ImageView iv_notify;
	ImageView iv_photo;
	/**
	 * Mirror of the stored "isNotify" preference; loaded in initView and changed only by the
	 * switch listener.
	 */
	boolean isNotify;
	SharedPreferences share;
	SharedPreferences.Editor editor;
	private View mYonghuView;
	private View mYinsiView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		MyApp.activities.add(this);
		initView();
		initListener();
	}

	private void initListener() {
		iv_notify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches store the opposite of the current value, so each tap flips it.
				// commit writes synchronously before the icon is redrawn.
				if (isNotify) {
					isNotify = false;
					editor = share.edit();
					editor.putBoolean("isNotify", false);
					editor.commit();
					checkNotify();
				} else {
					isNotify = true;
					editor = share.edit();
					editor.putBoolean("isNotify", true);
					editor.commit();
					checkNotify();
				}
			}
		});
	}

	private void initView() {
		tv_about = (TextView) findViewById(R.id.tv_about_menu);
		tv_login = (TextView) findViewById(R.id.tv_login_menu);
		tv_notify = (TextView) findViewById(R.id.tv_nitfy_menu);
		tv_share = (TextView) findViewById(R.id.tv_share_menu);
		tv_title = (TextView) findViewById(R.id.tv_title_menu);
		iv_notify = (ImageView) findViewById(R.id.iv_notify_menu);
		iv_photo = (ImageView) findViewById(R.id.iv_photo_menu);
		// The preference file and key are both "isNotify". A first launch with nothing stored
		// reads false, so the switch starts off.
		share = getSharedPreferences("isNotify", MODE_PRIVATE);
		isNotify = share.getBoolean("isNotify", false);
		iv_back = (ImageView) findViewById(R.id.ic_back);
		mYonghuView = findViewById(R.id.ll_yonghuxueyi);
		mYinsiView = findViewById(R.id.ll_yinsi);
		// Runs after isNotify is read so the icon shows the stored value.
		checkNotify();

		tv_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MyMenuAcitvity.this, AboutActivity.class);
				startActivity(intent);
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyMenuAcitvity.this.finish();
			}
		});
		
		mYonghuView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The second argument tells the two entries apart: 0 here, 1 for mYinsiView.
				XieyiActivity.jumpToAboutActivity(MyMenuAcitvity.this , 0);
			}
		});
		
		mYinsiView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				XieyiActivity.jumpToAboutActivity(MyMenuAcitvity.this , 1);
			}
		});
	}

	/**
	 * The icon reflects isNotify only, so callers update the field first.
	 */
	private void checkNotify() {
		if (isNotify) {
			iv_notify.setImageResource(R.drawable.ic_switch_on);
		} else {
			iv_notify.setImageResource(R.drawable.ic_switch_off);
		}
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
