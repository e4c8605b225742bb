/*
 * Runs one step of the arrival reminder per start command. It reads the trip and the current
 * index, then posts or replaces a single notification that opens NotifyAcitivity with the same
 * trip. It starts MyApp.mPlayer when the next stop is a transfer. A local broadcast on
 * "com.happytime.findsubway" pauses and rewinds the player; that receiver is registered from
 * onCreate until onDestroy.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;
import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.activity.NotifyAcitivity;

/**
 * 到站提醒：以 "stations"（一段的终点带 "Z"）和 "position"（乘客所在的站）启动，
 * 通知栏写明本站和下一站；下一站要换乘或是终点时响提示音，提醒页打开时发来的本地广播让它停下。
 */
public class MyService extends Service {
	/**
	 * Every notification uses this id, so each update replaces the previous one.
	 */
	public static final int NOTIFY_ID = 1;
	private static final String CHANNEL_ID = "notify";
	private LocalBroadcastManager manager;
	private BroadcastReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		manager = LocalBroadcastManager.getInstance(this);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// 乘客已经看过提醒页
				if (MyApp.mPlayer.isPlaying()) {
					MyApp.mPlayer.pause();
					MyApp.mPlayer.seekTo(0);
				}
			}
		};
		manager.registerReceiver(receiver, new IntentFilter("com.happytime.findsubway"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ArrayList<String> stations = intent.getStringArrayListExtra("stations");
		int position = intent.getIntExtra("position", 0);
		String now = name(stations.get(position));
		// At or past the last index, the final notice is shown and the service stops itself.
		if (position >= stations.size() - 1) {
			notify(stations, position, "已到达终点站：" + now, "本次提醒结束");
			stopSelf();
			return START_NOT_STICKY;
		}
		String next = stations.get(position + 1);
		// The end check comes first, so a last station marked "Z" reads as the end, not a
		// transfer. In ["A","BZ","C"], position 0 says to transfer and position 1 says the next
		// stop is the end.
		String tip = position + 1 == stations.size() - 1 ? "，下一站是终点站" : next.endsWith("Z") ? "，下一站请换乘" : "";
		notify(stations, position, "当前：" + now + "，下一站：" + name(next), "点击更新所在站" + tip);
		// The sound plays only before a "Z" station; an end station without "Z" gets text only.
		if (next.endsWith("Z")) {
			MyApp.mPlayer.start();
		}
		return START_NOT_STICKY;
	}

	private void notify(ArrayList<String> stations, int position, String title, String text) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent it = new Intent(this, NotifyAcitivity.class);
		it.putStringArrayListExtra("stations", stations);
		it.putExtra("po", position);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras, so tapping opens on the newest position.
		PendingIntent pi = PendingIntent.getActivity(this, 0, it,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel with an existing id again does not add a second channel, so this
			// can run for every notification.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "到站提醒", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(R.drawable.ic_notify).setContentTitle(title).setContentText(text)
				.setContentIntent(pi).setAutoCancel(true);
		nm.notify(NOTIFY_ID, builder.build());
	}

	private static String name(String station) {
		return station.endsWith("Z") ? station.substring(0, station.length() - 1) : station;
	}

	@Override
	public void onDestroy() {
		manager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
