/*
 * Sets up process-wide state at app start: a static Application context, a notification sound
 * player and an activity list, then the ad SDK, crash reporting and the image loader. The public
 * static fields hold post paging counters, the fragment's news list, location and search text,
 * shared across the process.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.data.News;

public class MyApp extends Application {
    //帖子页的fragment的页
    public static int fragmentPage = 0;
    public static int topPostcount = 0;
    //帖子的总数
    public static int totalPostCount = 0;
    // 正在显示的帖子页数
    public static int currentPostPage = 1;

    //在fragment中展示的帖子列表
    public static List<News> myNewsPostListInFragment;
    //已打开的Activity列表
    public static List<Activity> activities;
    //当前位置
    public static String address = null;
    public static String searchInfo;
    //发出提醒声音
    public static MediaPlayer mPlayer;
    /**
     * Null until onCreate runs; it holds the Application, so it lives as long as the process.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because each later step in onCreate passes it in.
        context = this;
        // MediaPlayer.create returns null if the sound cannot be prepared, so mPlayer may be null.
        mPlayer = MediaPlayer.create(context, R.raw.notify);
        // Non-null only after onCreate, so it cannot be used from static initialisers.
        activities = new ArrayList<>();
        // 广告 SDK 初始化
        GDTADManager.getInstance().initWith(context,"YOUR_GDT_APP_ID");
        // Bugly 崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // A failing image loader setup is only logged, so startup still finishes.
        try {
            // Universal Image Loader 配置
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
