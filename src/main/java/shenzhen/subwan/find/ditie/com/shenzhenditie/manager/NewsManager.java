/*
 * Holds two static sets of content. InitData reads knowledge titles and bodies from string arrays,
 * which needs MyApp.context to be set. getgonggaolist fetches notices, parses them from JSON and
 * pushes them into a NewsAdapter. The getters return the live static lists, so callers see
 * whatever the last load stored.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.manager;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.NewsAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.News;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.Zhishi;
import shenzhen.subwan.find.ditie.com.shenzhenditie.utile.HttpUtil;

/**
 * 地铁小知识（资源里的标题和正文，两表下标对应）和地铁公告（从公告服务器取）
 */
public class NewsManager {
	private static List<Zhishi> zhishi_titlelist = new ArrayList<>();
	private static List<Zhishi> zhishilist = new ArrayList<>();
	private static List<News> listNews = new ArrayList<>();

	public static void InitData(int city) {
		Resources res = MyApp.context.getResources();
		zhishi_titlelist = toZhishi(res.getStringArray(R.array.zhishi_titles));
		zhishilist = toZhishi(res.getStringArray(R.array.zhishi_bodies));
	}

	private static List<Zhishi> toZhishi(String[] texts) {
		List<Zhishi> list = new ArrayList<>();
		for (String text : texts) {
			list.add(new Zhishi(text));
		}
		return list;
	}

	public static List<Zhishi> getZhishi_titlelist() {
		return zhishi_titlelist;
	}

	public static List<Zhishi> getZhishilist() {
		return zhishilist;
	}

	public static List<News> getlistNews() {
		return listNews;
	}

	/**
	 * 在后台线程取公告，回到主线程填进 adapter；失败时提示，列表为空
	 */
	public static void getgonggaolist(final Context context, final NewsAdapter adapter) {
		// The Handler posts back to the main looper, so listNews and the adapter are only touched
		// on the UI thread. The blocking HttpUtil.get runs on the new thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		final String url = context.getString(R.string.notices_url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<News> list;
				try {
					// Any failure, network or JSON, becomes null here, so the UI step can tell it
					// apart from an empty but valid list.
					list = parse(HttpUtil.get(url));
				} catch (Exception e) {
					list = null;
				}
				final List<News> result = list;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On failure the stored list is reset to empty. The adapter is cleared
						// too, because addData is called with clear true.
						listNews = result == null ? new ArrayList<News>() : result;
						adapter.addData(listNews, true);
						if (result == null) {
							Toast.makeText(context, "公告加载失败，请检查网络", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	/** [{"title": "", "content": ["段落"], "images": ["图片地址"]}]，images 可省略 */
	private static List<News> parse(String json) throws JSONException {
		List<News> list = new ArrayList<>();
		JSONArray array = new JSONArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			// title is required: an item without it makes getString throw, which aborts the whole
			// parse. content and images use optJSONArray and become null when missing.
			list.add(new News(item.getString("title"), toArray(item.optJSONArray("content")),
					toArray(item.optJSONArray("images"))));
		}
		return list;
	}

	private static String[] toArray(JSONArray array) throws JSONException {
		if (array == null) {
			return null;
		}
		String[] strings = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			strings[i] = array.getString(i);
		}
		return strings;
	}
}
