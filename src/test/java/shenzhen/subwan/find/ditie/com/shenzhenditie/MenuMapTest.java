/*
 * Drives the menu, route result, about, agreement and map screens under Robolectric. The first
 * test taps the notification switch and checks that its image flips and that a newly built menu
 * shows the same state. It then checks that a result screen with the reminder on asks with a
 * dialog before leaving. The second test follows the about row and the two agreement rows to their
 * screens. The third test checks the map's starting zoom.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.AboutActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MapActivityNew;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.MyMenuAcitvity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.XieyiActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuMapTest {

    /**
     * Reads back the drawable resource id the switch image was created from, so the test compares
     * resource ids rather than bitmaps.
     */
    private static int switchPicture(MyMenuAcitvity menu) {
        return shadowOf(((ImageView) menu.findViewById(R.id.iv_notify_menu)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notificationSwitchPersistsAndResultScreenAsksBeforeLeaving() {
        MyMenuAcitvity menu = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        assertEquals(R.drawable.ic_switch_off, switchPicture(menu));
        menu.findViewById(R.id.iv_notify_menu).performClick();
        assertEquals(R.drawable.ic_switch_on, switchPicture(menu));
        // A second activity instance shows the switched-on image too, so the switch state is
        // stored outside the activity object.
        assertEquals(R.drawable.ic_switch_on, switchPicture(Robolectric.buildActivity(MyMenuAcitvity.class).setup().get()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowResultLineActivity.class)
                .putExtra("times", 0).putExtra("count", 1).putExtra("ILineA", 0)
                .putStringArrayListExtra("SlineA", new ArrayList<>(Arrays.asList("罗湖", "国贸")));
        ShowResultLineActivity show = Robolectric.buildActivity(ShowResultLineActivity.class, intent).setup().get();
        assertEquals("取消提醒", ((TextView) show.findViewById(R.id.tv_notify_resultline)).getText().toString());
        // Back is expected to be intercepted here: the activity stays open and a confirmation
        // dialog is shown instead.
        show.onBackPressed();
        assertFalse(show.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutAndAgreementRowsOpenTheirScreens() {
        MyMenuAcitvity menu = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        menu.findViewById(R.id.tv_about_menu).performClick();
        Intent about = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        ActivityController<AboutActivity> aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup();
        aboutScreen.get().onBackPressed();
        // The list is checked only after destroy, because finishing alone does not run the destroy
        // callbacks.
        aboutScreen.pause().stop().destroy();
        assertFalse(MyApp.activities.contains(aboutScreen.get()));
        // titles[i] goes with rows[i]. Both rows open XieyiActivity, and only the title text tells
        // the two screens apart.
        String[] titles = {"《用户服务协议》", "《隐私政策》"};
        int[] rows = {R.id.ll_yonghuxueyi, R.id.ll_yinsi};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
            assertEquals(titles[i], ((TextView) xieyi.findViewById(R.id.tv_title_xieyi)).getText().toString());
        }
    }

    @Test
    public void mapOpensAtTwiceItsFittedSize() {
        MapActivityNew map = Robolectric.buildActivity(MapActivityNew.class).setup().get();
        // Idling the main looper runs posted layout work, so the scale is read after the starting
        // zoom has been applied. 2.0 is expected, within 0.01.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.0f, ((PhotoView) map.findViewById(R.id.iv_map_map)).getScale(), 0.01f);
    }
}
