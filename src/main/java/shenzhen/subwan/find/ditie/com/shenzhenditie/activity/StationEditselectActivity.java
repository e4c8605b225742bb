/*
 * Station search screen: the user types into a custom SearchView, gets up to hintSize suggestions
 * drawn from a flat list of station names, and a submitted search returns the typed text to the
 * caller. initData must run before initView, because it creates the hint and autocomplete adapters
 * that initView hands to the SearchView. SearchView reports typing through onRefreshAutoComplete
 * and submission through onSearch, and both filter dbData by substring.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.adapter.SearchAdapter;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.SubwayStations;
import shenzhen.subwan.find.ditie.com.shenzhenditie.view.SearchView;

public class StationEditselectActivity extends Activity implements SearchView.SearchViewListener {

    /**
     * hintSize is static, so setHintSize changes the suggestion limit for every instance, later
     * ones included.
     */
    private static int DEFAULT_HINT_SIZE = 10;
    private static int hintSize = DEFAULT_HINT_SIZE;
    private SearchView searchView;
    private ArrayAdapter<String> hintAdapter;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchAdapter resultAdapter;
    private ListView lvResults;
    private List<String> autoCompleteData;
    private List<String> dbData;
    private List<String> hintData;
    private List<String> resultData;
    public static void setHintSize(int hint) {
        StationEditselectActivity.hintSize = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.activities.add(this);
        setContentView(R.layout.activity_station_edit_selected);
        initData();
        initView();
    }
    private void initData() {
        getDbData();
        getHintData();
        // Null is passed only here: the list does not exist yet, so this first call just creates
        // it empty and never reads the text.
        getAutoCompleteData(null);
    }
    private void initView() {
        lvResults = (ListView) findViewById(R.id.main_lv_search_results);
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setTipsHintAdapter(hintAdapter);
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        lvResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                Toast.makeText(StationEditselectActivity.this, "" + position,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onRefreshAutoComplete(String text) {
        getAutoCompleteData(text);
    }
    @Override
    public void onSearch(String text) {
        getResultData(text);
        lvResults.setVisibility(View.VISIBLE);
        // The adapter is attached on the first search and only notified after that.
        if (lvResults.getAdapter() == null) {
            lvResults.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
        Intent it = new Intent();
        it.putExtra("Station", text);
        // Result code 0 with the "Station" extra is what the caller receives; MyApp.fragmentPage is
        // reset to 0 before finishing.
        setResult(0, it);
        MyApp.fragmentPage = 0;
        finish();
    }

    /**
     * Flattens SubwayStations.zhandianGZ row by row in index order; a name listed in several rows
     * is added once per row, so it can appear more than once in the results.
     */
    public void getDbData() {
        dbData = new ArrayList<>();
        for (int i = 0; i < SubwayStations.zhandianGZ.length; i++) {
            for (int j = 0; j < SubwayStations.zhandianGZ[i].length; j++) {
                dbData.add(SubwayStations.zhandianGZ[i][j]);
            }
        }
    }

    private void getHintData() {
        hintData = new ArrayList<>();
        hintData.add("罗湖");
        hintData.add("华强北");
        hintData.add("横岗");
        hintData.add("深圳北站");
        hintData.add("机场北");
        hintData.add("少年宫");
        // Adapter over a fixed list of six names, handed to the SearchView as tips.
        hintAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, hintData);
    }
    /**
     * After the first call, text must be non-null. This keeps the first hintSize entries of dbData
     * that contain the trimmed text: with hintSize 10 and 25 matches, the first 10 in dbData order
     * are kept, and blank text matches every name. The ArrayAdapter wraps this same list, so the
     * list is cleared and refilled in place and then notified rather than replaced.
     */
    private void getAutoCompleteData(String text) {
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<>(hintSize);
        } else {
            autoCompleteData.clear();
            int length = 0;
            for (int i = 0; i < dbData.size() && length < hintSize; i++) {
                if (dbData.get(i).contains(text.trim())) {
                    autoCompleteData.add(dbData.get(i));
                    length++;
                }
            }
        }
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, autoCompleteData);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Uses the same substring filter as the autocomplete but with no limit, so blank text returns
     * all of dbData.
     */
    private void getResultData(String text) {
        if (resultData == null) {
            resultData = new ArrayList<>();
        } else {
            resultData.clear();
        }
        for (int i = 0; i < dbData.size(); i++) {
            if (dbData.get(i).contains(text.trim())) {
                resultData.add(dbData.get(i));
            }
        }
        if (resultAdapter == null) {
            resultAdapter = new SearchAdapter(this, resultData,
                    R.layout.item_bean_list);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.activities.remove(this);
    }
}
