package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索结果：一行一个站名，行布局的根是 TextView
 */
public class SearchAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> data;
    private final int layoutId;

    public SearchAdapter(Context context, List<String> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        ((TextView) convertView).setText(data.get(position));
        return convertView;
    }
}
