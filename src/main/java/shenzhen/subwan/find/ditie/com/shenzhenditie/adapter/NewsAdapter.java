/*
 * Shows each notice in the shared one-line title list by returning the News title as the row text.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;

import shenzhen.subwan.find.ditie.com.shenzhenditie.data.News;

/**
 * 地铁公告列表
 */
public class NewsAdapter extends TitleAdapter<News> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    String getTitle(News item) {
        return item.getTitle();
    }
}
