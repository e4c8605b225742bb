/*
 * Shows a subway route from the launching Intent as an expandable list, with one group per ride
 * segment and that segment's stations as children, plus a summary of start, end, transfers,
 * station count and estimated time. initData reads the transfer count and per-segment extras, then
 * showWhenHuancheng or showWhenXianLu calls the setTime methods in segment order. Each setTime
 * call fills one slot of group and child and appends its stations to allStations; defin summarizes
 * that list, and the reminder dialog passes it on to NotifyAcitivity. The two radio buttons clear
 * allStations and rebuild either route one or, when count is 2, route two. The reminder flag
 * isNotify starts from SharedPreferences, and together with isSet it decides whether back leaves
 * the screen or first shows the reminder dialog.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.MyExpandAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.DbManager;

public class ShowResultLineActivity extends Activity {
    /**
     * Group headers, one per ride segment, where index k holds segment k. Each rebuild reallocates
     * it with length transfers + 1 and hands it to MyExpandAdapter.
     */
    String group[];
    /**
     * Child rows per segment: child[k] lists segment k's stations with role tags appended, and it
     * always has the same length as group.
     */
    String child[][];
    ExpandableListView resultList;//结果列表
    int city;//城市编号
    DbManager manager;//数据库管理
    Intent intent;//意图，为获取传过来的信息
    MyExpandAdapter expandAdapter;//中转列表适配器
    int interchangeTimes = -1;//路线一的中转次数默认为-1
    /**
     * initData overwrites this with interchangeTimes + 1, so the -2 only lasts until then.
     */
    int interchangeTimes2 = -2;//路线二的中转次数默认为-2
    /**
     * Read from the "count" extra. Only the value 2 lets the second radio button switch to route
     * two; any other value makes it redisplay route one.
     */
    int count;//路线选择线路数
    ImageView iv_back;
    RadioButton rb_huancheng, rb_xianlu;//两个选择模式按钮
    /**
     * The setTime methods build this in segment order. The first segment adds all its stations,
     * and later segments skip their first one. Each segment's last entry is replaced by the same
     * name with "Z" appended. Example: segments [A, B, C] then [C, D] give [A, B, CZ, DZ], so four
     * entries and three hops.
     */
    ArrayList<String> allStations;//保存上下车点，和全部经过的车站名称
    SharedPreferences share;
    SharedPreferences.Editor editor;
    ViewGroup rootView;
    /**
     * In-memory copy of the stored reminder flag; the notify label's click handler toggles it.
     */
    boolean isNotify;//用来判断“开通提醒”的状态
    TextView tv_notify, tv_all;
    /**
     * Set by jumpToNotify and cleared after default back handling, so a back press after the
     * dialog has been shown leaves the screen.
     */
    boolean isSet;//此项为真，回退时直接退出，为假，回退时弹出dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that this ViewGroup can later serve as the layout-params
        // parent for the reminder dialog's view.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_show_result_line, null);
        setContentView(rootView);
        allStations = new ArrayList<>();//把所有中转站名称装进来
        iv_back = (ImageView) findViewById(R.id.iv_back_result);
        rb_huancheng = (RadioButton) findViewById(R.id.rb_huancheng_result);
        tv_notify = (TextView) findViewById(R.id.tv_notify_resultline);
        rb_xianlu = (RadioButton) findViewById(R.id.rb_xianlu_result);
        tv_all = (TextView) findViewById(R.id.tv_allresult_resultline);
        // The preferences file and the key are both named "isNotify"; an absent key reads as
        // false, which means the reminder is off.
        share = getSharedPreferences("isNotify", Context.MODE_PRIVATE);
        isNotify = share.getBoolean("isNotify", false);//读取提醒状态
        checkNotify();//按提醒状态显示“开通提醒”或“取消提醒”
        // Registers this screen in the app-wide activity list; onDestroy removes it, so the two
        // calls must stay paired.
        MyApp.activities.add(this);
        // The listeners read the intent field, which initData sets on the next line; they only run
        // on clicks, after onCreate has finished.
        setListener();
        // Builds route one, which also fills the allStations list that defin reads below.
        initData();
        // A failed query leaves allStations empty, and defin reads its last element, so onCreate
        // must stop here.
        if (isFinishing()) {
            return;//查询失败，本页已关闭
        }
        defin(interchangeTimes);
        MainActivity.mShouldShowInterAd = true;
        // Expands every segment group so all stations are visible when the screen opens.
        for (int a = 0; a < resultList.getExpandableListAdapter().getGroupCount(); a++) {
            resultList.expandGroup(a);//展开单个组
        }


    }


    /**
     * 用于在TextView中显示上下车点，中转站名，经过站数
     *
     * @param p 传递过来的中转次数，以计算时间
     */


    private void defin(int p) {
        int all = 0;
        // Reads the final station and strips the trailing "Z" that the setTime methods put on each
        // segment end. allStations.get(0) is the boarding station, because the first segment adds
        // its first station unmarked.
        String end = allStations.get(allStations.size() - 1).endsWith("Z") ? allStations.get(allStations.size() - 1).substring(0, allStations.get(allStations.size() - 1).length() - 1) : allStations.get(allStations.size() - 1);
        // The estimate is 3.3 minutes per hop plus 5 per transfer, truncated to an int. Example: 8
        // entries and p = 1 give 3.3 × 7 + 5 = 28.1, which is shown as 28分钟.
        all = (int) (3.3 * (allStations.size() - 1) + p * 5);
        // The hop count is allStations.size() − 1. It stays correct across segments because each
        // shared transfer station is stored only once. The "Z" markers on intermediate transfer
        // entries are not stripped, but only the first and last names are printed here.
        tv_all.setText("   " + allStations.get(0) + "→" + end + "。\n   " + "需换乘" + p + "次，共经过" + (allStations.size() - 1) + "站。\n   预计用时" + getTimeString(all) + "。具体线路如下：");
    }

    /**
     * 用来传递分钟，返回正常显示字符串
     *
     * @param m 分钟
     * @return 时分
     */

    private String getTimeString(int m) {
        String ss = "";
        // Below 60 it shows minutes only; whole hours drop the minutes part; otherwise it shows
        // both. Examples: 45 gives "45分钟", 120 gives "2小时", 75 gives "1小时15分钟".
        if (m < 60) {
            ss = String.valueOf(m)+"分钟";
        } else {
            if (m % 60 == 0) {
                ss = String.valueOf(m / 60)+"小时";
            } else {
                ss = String.valueOf(m / 60)+"小时" + String.valueOf(m % 60)+"分钟";
            }
        }
        return ss;
    }

    /**
     * 用于判断是否开启提醒，来决定 “开通提醒” textview的文字
     */

    private void checkNotify() {
        if (isNotify) {
            tv_notify.setText("取消提醒");
        } else {
            tv_notify.setText("开通提醒");
        }

    }

    private void setListener() {
        tv_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the reminder off only flips the flag and the label. Turning it on sets
                // the flag before showing the dialog, so the label reads 取消提醒 even while the
                // dialog is still open.
                if (isNotify) {
                    isNotify = false;//这里假如原来是开通的，经过点击，就变成了取消，用以改变textView文字
                    checkNotify();
                } else {
                    isNotify = true;
                    jumpToNotify();//先弹框
                    checkNotify();//再改变textView文字信息
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Goes through onBackPressed so the on-screen back icon follows the same
              // reminder-dialog rule as the system back key.
              onBackPressed();
            }
        });
        rb_huancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first is required because the setTime methods only append. Without it,
                // the rebuilt route would be added after the old stations, and defin would report
                // the wrong endpoints and count.
                allStations.clear();
                showWhenHuancheng(intent);
                // The summary must be recomputed after the rebuild because it reads the freshly
                // filled allStations.
                defin(interchangeTimes);
            }
        });
        rb_xianlu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 2) {//假如是二选一，那么选择第二条线路
                    allStations.clear();
                    showWhenXianLu(intent);
                    // Route two uses interchangeTimes2 both for its list and for the transfer
                    // count and time in the summary.
                    defin(interchangeTimes2);
                } else {
                    allStations.clear();
                    showWhenHuancheng(intent);
                    defin(interchangeTimes);
                }
            }
        });
    }


    /**
     * 此函数为开通提醒点击事件使用，会弹出对话框
     */

    private void jumpToNotify() {
        // isSet stays true even if the dialog is dismissed without pressing continue, so the next
        // back press leaves the screen.
        isSet = true;//成功弹出，为真，这样在执行back时候，就不会弹框
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowResultLineActivity.this);
        // Inflated against rootView with attachToRoot false, so the layout's parameters resolve,
        // but the view is attached only by the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.alerdialog, rootView, false);
        builder.setView(view);
        final AlertDialog al = builder.create();
        al.show();
        Button bt_continue = (Button) view.findViewById(R.id.bt_continue_alerdialoog);
        bt_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog before opening NotifyAcitivity. The stations list is passed
                // under "stations" with its "Z" segment-end markers still in place.
                al.dismiss();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("stations", allStations);
                intent.setClass(ShowResultLineActivity.this, NotifyAcitivity.class);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        resultList = (ExpandableListView) findViewById(R.id.lv_showresultline_showresultline);//结果展示列表
        // Kept in a field so that the radio-button handlers can later rebuild either route from
        // the same extras.
        intent = getIntent();
        // Defaults to -1 when the extra is missing. The switch in showWhenHuancheng treats -1 as a
        // failed query, shows a toast and closes this screen.
        interchangeTimes = intent.getIntExtra("times", -1);//获取路线一的中转次数
        // Route two always has one more transfer than route one. Example: times = 1 gives 2, so
        // showWhenXianLu builds three segments. When times is absent this becomes 0, which
        // showWhenXianLu reports as not found.
        interchangeTimes2 = interchangeTimes + 1;//获取路线二的中转次数
        // city is the query's city; -1 when absent. Headers name lines the same way for every city.
        city = intent.getIntExtra("city", -1);//获取参数
        // An absent count reads as -1, which makes the second radio button redisplay route one.
        count = intent.getIntExtra("count", -1);
        showWhenHuancheng(intent);
    }

    /**
     * 根据传过来的路线中转次数，加载相应路线一中转视图，其中如果出错，显示查询失败
     *
     * @param intent 传递信息
     */
    private void showWhenHuancheng(Intent intent) {
        // Each case sizes group and child to transfers + 1 and calls setTime0 through setTimeN in
        // order. The order matters because each call appends its segment to allStations after the
        // previous one. Values outside -1 to 5 match no case and leave group, child and the
        // adapter as they were.
        switch (interchangeTimes) {
            case -1:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
                // Returns the user to the query page. onCreate keeps running after this call until
                // its isFinishing() check.
                finish();//回到查询页重新查询
                break;
            case 0:
                group = new String[1];
                child = new String[1][];
                setTime0(intent, interchangeTimes);
                // A new adapter is created on each rebuild because group and child are fresh
                // arrays.
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 1:
                group = new String[2];
                child = new String[2][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 2:
                group = new String[3];
                child = new String[3][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 3:
                group = new String[4];
                child = new String[4][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 4:
                group = new String[5];
                child = new String[5][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                setTime4(intent, interchangeTimes);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 5:
                group = new String[6];
                child = new String[6][];
                setTime0(intent, interchangeTimes);
                setTime1(intent, interchangeTimes);
                setTime2(intent, interchangeTimes);
                setTime3(intent, interchangeTimes);
                setTime4(intent, interchangeTimes);
                setTime5(intent, interchangeTimes);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
        }
    }

    /**
     * 此函数为加载路线二的时候加载的view，加载的是中转数为2.3.4三种情况
     */
    private void showWhenXianLu(Intent intent) {
        // Reads route two from the doubled-letter extras (AA, BB, …), building three to five
        // segments. -2 and 0 only show a toast and, unlike route one, do not close the screen.
        // Values such as 1 or 5 match no case.
        switch (interchangeTimes2) {
            case -2:
            case 0:
                Toast.makeText(this, "未查询到，请重新查询", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                group = new String[3];
                child = new String[3][];
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 3:
                group = new String[4];
                child = new String[4][];
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                setTime33(intent, interchangeTimes2);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
            case 4:
                group = new String[5];
                child = new String[5][];
                setTime00(intent, interchangeTimes2);
                setTime11(intent, interchangeTimes2);
                setTime22(intent, interchangeTimes2);
                setTime33(intent, interchangeTimes2);
                setTime44(intent, interchangeTimes2);
                expandAdapter = new MyExpandAdapter(this, child, group);
                resultList.setAdapter(expandAdapter);
                break;
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为5时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime5(Intent intent, int s) {
        // Segment F of route one. ILineF is the line index for checkLine, and SlineF holds the
        // ordered station names. Its first entry is left out of allStations, which already ends
        // with the previous segment's marked last station.
        int iline = intent.getIntExtra("ILineF", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineF");
        // subList needs a non-null list with at least one element. A one-element list adds
        // nothing, so the marker step below would append another "Z" to the previous segment's
        // end.
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        // Marks this segment's end by replacing the last entry with the same name plus "Z"; defin
        // removes the marker only from the final entry.
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        // The header is built only when the line index is present; otherwise group[5] stays null.
        // Example: stations [P, Q, R] with index 3 give "P→R\n4号线(2站)".
        if ((iline != -1) && (slines != null)) {
            // checkLine's names already end in "号线", so every city uses them as they are.
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[5] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[5] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        // One child row per station, built whether or not the header was set.
        child[5] = new String[slines.size()];
        // Role tags: the first row is a transfer station. The last row is the terminus when s
        // equals this segment's index 5, meaning this is the final segment; otherwise it is
        // another transfer.
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[5][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 5) {
                child[5][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 5) {
                child[5][f] = slines.get(f) + "  (中转站)";
            } else {
                child[5][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为4时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime4(Intent intent, int s) {
        // Same steps as setTime5 for segment E of route one, filling group[4] and child[4]. The
        // last row is tagged as the terminus only when s is 4.
        int iline = intent.getIntExtra("ILineE", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineE");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[4] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[4] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[4] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[4][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 4) {
                child[4][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 4) {
                child[4][f] = slines.get(f) + "  (中转站)";
            } else {
                child[4][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为4时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime44(Intent intent, int s) {
        // Route-two counterpart of setTime4, reading ILineEE and SlineEE. showWhenXianLu calls it
        // only with s = 4, so its last row is always the terminus.
        int iline = intent.getIntExtra("ILineEE", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineEE");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[4] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[4] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[4] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[4][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 4) {
                child[4][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 4) {
                child[4][f] = slines.get(f) + "  (中转站)";
            } else {
                child[4][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为3时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime3(Intent intent, int s) {
        // Segment D of route one, filling index 3. The terminus tag applies for a route with
        // exactly 3 transfers; with 4 or 5 transfers its last station is tagged as a transfer.
        int iline = intent.getIntExtra("ILineD", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineD");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[3] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[3] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[3] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[3][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 3) {
                child[3][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 3) {
                child[3][f] = slines.get(f) + "  (中转站)";
            } else {
                child[3][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为3时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime33(Intent intent, int s) {
        // Route-two segment D from ILineDD and SlineDD. With interchangeTimes2 = 3 its last
        // station is the terminus; with 4 it is a transfer.
        int iline = intent.getIntExtra("ILineDD", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineDD");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[3] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[3] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[3] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[3][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 3) {
                child[3][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 3) {
                child[3][f] = slines.get(f) + "  (中转站)";
            } else {
                child[3][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为2时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime2(Intent intent, int s) {
        // Segment C of route one, filling index 2. It relies on segments A and B already having
        // appended their stations, since it only adds from its second station onward.
        int iline = intent.getIntExtra("ILineC", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineC");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[2] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[2] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[2] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[2][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 2) {
                child[2][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 2) {
                child[2][f] = slines.get(f) + "  (中转站)";
            } else {
                child[2][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为2时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime22(Intent intent, int s) {
        // Route-two segment C from ILineCC and SlineCC. It is the final segment when
        // interchangeTimes2 is 2, and a middle segment for 3 or 4.
        int iline = intent.getIntExtra("ILineCC", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineCC");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[2] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[2] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[2] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[2][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 2) {
                child[2][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 2) {
                child[2][f] = slines.get(f) + "  (中转站)";
            } else {
                child[2][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为1时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime1(Intent intent, int s) {
        // Segment B of route one. It assumes allStations already ends with segment A's marked last
        // station, which setTime0 guarantees when it runs first.
        int iline = intent.getIntExtra("ILineB", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineB");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[1] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[1] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[1] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[1][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 1) {
                child[1][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 1) {
                child[1][f] = slines.get(f) + "  (中转站)";
            } else {
                child[1][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为1时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime11(Intent intent, int s) {
        // Route-two segment B from ILineBB and SlineBB. showWhenXianLu calls it only with s ≥ 2,
        // so its last row is always tagged as a transfer.
        int iline = intent.getIntExtra("ILineBB", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineBB");
        List<String> q = slines.subList(1, slines.size());
        allStations.addAll(q);
        String last_f = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last_f);
        String line_f = "";
        if ((iline != -1) && (slines != null)) {
            Log.i("aaaaaaaaaaa", city + "    b");
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line_f = checkLine(iline);
                group[1] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            } else {
                line_f = checkLine(iline);
                group[1] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line_f + "(" + (slines.size() - 1) + "站)";
            }
        }
        child[1] = new String[slines.size()];
        for (int f = 0; f < slines.size(); f++) {
            if (f == 0) {
                child[1][f] = slines.get(f) + "  (中转站)";
            } else if (f == slines.size() - 1 && s == 1) {
                child[1][f] = slines.get(f) + "  (终点站)";
            } else if (f == slines.size() - 1 && s != 1) {
                child[1][f] = slines.get(f) + "  (中转站)";
            } else {
                child[1][f] = slines.get(f);
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为0时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime0(Intent intent, int s) {
        // Opens route one by adding every station of segment A, including the first, so
        // allStations.get(0) is the boarding station that defin shows.
        int iline = intent.getIntExtra("ILineA", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineA");
        allStations.addAll(slines);
        String last = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last);
        String line = "";
        // Unlike the later segments, child[0] is built only inside this check, so an absent ILineA
        // extra leaves both group[0] and child[0] null.
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line = checkLine(iline);
                group[0] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line + "(" + (slines.size() - 1) + "站)";
            } else {
                line = checkLine(iline);
                group[0] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line + "(" + (slines.size() - 1) + "站)";
            }
            child[0] = new String[slines.size()];
            for (int i = 0; i < slines.size(); i++) {
                if (i == 0) {
                    // The first row is the boarding station rather than a transfer. The last row
                    // is the terminus only for a route with zero transfers.
                    child[0][i] = slines.get(i) + "  (起始站)";
                } else if (i == slines.size() - 1 && s == 0) {
                    child[0][i] = slines.get(i) + "  (终点站)";
                } else if (i == slines.size() - 1 && s != 0) {
                    child[0][i] = slines.get(i) + "  (中转站)";
                } else {
                    child[0][i] = slines.get(i);
                }
            }
        }
    }

    /**
     * 调用此函数用来加载每条线路中的包含的站点，此方法为加载中转数为0时候的线路情况
     *
     * @param intent 传递参数用于获得线路，站点名称
     */
    private void setTime00(Intent intent, int s) {
        // Route-two counterpart of setTime0, reading ILineAA and SlineAA. It is called only with s
        // ≥ 2, so its last row is always tagged as a transfer.
        int iline = intent.getIntExtra("ILineAA", -1);//先获得换乘站前一站乘车线路与站名
        ArrayList<String> slines = intent.getStringArrayListExtra("SlineAA");
        allStations.addAll(slines);
        String last = allStations.get(allStations.size() - 1) + "Z";
        allStations.remove(allStations.size() - 1);
        allStations.add(last);
        String line = "";
        if ((iline != -1) && (slines != null)) {
            if (city == 0) {//checkLine 的线路名已带“号线”，两个分支都不再追加
                line = checkLine(iline);
                group[0] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line + "(" + (slines.size() - 1) + "站)";
            } else {
                line = checkLine(iline);
                group[0] = slines.get(0) + "→" + slines.get(slines.size() - 1) + "\n" + line + "(" + (slines.size() - 1) + "站)";
            }
            child[0] = new String[slines.size()];
            for (int i = 0; i < slines.size(); i++) {
                if (i == 0) {
                    child[0][i] = slines.get(i) + "  (起始站)";
                } else if (i == slines.size() - 1 && s == 0) {
                    child[0][i] = slines.get(i) + "  (终点站)";
                } else if (i == slines.size() - 1 && s != 0) {
                    child[0][i] = slines.get(i) + "  (中转站)";
                } else {
                    child[0][i] = slines.get(i);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        //如果开启了提醒但是没有弹框，现在就弹框，先回答了这个问题，才能干别的。
        if (isNotify && !isSet) {
            // Shows the dialog instead of leaving. jumpToNotify sets isSet, so the next back press
            // takes the else branch and leaves.
            jumpToNotify();
        } else {
            super.onBackPressed();
            isSet = false;
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the framework teardown runs.
        MyApp.activities.remove(this);
        super.onDestroy();
    }


    /**
     * 判断是哪条线
     */
    private String checkLine(int i) {
        String line = "";
        switch (i) {
            case 0: {
                line = "1号线";
                break;
            }
            case 1: {
                line = "2号线";
                break;
            }
            case 2: {
                line = "3号线";
                break;
            }
            case 3: {
                line = "4号线";
                break;
            }
            case 4: {
                line = "5号线";
                break;
            }
            case 5: {
                line = "7号线";
                break;
            }
            case 6: {
                line = "9号线";
                break;
            }
            case 7: {
                line = "11号线";
                break;
            }
        }
        return line;
    }


}
