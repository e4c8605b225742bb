/*
 * Tests route search in FindwayManager and the screens around it. search(from, to) returns a list
 * of routes; each route is a list of Segment values holding a line index and the stations ridden
 * on that line. The first test pins the ranking, with fewest transfers first and a second route
 * kept as an alternative. The UI tests cover the empty-field toast on MainActivity, and the toast
 * and finish when ShowResultLineActivity gets no route. They also cover a full query from picking
 * stations to the result screen's two route tabs.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.StationEditselectActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.FindwayManager;
import shenzhen.subwan.find.ditie.com.shenzhenditie.manager.FindwayManager.Segment;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {

    /**
     * Reduces a route to its line indexes in riding order; for example, a route with one transfer
     * becomes [0, 3].
     */
    private static List<Integer> lines(List<Segment> route) {
        Integer[] lines = new Integer[route.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = route.get(i).line;
        }
        return Arrays.asList(lines);
    }

    @Test
    public void searchFindsFewestTransfersThenRouteTwo() {
        // Loads FindwayManager's data with argument 2 before any search in this test.
        FindwayManager.InitData(2);
        List<List<Segment>> direct = FindwayManager.search("罗湖", "老街");
        assertEquals(1, direct.size());
        assertEquals(Arrays.asList(0), lines(direct.get(0)));
        assertEquals(Arrays.asList("罗湖", "国贸", "老街"), direct.get(0).get(0).stations);

        // One transfer beats the shorter two-transfer route, which is offered as route two.
        List<List<Segment>> routes = FindwayManager.search("罗湖", "深圳北站");
        assertEquals(2, routes.size());
        assertEquals(Arrays.asList(0, 3), lines(routes.get(0)));
        assertEquals(Arrays.asList("会展中心", "市民中心", "少年宫", "莲花北", "上梅林", "民乐", "白石龙", "深圳北站"),
                routes.get(0).get(1).stations);
        assertEquals(Arrays.asList(0, 2, 3), lines(routes.get(1)));
        assertEquals(Arrays.asList("老街", "红岭", "通新岭", "华新", "莲花村", "少年宫"), routes.get(1).get(1).stations);

        // An unknown station and a trip to the same station both return an empty list rather than
        // throwing.
        assertTrue(FindwayManager.search("罗湖", "不存在").isEmpty());
        assertTrue(FindwayManager.search("罗湖", "罗湖").isEmpty());
    }

    @Test
    public void queryWithEmptyFieldShowsToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With neither field chosen, the query only shows a toast, so no activity is started.
        main.findViewById(R.id.bt_query_find).performClick();
        assertEquals("请选择起点站和终点站", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resultWithoutARouteClosesWithToast() {
        // Built with no extras, the result screen has no route to show, so it shows a toast and
        // finishes itself.
        ShowResultLineActivity show = Robolectric.buildActivity(ShowResultLineActivity.class).setup().get();
        assertEquals("未查询到，请重新查询", ShadowToast.getTextOfLatestToast());
        assertTrue(show.isFinishing());
    }

    /**
     * Taps a station field and checks that it opens the picker. It then returns the chosen name
     * under the Station extra with result code 0, the value of RESULT_CANCELED. The query below
     * succeeds anyway, so MainActivity still takes the name.
     */
    private static void pick(MainActivity main, int field, String station) {
        main.findViewById(field).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(StationEditselectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(main).receiveResult(picker, 0, new Intent().putExtra("Station", station));
    }

    @Test
    public void queryShowsBothRoutesThenTheInterstitial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pick(main, R.id.tv_start_find, "罗湖");
        pick(main, R.id.tv_end_find, "深圳北站");
        main.findViewById(R.id.bt_query_find).performClick();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowResultLineActivity.class.getName(), result.getComponent().getClassName());
        // times 1 matches route one's single transfer, and count 2 matches the two routes. ILineB
        // 3 and ILineBB 2 match the second line of route one and of route two.
        assertEquals(1, result.getIntExtra("times", -1));
        assertEquals(2, result.getIntExtra("count", -1));
        assertEquals(2, result.getIntExtra("city", -1));
        assertEquals(3, result.getIntExtra("ILineB", -1));
        assertEquals(2, result.getIntExtra("ILineBB", -1));

        // Pausing MainActivity mirrors leaving it for the result screen; the resume at the end
        // reverses this.
        controller.pause();
        ShowResultLineActivity show = Robolectric.buildActivity(ShowResultLineActivity.class, result).setup().get();
        TextView summary = show.findViewById(R.id.tv_allresult_resultline);
        assertTrue(summary.getText().toString().contains("罗湖→深圳北站。\n   需换乘1次，共经过14站"));
        ExpandableListView list = show.findViewById(R.id.lv_showresultline_showresultline);
        assertEquals("罗湖→会展中心\n1号线(7站)", list.getExpandableListAdapter().getGroup(0));

        // Picking the second route rebuilds the adapter with one group per segment, which gives
        // three groups here.
        show.findViewById(R.id.rb_xianlu_result).performClick();
        assertTrue(summary.getText().toString().contains("需换乘2次，共经过12站"));
        ExpandableListAdapter two = list.getExpandableListAdapter();
        assertEquals(3, two.getGroupCount());
        // Child 5 is the sixth and last station of its segment. It is the transfer point in group
        // 1 and the destination in group 2, and each gets its own suffix.
        assertEquals("少年宫  (中转站)", two.getChild(1, 5));
        assertEquals("深圳北站  (终点站)", two.getChild(2, 5));

        // Back on MainActivity after a result, the interstitial is asked for; the stand-in has none.
        assertTrue(MainActivity.mShouldShowInterAd);
        // resume() runs MainActivity's resume path with mShouldShowInterAd true, and idle() runs
        // whatever that posts. The test only needs this to finish without throwing.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
