/*
 * Shows each knowledge entry in the shared one-line title list by returning its stored text as the
 * row text.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;

import shenzhen.subwan.find.ditie.com.shenzhenditie.data.Zhishi;

/**
 * 地铁小知识列表
 */
public class ZhishiAdapter extends TitleAdapter<Zhishi> {

    public ZhishiAdapter(Context context) {
        super(context);
    }

    @Override
    String getTitle(Zhishi item) {
        return item.getTitle();
    }
}
