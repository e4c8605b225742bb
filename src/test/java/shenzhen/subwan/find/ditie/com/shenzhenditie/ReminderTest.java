/*
 * Covers the arrival reminder across three steps: the result screen opens NotifyAcitivity's
 * station list, a tapped station starts MyService, and the service updates its notification and
 * tone as its position in STATIONS moves. Before every test, the setup registers the tone's media
 * info with Robolectric and puts a new player in MyApp.mPlayer. The service and the list screen
 * both use that player, so the last test checks whether it is playing after each command and after
 * the list screen opens.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.NotifyAcitivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.shenzhenditie.service.MyService;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Two names end in Z. The tests expect the Z dropped from notification titles, index 2 marked
     * as a transfer in the list, and index 4, the last, marked as the terminus.
     */
    private static final ArrayList<String> STATIONS = new ArrayList<>(Arrays.asList("罗湖", "国贸", "老街Z", "红岭", "通新岭Z"));

    /**
     * Builds a service intent for standing at the given index of STATIONS, carrying the whole list
     * with it.
     */
    private static Intent at(int position) {
        return new Intent(RuntimeEnvironment.getApplication(), MyService.class)
                .putStringArrayListExtra("stations", STATIONS).putExtra("position", position);
    }

    private static String notificationTitle() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every check reads the notification under the single id MyService.NOTIFY_ID. The service
        // is therefore expected to replace that one notification as the position advances, not
        // post new ones.
        return shadowOf(nm).getNotification(MyService.NOTIFY_ID).extras.getString(Notification.EXTRA_TITLE);
    }

    @Before
    public void describeTheTone() {
        // Robolectric decodes no media: told what the tone is, it prepares MyApp's player as a device does.
        Context app = RuntimeEnvironment.getApplication();
        // The info is keyed by the android.resource URI of R.raw.notify so the create call below
        // finds it. MediaInfo(300, 0) declares a 300 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.notify),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // A new player is assigned before each test, so no test inherits a player that another
        // test left playing.
        MyApp.mPlayer = MediaPlayer.create(app, R.raw.notify);
    }

    @Test
    public void resultScreenOpensTheStationList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowResultLineActivity.class)
                .putExtra("times", 0).putExtra("count", 1).putExtra("city", 2).putExtra("ILineA", 0)
                .putStringArrayListExtra("SlineA", new ArrayList<>(Arrays.asList("罗湖", "国贸", "老街")));
        ShowResultLineActivity show = Robolectric.buildActivity(ShowResultLineActivity.class, intent).setup().get();
        TextView notify = show.findViewById(R.id.tv_notify_resultline);
        assertEquals("开通提醒", notify.getText().toString());
        // Tapping turns the reminder on, so the label changes to the cancel wording. It also opens
        // a dialog whose continue button starts the station list.
        notify.performClick();
        assertEquals("取消提醒", notify.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_continue_alerdialoog).performClick();
        Intent list = shadowOf(show).getNextStartedActivity();
        assertEquals(NotifyAcitivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("罗湖", "国贸", "老街Z"), list.getStringArrayListExtra("stations"));
    }

    @Test
    public void tapOnAStationStartsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyAcitivity.class)
                .putStringArrayListExtra("stations", STATIONS);
        NotifyAcitivity notify = Robolectric.buildActivity(NotifyAcitivity.class, intent).setup().get();
        ListView lv = notify.findViewById(R.id.lv_stations_notify);
        // populateItems creates the row views, so getChildAt can read each row's mark label.
        shadowOf(lv).populateItems();
        assertEquals("换乘", ((TextView) lv.getChildAt(2).findViewById(R.id.tv_mark_station)).getText().toString());
        assertEquals("终点", ((TextView) lv.getChildAt(4).findViewById(R.id.tv_mark_station)).getText().toString());
        // Tapping index 1 should start MyService with the full list and that position, and should
        // finish the list screen.
        shadowOf(lv).performItemClick(1);
        Intent started = shadowOf(notify).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        assertEquals(STATIONS, started.getStringArrayListExtra("stations"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertTrue(notify.isFinishing());
    }

    @Test
    public void serviceRingsBeforeATransferUntilTheListIsOpened() {
        // At index 0 the next station, 国贸, has no Z. The title names both stations and the tone
        // stays silent. The second startCommand argument is the start id, which goes up with each
        // later command.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, at(0)).create().startCommand(0, 1);
        assertEquals("当前：罗湖，下一站：国贸", notificationTitle());
        assertFalse(MyApp.mPlayer.isPlaying());

        // withIntent sends a new intent to the same service instance. At index 1 the next station
        // is 老街Z, so the title shows it without the Z and the tone starts.
        service.withIntent(at(1)).startCommand(0, 2);
        assertEquals("当前：国贸，下一站：老街", notificationTitle());
        assertTrue(MyApp.mPlayer.isPlaying());

        // Opening the list screen while the tone plays is expected to stop it. The idle runs any
        // work that opening posted to the main thread.
        Robolectric.buildActivity(NotifyAcitivity.class, at(1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApp.mPlayer.isPlaying());

        // At index 4, the last, the title reports arrival at the terminus and the service stops
        // itself.
        service.withIntent(at(4)).startCommand(0, 3);
        assertEquals("已到达终点站：通新岭", notificationTitle());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
