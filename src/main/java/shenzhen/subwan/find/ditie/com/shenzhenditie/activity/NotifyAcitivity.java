/*
 * Shows a list of stations passed in by the starting Intent and lets the user pick one, handing
 * the choice to MyService. onCreate reads the "stations" list and the "po" index, builds a
 * StationsAdapter around that index, fills it, and sends a local broadcast with action
 * "com.happytime.findsubway". Tapping a row moves the adapter's index to that row, starts
 * MyService with the same list and the tapped position, then closes the screen. doClick sends the
 * same broadcast and closes without starting the service.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.StationsAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.service.MyService;

public class NotifyAcitivity extends Activity {
    private ArrayList<String> stations;
    private int po;
    private StationsAdapter ada;
    private ListView lv;
    private LocalBroadcastManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in MyApp.activities here and removed in onDestroy, so the list only holds live
        // instances.
        MyApp.activities.add(this);
        setContentView(R.layout.activity_notify);
        manager = LocalBroadcastManager.getInstance(this);
        Intent it1 = getIntent();
        stations = it1.getStringArrayListExtra("stations");
        // "po" falls back to 0 when the Intent has no such extra, so the adapter then starts from
        // the first row.
        po = it1.getIntExtra("po", 0);
        lv = (ListView) findViewById(R.id.lv_stations_notify);
        Log.i("size", "" + po);
        ada = new StationsAdapter(this, po);
        lv.setAdapter(ada);
        ada.addAll(stations, true);
        // The broadcast goes through LocalBroadcastManager, so only receivers registered with it
        // in this process receive it.
        sendBra();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ada.setPo(position);
                Intent it2 = new Intent();
                it2.putStringArrayListExtra("stations", stations);
                it2.putExtra("position", position);
                Log.i("zhiix", "" + position);
                // The service gets the whole list plus the tapped index under the key "position",
                // not "po".
                it2.setClass(NotifyAcitivity.this, MyService.class);
                startService(it2);
                NotifyAcitivity.this.finish();
            }
        });
    }
    protected void sendBra()
    {
        Intent it=new Intent();
        it.setAction("com.happytime.findsubway");
        manager.sendBroadcast(it);
    }
    public void doClick(View v) {
        sendBra();
        finish();
    }

    @Override
    protected void onDestroy() {
        MyApp.activities.remove(this);
        super.onDestroy();
    }
}
