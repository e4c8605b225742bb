/*
 * Base for one-line title lists. Subclasses say how to get a title from an item, and getView
 * writes it into the built-in simple_list_item_1 TextView in place of the item's toString.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 公告和小知识列表共用：一行一个标题
 */
public abstract class TitleAdapter<T> extends ArrayAdapter<T> {

    TitleAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    abstract String getTitle(T item);

    /**
     * clear true replaces the rows; clear false appends to them.
     */
    public void addData(List<T> data, boolean clear) {
        if (clear) {
            clear();
        }
        addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getTitle(getItem(position)));
        return view;
    }
}
