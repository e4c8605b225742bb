/*
 * Detail screen for a row picked in MoreNewsTitleActivity, driven by the int extras "code" and
 * "position". Code 0 shows an announcement from NewsManager.getlistNews with its text lines and
 * any images. Code 1 shows a knowledge item built from two parallel NewsManager lists, and code 2
 * sets only the heading. -1 or any other code leaves the views as inflated. Back through the icon
 * or system back resets MyApp.fragmentPage to 0.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.News;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.Zhishi;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.NewsManager;
import shenzhen.subwan.find.ditie.com.shenzhenditie.utile.HttpUtil;
import shenzhen.subwan.find.ditie.com.shenzhenditie.view.MatrixImageView;

public class NewsActivity extends Activity {

	TextView tv_title;
	TextView tv_body;
	TextView tv_titlemain;
	ImageView iv_back;
	List<Zhishi> list;
	List<Zhishi> list_title;
	LinearLayout foot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated by hand so the LinearLayout root is kept in foot, where init1 later appends
		// image views.
		foot = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.activity_news, null);
		setContentView(foot);
		tv_title = (TextView) findViewById(R.id.tv_newstitle_news);
		tv_body = (TextView) findViewById(R.id.tv_newsbody_news);
		iv_back = (ImageView) findViewById(R.id.iv_back_news);
		MyApp.activities.add(this);
		tv_titlemain = (TextView) findViewById(R.id.tv_titleall_news);
		Intent intent = getIntent();
		int position = intent.getIntExtra("position", -1);
		int code = intent.getIntExtra("code", -1);
		if (code != -1) {
			switch (code) {
			case 0: {
				init1(position);
			}
				break;
			case 1: {
				init2(position);
			}
				break;
			case 2: {
				init3(position);
			}
				break;
			}
		}
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyApp.fragmentPage = 0;
				finish();

			}
		});
	}

	private void init3(int position) {
		tv_titlemain.setText("网友信息发布");
	}

	private void init2(int position) {
		// Both lists are indexed by the same position. For position 3, the body comes from
		// getZhishilist item 3 and the heading from getZhishi_titlelist item 3, so both lists need
		// more entries than position.
		if (position != -1) {
			list = NewsManager.getZhishilist();
			list_title = NewsManager.getZhishi_titlelist();
			tv_body.setText(list.get(position).getTitle());
			tv_title.setText(list_title.get(position).getTitle());
			tv_titlemain.setText("地铁小知识");
		}
	}

	private void init1(int position) {
		tv_titlemain.setText("地铁公告");
		// Unlike init2 there is no check for -1, so position must be a valid index into this list.
		List<News> list = NewsManager.getlistNews();
		String[] body = list.get(position).getContent();
		if (body != null) {
			StringBuilder sb = new StringBuilder();
			// Each line gets a trailing newline, so {"a","b"} becomes "a\nb\n".
			for (String ss : body) {
				sb.append(ss + "\n");
			}

			String s = sb.toString();
			tv_body.setText(s);
		} else {
			tv_body.setVisibility(View.GONE);
		}
		tv_title.setText(list.get(position).getTitle());
		String[] imgs = list.get(position).getBitmap_url();
		if (imgs != null) {
			// One MatrixImageView per URL, in URL order. Each fills the parent's width and height
			// and is added after foot's existing children, and HttpUtil.displayImage loads its
			// image into it.
			for (int i = 0; i < imgs.length; i++) {
				MatrixImageView miv = new MatrixImageView(this);
				miv.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				foot.addView(miv, ll);
				HttpUtil.displayImage(
						list.get(position).getBitmap_url()[i],
						miv);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MyApp.fragmentPage = 0;
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
