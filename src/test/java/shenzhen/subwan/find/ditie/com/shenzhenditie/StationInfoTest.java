/*
 * Checks station details read through DbManager and shown by StationInfoActivity. queryBJInfo
 * takes the station name followed by L and a line index, and returns a record with the two
 * directions and the bus info. It returns null when the station has no record for that line, and a
 * key containing quotes also matches nothing.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.StationInfoActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.BjStationInfo;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.DbManager;

@RunWith(RobolectricTestRunner.class)
public class StationInfoTest {

    @Test
    public void queryFindsEachLineOfAStation() {
        // Queries run only between openDatabase and closeDatabase, which is the order the manager
        // is used in here.
        DbManager manager = new DbManager(RuntimeEnvironment.getApplication());
        manager.openDatabase();
        BjStationInfo line1 = manager.queryBJInfo("车公庙L0");
        assertEquals("往机场东", line1.getFangxiang1());
        assertEquals("往罗湖", line1.getFangxiang2());
        // A null bus field is a valid value inside a found record, which is different from a
        // missing record.
        assertNull(line1.getBusInfo());
        BjStationInfo line7 = manager.queryBJInfo("车公庙L5");
        assertEquals("往太安", line7.getFangxiang1());
        assertEquals("往西丽湖", line7.getFangxiang2());
        // 车公庙 has records for L0 and L5 but not for L1, so that key returns null.
        assertNull(manager.queryBJInfo("车公庙L1"));
        assertNull(manager.queryBJInfo("' OR '1'='1"));
        manager.closeDatabase();
    }

    @Test
    public void screenShowsTheStation() {
        // The screen looks up 罗湖 using only these two extras. It fills the direction, first and
        // last train times and bus info, and each time view includes its label prefix in the text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationInfoActivity.class)
                .putExtra("name", "罗湖").putExtra("city", 2);
        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class, intent).setup().get();
        assertEquals("罗湖", ((TextView) info.findViewById(R.id.tv_titleall_station)).getText().toString());
        assertEquals("往机场东", ((TextView) info.findViewById(R.id.tv_fangxiang1_station)).getText().toString());
        assertEquals("首班车：06:30", ((TextView) info.findViewById(R.id.tv_firsttime1_station)).getText().toString());
        assertEquals("末班车：23:00", ((TextView) info.findViewById(R.id.tv_lasttime2_station)).getText().toString());
        assertEquals("罗湖口岸、深圳火车站", ((TextView) info.findViewById(R.id.tv_bus_station)).getText().toString());
    }
}
