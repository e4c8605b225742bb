/*
 * Lists the stations of a reminder trip. A trailing "Z" is stripped from a name and marks that
 * stop as a transfer, the last row is labelled as the end, and row po is highlighted. setPo moves
 * the highlight and redraws.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;

/**
 * 提醒页的站点列表：站名末尾的 "Z" 表示一段的终点，显示为换乘或终点；po 行为乘客现在所在的站
 */
public class StationsAdapter extends ArrayAdapter<String> {
    private int po;

    public StationsAdapter(Context context, int po) {
        super(context, R.layout.item_station, R.id.tv_name_station);
        this.po = po;
    }

    /**
     * With clear false, the stations are appended after the current rows.
     */
    public void addAll(List<String> stations, boolean clear) {
        if (clear) {
            clear();
        }
        addAll(stations);
    }

    public void setPo(int po) {
        this.po = po;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        String station = getItem(position);
        // The last row always reads as the end, even when it carries a "Z". For ["A","BZ","C"],
        // row 1 shows "B" marked as a transfer and row 2 is the end.
        boolean end = station.endsWith("Z");
        ((TextView) view.findViewById(R.id.tv_name_station)).setText(end ? station.substring(0, station.length() - 1) : station);
        ((TextView) view.findViewById(R.id.tv_mark_station)).setText(position == getCount() - 1 ? "终点" : end ? "换乘" : "");
        view.setBackgroundColor(position == po ? Color.parseColor("#FFE082") : Color.TRANSPARENT);
        return view;
    }
}
