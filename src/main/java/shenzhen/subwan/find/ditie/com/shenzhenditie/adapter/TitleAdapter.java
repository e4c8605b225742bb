package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告和小知识列表共用：一行一个标题
 */
public abstract class TitleAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list = new ArrayList<>();

    TitleAdapter(Context context) {
        this.context = context;
    }

    abstract String getTitle(T item);

    public void addData(List<T> data, boolean clear) {
        if (clear) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getTitle(list.get(position)));
        return convertView;
    }
}
