/*
 * Splash screen that first asks a new user to accept the service terms and privacy policy, then
 * fetches and shows a splash ad and finally opens MainActivity. onCreate checks the IS_FIRST_IN
 * preference: on first launch a dialog is shown and only acceptance leads on to the ad, otherwise
 * the ad is fetched at once. On API 23 and above READ_PHONE_STATE is checked or requested first,
 * and the ad is fetched however that request ends. The ad listener callbacks drive the exit:
 * dismissal goes through next(), a failed load waits out a minimum splash time, and the skip view
 * leaves at once. canJump, toggled by onPause and onResume, keeps the jump to MainActivity from
 * firing while the screen is in the background.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.CustomLandingPageListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.utile.Preferences;

@SuppressWarnings("unused")
public class SplashActivity extends Activity implements SplashADListener {
    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    /**
     * True while the activity is resumed, or after a dismissal arrived while it was paused; next()
     * only leaves the screen when it is true.
     */
    public boolean canJump = false;
    private static final String SKIP_TEXT = "点击跳过 %d";
    private boolean needJumpToMain = true;
    boolean needFinish = false;
    /**
     * Minimum time in milliseconds the screen stays up when no ad loads; onNoAD waits out whatever
     * part of it is left.
     */
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed jump in onNoAD runs on the UI thread; onDestroy
     * clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        skipView = (TextView) findViewById(R.id.skip_view);
        container = (ViewGroup) this.findViewById(R.id.splash_container);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMain();
                finish();
            }
        });

        // The default is true, so a missing preference counts as a first launch.
        if (Preferences.getBoolean(Constants.IS_FIRST_IN, true)){
            createYonghuxieyi();
        }else {
            getAd();
        }
    }

    /**
     * Builds the terms dialog: two clickable spans open XieyiActivity with 0 or 1, declining
     * finishes the activity, and accepting stores IS_FIRST_IN as false before fetching the ad, so
     * the dialog keeps appearing on each launch until it is accepted once.
     */
    private void createYonghuxieyi() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yonghu, null);
        TextView desText = contentView.findViewById(R.id.desIv);
        SpannableString agreementText = new SpannableString("    欢迎使用深圳地铁查询App！本软件非常注意保护您的隐私和个人信息。您在使用本软件前，请认真阅读《用户服务协议》及《隐私政策》的全部条款，您同意并接受全部条款后再接受我们的服务。");
        ClickableSpan clickableSpan = new ClickableSpan() {   //这里的ClickableSpan是继承CharacterStyle的
            @Override
            public void onClick(@NonNull View widget) {
                XieyiActivity.jumpToAboutActivity(SplashActivity.this,0);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {   //这里的ClickableSpan是继承CharacterStyle的
            @Override
            public void onClick(@NonNull View widget) {
                XieyiActivity.jumpToAboutActivity(SplashActivity.this,1);
            }
        };
        // The span bounds are fixed character offsets into the text above; if that text is edited
        // they must be recomputed, or the clickable parts will cover other characters.
        agreementText.setSpan(clickableSpan,51,59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //第一个参数为点击事件，第二个参数为起始位置，第三个参数为终止位置
        agreementText.setSpan(clickableSpan2,60,66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //第一个参数为点击事件，第二个参数为起始位置，第三个参数为终止位置
        desText.setText(agreementText);
        View notView = contentView.findViewById(R.id.notView);
        View okView = contentView.findViewById(R.id.okView);
        // Without LinkMovementMethod the ClickableSpans would not receive clicks.
        desText.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(contentView);
        // Not cancelable, so Back or a touch outside cannot close it; only the two buttons leave
        // it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        notView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                SplashActivity.this.finish();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preferences.setBoolean(Constants.IS_FIRST_IN,false);
                if (dialog!=null){
                    dialog.dismiss();
                }
                getAd();
            }
        });
    }

    private void getAd() {
        // Runtime permissions exist only from API 23, so older versions fetch directly.
        if (Build.VERSION.SDK_INT >= 23 ) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, container, skipView, Constants.APPID, getPosId(),this, 0);
        }
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (lackedPermission.size() == 0) {
            // 权限都已通过，直接拉取广告
            fetchSplashAD(this, container, skipView, Constants.APPID, getPosId(),this, 0);

        } else {
            // 申请权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the value onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false at the first denied result; an empty array contains no denial and yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container, skipView, Constants.APPID, getPosId(),this, 0);
        } else {
            // 未授权时同样拉取广告
            fetchSplashAD(this, container, skipView, Constants.APPID, getPosId(),this, 0);
        }

    }


    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener listener, int fetchDelay) {
        // Recorded before the fetch so the elapsed time computed in onNoAD covers the whole load
        // attempt.
        fetchSplashADTime = System.currentTimeMillis();
        // The activity itself is passed as the listener, so all the ad callbacks below come back
        // to this class.
        splashAD = new SplashAD(activity, skipContainer, posId, listener , 3000,null);
        splashAD.fetchAndShowIn(adContainer);
        // 不使用自定义落地页
        GlobalSetting.setCustomLandingPageListener(new CustomLandingPageListener() {
            @Override
            public boolean jumpToCustomLandingPage(final Context context, final String url, final String appInfo) {
                return false;
            }
        });
    }

    /**
     * 拉取开屏广告成功的回调
     */
    @Override
    public void onADLoaded(long l) {

    }

    /**
     * 开屏广告成功展现时调用
     */
    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * 广告被点击的事件
     */
    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked " + "clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    /**
     * 广告倒计时
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if(skipView != null){
            // Rounds to the nearest second: 2600 ms gives 2.6 and shows 3, while 2400 ms shows 2.
            skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    /**
     * 广告关闭事件
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal does not leave directly; next() decides based on whether the activity is in
        // the foreground.
        next();
    }

    /**
     * 广告拉取失败
     */
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                "AD_DEMO",
                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                        error.getErrorMsg()));
        // 无广告时页面跳转延迟一定时间，防止视觉上类似于“闪退”的情况
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: a failure after 500 ms waits another 1500 ms so the screen stays up 2000 ms in
        // total; a failure after 2500 ms jumps at once.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//根据加载广告的耗时，计算需要延时的时间

        // A task still pending when the activity is destroyed never runs, because onDestroy
        // removes it.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (needJumpToMain) {
                    jumpToMain();
                }
                SplashActivity.this.finish();
            }
        }, shouldDelayMills);
    }

    /**
     * 跳转到主页面
     */
    private void jumpToMain(){
        startActivity(new Intent(this,MainActivity.class));
    }

    /**
     * Called on dismissal and from onResume. When canJump is true it opens MainActivity (if
     * needJumpToMain) and finishes; otherwise it only sets canJump. Trace: onPause sets false, a
     * dismissal in the background sets true, then onResume sees true and calls next() again, which
     * now leaves.
     */
    private void next() {
        if (canJump) {
            if (needJumpToMain) {
                jumpToMain();
            }
            this.finish();
        } else {
            canJump = true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a dismissal arriving while paused only arms next() instead of launching
        // MainActivity from the background.
        canJump = false;
    }
    @Override
    protected void onResume() {
        super.onResume();

        // True here only if next() ran while the activity was paused, so the deferred jump happens
        // now.
        if (canJump) {
            next();
        }
        // Set after the check so a later dismissal in the foreground leaves immediately.
        canJump = true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so they cannot close the splash early; the activity finishes
        // here only when needFinish is true.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (needFinish) {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Supplies the position id passed to each fetchSplashAD call.
     */
    private String getPosId() {
        return "YOUR_POS_ID";
    }

}
