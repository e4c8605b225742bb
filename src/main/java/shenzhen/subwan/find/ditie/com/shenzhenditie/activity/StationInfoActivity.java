/*
 * Shows timetable and service details for one station whose name arrives in the Intent. onCreate
 * reads the name, stores it in MyApp.address, and loads every matching record from the database.
 * It then finds the views and fills them, so loadStationInfo and initView must both finish before
 * initData. The back image resets MyApp.fragmentPage to 0 before the usual back handling.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.BjStationInfo;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.SubwayStations;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.DbManager;

public class StationInfoActivity extends Activity {

    TextView tv_title, tv_first1, tv_last1, tv_first2, tv_last2, tv_fangxiang1, tv_fangxiang2;
    TextView tv_businfo, tv_hotel, tv_food, tv_jingdian,tv_ka,tv_washroom;
    ImageView iv_back;
    int city;
    String name;
    List<BjStationInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_info);
        MyApp.activities.add(this);
        Intent it = getIntent();
        name = it.getStringExtra("name");
        city = it.getIntExtra("city", -1);
        MyApp.address = name;
        loadStationInfo();
        initView();
        initData();
        setOnListener();
    }

    /**
     * Opens the database, scans each row of SubwayStations.StationsBJ, and for each cell equal to
     * the name queries one record keyed by the name, "L" and the row index. Example: a name found
     * in rows 1 and 4 queries "<name>L1" and "<name>L4" and yields two entries; a name found in no
     * row leaves the list empty. The database is closed before returning, so later code works only
     * on the list.
     */
    private void loadStationInfo() {
        DbManager manager = new DbManager(this);
        manager.openDatabase();
        manager.getDatabase(0);
        list = new ArrayList<BjStationInfo>();
        for (int i = 0; i < SubwayStations.StationsBJ.length; i++) {
            for (int j = 0; j < SubwayStations.StationsBJ[i].length; j++) {

                    if (SubwayStations.StationsBJ[i][j].equals(name)) {
                        // A name listed twice in the same row queries the same key twice and adds
                        // two entries.
                        BjStationInfo info = manager.queryBJInfo(name + "L" + i);
                        list.add(info);
                    }

            }
        }
        manager.closeDatabase();
    }

    private void setOnListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApp.fragmentPage=0;
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The direction and first and last train fields are overwritten on each pass, so they show the
     * last record in the list. The card points and the bus and building text are appended, so
     * every record adds to them. With an empty list only the title is set.
     */
    private void initData() {
        tv_title.setText(name);
        for (BjStationInfo info :list) {
            tv_fangxiang1.setText(info.getFangxiang1());
            tv_fangxiang2.setText(info.getFangxiang2());
            tv_first1.setText("首班车：" + info.getFirstTime1());
            tv_first2.setText("首班车：" + info.getFirstTime2());
            tv_last1.setText("末班车：" + info.getLastTime1());
            tv_last2.setText("末班车：" + info.getLastTime2());
            if (info.getChongzhi_address() != null) {
                // Each card line ends with a newline, so entries from several records stay on
                // separate lines.
                tv_ka.append("充值卡点：" + info.getChongzhi_address() + "\n");
            }
            if (info.getTuika_address() != null) {
                tv_ka.append(" 退卡点：" + info.getTuika_address() + "\n");
            }
            String businfo = info.getBusInfo();
            String buildingInfo = info.getBuildingInfo();
            if (businfo != null) {
                tv_businfo.append(businfo);
            }
            if (buildingInfo != null) {
                tv_businfo.append(buildingInfo);
            }

        }
    }

    private void initView() {

        tv_businfo = (TextView) findViewById(R.id.tv_bus_station);
        tv_food = (TextView) findViewById(R.id.tv_food_station);
        tv_hotel = (TextView) findViewById(R.id.tv_hotel_station);
        tv_fangxiang1 = (TextView) findViewById(R.id.tv_fangxiang1_station);
        tv_fangxiang2 = (TextView) findViewById(R.id.tv_fangxiang2_station);
        tv_first1 = (TextView) findViewById(R.id.tv_firsttime1_station);
        tv_first2 = (TextView) findViewById(R.id.tv_firsttime2_station);
        tv_last1 = (TextView) findViewById(R.id.tv_lasttime1_station);
        tv_last2 = (TextView) findViewById(R.id.tv_lasttime2_station);
        tv_title = (TextView) findViewById(R.id.tv_titleall_station);
        tv_jingdian = (TextView) findViewById(R.id.tv_jingdian_station);
        tv_ka = (TextView) findViewById(R.id.tv_kaaddress_station);
        tv_washroom = (TextView) findViewById(R.id.tv_washroom_station);
        iv_back = (ImageView) findViewById(R.id.iv_back_station);

    }


    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();
    }
}
