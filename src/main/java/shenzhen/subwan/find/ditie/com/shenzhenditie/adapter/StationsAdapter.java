package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

/**
 * 提醒页的站点列表：站名末尾的 "Z" 表示一段的终点，显示为换乘或终点；po 行为乘客现在所在的站
 */
public class StationsAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list = new ArrayList<>();
    private int po;

    public StationsAdapter(Context context, int po) {
        this.context = context;
        this.po = po;
    }

    public void addAll(List<String> stations, boolean clear) {
        if (clear) {
            list.clear();
        }
        list.addAll(stations);
        notifyDataSetChanged();
    }

    public void setPo(int po) {
        this.po = po;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_station, parent, false);
        }
        String station = list.get(position);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name_station);
        TextView tv_mark = (TextView) convertView.findViewById(R.id.tv_mark_station);
        boolean end = station.endsWith("Z");
        tv_name.setText(end ? station.substring(0, station.length() - 1) : station);
        tv_mark.setText(position == list.size() - 1 ? "终点" : end ? "换乘" : "");
        convertView.setBackgroundColor(position == po ? Color.parseColor("#FFE082") : Color.TRANSPARENT);
        return convertView;
    }
}
