/*
 * List screen for one of three news kinds, chosen by the int extra "code". 0 shows announcements
 * through NewsAdapter, 1 shows knowledge titles through ZhishiAdapter, and 2 shows the bottom
 * paging bar and post button but loads no rows here. A missing extra gives -1, which skips the
 * switch and leaves lv without an adapter. Tapping a row starts NewsActivity with the same code
 * and the row position, which NewsActivity uses as an index into NewsManager's lists. Leaving
 * through the back icon or system back resets MyApp.currentPostPage to 1 and MyApp.fragmentPage to
 * 0.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.ZhishiAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.Zhishi;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.NewsManager;

public class MoreNewsTitleActivity extends Activity {

	TextView tv_title;
	TextView tv_proPage;
	TextView tv_nextpage;
	TextView tv_page;
	TextView tv_post;
	ImageView iv_back;
	ImageView iv_refresh;
	ListView lv;
	ListView lv_top;
	NewsAdapter ada2;
	ZhishiAdapter ada;
	LinearLayout ll_bottom;
	int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_news_title);
		tv_title = (TextView) findViewById(R.id.tv_titleall_morenews);
		iv_back = (ImageView) findViewById(R.id.iv_back_morenews);
		lv = (ListView) findViewById(R.id.lv_newlist_morenews);
		tv_post = (TextView) findViewById(R.id.tv_post_morenewstitle);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom_moretitle);
		tv_nextpage = (TextView) findViewById(R.id.tv_nextpage_moretitle);
		tv_page = (TextView) findViewById(R.id.tv_page_moretitle);
		tv_proPage = (TextView) findViewById(R.id.tv_propage_moretitle);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh_morenews);
		lv_top = (ListView) findViewById(R.id.lv_toplist_morenews);

		// Both adapters are built for every code, though at most one is attached to lv.
		ada = new ZhishiAdapter(this);
		ada2 = new NewsAdapter(this);

		MyApp.activities.add(this);
		code = getIntent().getIntExtra("code", -1);

		if (code != -1) {
			switch (code) {
			// 地铁公告
			case 0: {
				tv_post.setVisibility(View.GONE);
				ll_bottom.setVisibility(View.GONE);
				init1();
			}
				break;
			// 地铁小知识
			case 1: {
				ll_bottom.setVisibility(View.GONE);
				tv_post.setVisibility(View.GONE);
				init2();
			}
				break;
			// 网友发布
			case 2: {
				// Only this mode shows the paging controls and post button; cases 0 and 1 hide
				// them.
				ll_bottom.setVisibility(View.VISIBLE);
				tv_post.setVisibility(View.VISIBLE);
			}
				break;

			}
		}
		setlisten();
	}

	private void setlisten() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(MoreNewsTitleActivity.this, NewsActivity.class);
				// code and position must stay in step with what NewsActivity reads: it picks a
				// list by code and indexes it by position.
				intent.putExtra("code", code);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

		// Opens the same detail screen, passing the position within lv_top.
		lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				intent.setClass(MoreNewsTitleActivity.this, NewsActivity.class);
				intent.putExtra("code", code);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors onBackPressed so both exits leave the same shared state.
				finish();
				MyApp.currentPostPage = 1;
				MyApp.fragmentPage = 0;
			}
		});
	}

	private void init2() {
		tv_title.setText("地铁小知识");
		lv.setAdapter(ada);
		List<Zhishi> list = NewsManager.getZhishi_titlelist();
		ada.addData(list, true);
	}

	private void init1() {
		tv_title.setText("地铁公告");
		lv.setAdapter(ada2);
		// Reuses the announcement list MyApp already holds. Only when it is null is
		// NewsManager.getgonggaolist asked to fill ada2.
		if (MyApp.myNewsPostListInFragment != null) {
			ada2.addData(MyApp.myNewsPostListInFragment, true);
		} else {
			NewsManager.getgonggaolist(this, ada2);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.more_news_title, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		MyApp.currentPostPage = 1;
		MyApp.fragmentPage = 0;
	}

	@Override
	protected void onDestroy() {
		MyApp.activities.remove(this);
		super.onDestroy();
	}
}
