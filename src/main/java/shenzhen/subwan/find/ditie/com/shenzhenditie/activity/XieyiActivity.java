/*
 * Shows one of two agreement texts chosen by the "type" extra. jumpToAboutActivity starts the
 * screen with that extra. init reads it, fills the title and body from string resources, and makes
 * the back label call finish.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

/**
 * 协议页："type" 为 0 显示《用户服务协议》，为 1 显示《隐私政策》
 */
public class XieyiActivity extends BaseActivity {

	TextView tv_title;
	TextView tv_content;
	TextView tv_back;

	/**
	 * Only 0 selects the user agreement in init, so any other type value, not just 1, shows the
	 * privacy text.
	 */
	public static void jumpToAboutActivity(Context context, int type) {
		Intent intent = new Intent(context, XieyiActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	public void setMyContentView() {
	}

	@Override
	public void init() {
		tv_title = (TextView) findViewById(R.id.tv_title_xieyi);
		tv_content = (TextView) findViewById(R.id.tv_content_xieyi);
		tv_back = (TextView) findViewById(R.id.tv_back_xieyi);
		// A missing "type" extra reads as 0, so the user agreement is the default; a value such as
		// 1 or 5 gives the privacy policy.
		if (getIntent().getIntExtra("type", 0) == 0) {
			tv_title.setText(R.string.xieyi_yonghu_title);
			tv_content.setText(R.string.xieyi_yonghu_content);
		} else {
			tv_title.setText(R.string.xieyi_yinsi_title);
			tv_content.setText(R.string.xieyi_yinsi_content);
		}
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
