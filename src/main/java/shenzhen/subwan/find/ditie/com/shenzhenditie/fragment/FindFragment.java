/*
 * Lets the user pick start and end stations through StationEditselectActivity, runs
 * FindwayManager.search on them, and packs the routes into extras for ShowResultLineActivity. Its
 * other labels open station info, the map and the three text lists. The two station TextViews hold
 * the chosen names: onActivityResult writes into them, and query and the station-info label read
 * from them.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MapActivityNew;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MoreNewsTitleActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.StationEditselectActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.StationInfoActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.FindwayManager;

/**
 * 查询页：选起点、终点，查换乘路线，并进入站点信息、线路图、公告、小知识和网友发布
 */
public class FindFragment extends Fragment {

    // 路线一各段的后缀，路线二把字母写两遍
    private static final String[] KEYS = {"A", "B", "C", "D", "E", "F"};
    /**
     * Request codes tell onActivityResult which field to fill: 1 for the start station, 2 for the
     * end.
     */
    private static final int REQUEST_START = 1;
    private static final int REQUEST_END = 2;
    TextView tv_start;
    TextView tv_end;
    Button bt_query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        tv_start = (TextView) view.findViewById(R.id.tv_start_find);
        tv_end = (TextView) view.findViewById(R.id.tv_end_find);
        bt_query = (Button) view.findViewById(R.id.bt_query_find);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields open the same picker; only the request code differs.
                startActivityForResult(new Intent(getActivity(), StationEditselectActivity.class), REQUEST_START);
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), StationEditselectActivity.class), REQUEST_END);
            }
        });
        bt_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        view.findViewById(R.id.tv_stationinfo_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Station info is looked up for the start station only, so a start station must be
                // chosen first.
                String name = tv_start.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getActivity(), "请先选择起点站", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), StationInfoActivity.class);
                intent.putExtra("name", name);
                // Passes MainActivity's current city along with the station name.
                intent.putExtra("city", MainActivity.getCity());
                startActivity(intent);
            }
        });
        view.findViewById(R.id.tv_map_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MapActivityNew.class));
            }
        });
        setNewsListener(view, R.id.tv_gonggao_find, 0);
        setNewsListener(view, R.id.tv_zhishi_find, 1);
        setNewsListener(view, R.id.tv_post_find, 2);
        return view;
    }

    /**
     * The notice, knowledge and post labels send code 0, 1 and 2, and MoreNewsTitleActivity
     * receives that value as "code".
     */
    private void setNewsListener(View view, int id, final int code) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreNewsTitleActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选站页以结果码 0 和 "Station" 返回；按返回键时没有 data
        if (resultCode != 0 || data == null || data.getStringExtra("Station") == null) {
            return;
        }
        // Request code 1 fills the start field and 2 fills the end field; any other code is
        // ignored.
        if (requestCode == REQUEST_START) {
            tv_start.setText(data.getStringExtra("Station"));
        } else if (requestCode == REQUEST_END) {
            tv_end.setText(data.getStringExtra("Station"));
        }
    }

    private void query() {
        String from = tv_start.getText().toString();
        String to = tv_end.getText().toString();
        // Both names must be filled and different. search would also return an empty list for
        // equal names, but this separate check gives its own message.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            Toast.makeText(getActivity(), "请选择起点站和终点站", Toast.LENGTH_SHORT).show();
            return;
        }
        if (from.equals(to)) {
            Toast.makeText(getActivity(), "起点站和终点站相同", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty result means a name is on no line, or no route with at most five transfers was
        // found.
        List<List<FindwayManager.Segment>> routes = FindwayManager.search(from, to);
        if (routes.isEmpty()) {
            Toast.makeText(getActivity(), "未查询到，请检查站名", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), ShowResultLineActivity.class);
        // "times" is the transfer count of the first route, one less than its segment count; e.g.
        // three segments give 2.
        intent.putExtra("times", routes.get(0).size() - 1);
        intent.putExtra("count", routes.size());
        intent.putExtra("city", MainActivity.getCity());
        // Extras are keyed per route and segment. Route one uses "ILineA"/"SlineA", then B, C and
        // so on. Route two doubles the letter, as in "ILineAA"/"SlineAA". ILine carries the line
        // row and Sline the station list.
        for (int r = 0; r < routes.size(); r++) {
            List<FindwayManager.Segment> route = routes.get(r);
            for (int i = 0; i < route.size(); i++) {
                // KEYS has six letters, enough for the six segments FindwayManager allows.
                String key = r == 0 ? KEYS[i] : KEYS[i] + KEYS[i];
                intent.putExtra("ILine" + key, route.get(i).line);
                intent.putStringArrayListExtra("Sline" + key, route.get(i).stations);
            }
        }
        startActivity(intent);
    }
}
