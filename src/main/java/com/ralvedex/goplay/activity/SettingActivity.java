/*
 * Runs the settings screen: it shows the installed version and the size of Glide's photo cache,
 * clears that cache, opens the about and feedback screens, logs the user out and checks for
 * updates. The two helpers send the network requests. Their replies come back through
 * taskSuccessEntity, which picks a branch by request URL: push-setting query, push-setting update
 * or version check. Each time the screen resumes, the login state decides whether the server push
 * setting is queried or the toggle is forced off. The version name and code read in initViews are
 * used again when a version reply arrives.
 */
package com.ralvedex.goplay.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.activity.helper.CheckUpdateHelper;
import com.ralvedex.goplay.activity.helper.MySettingHelper;
import com.ralvedex.goplay.bean.VerdataBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;
import com.ralvedex.goplay.bean.response.MySettingResponseEntity;
import com.ralvedex.goplay.bean.response.UpdateResponseEntity;
import com.ralvedex.goplay.common.LoginManager;
import com.ralvedex.goplay.customer.togglebutton.ToggleButton;
import com.ralvedex.goplay.dialog.niftymodaldialogeffects.NiftyDialogBuilder;
import com.ralvedex.goplay.network.DownloadManager;
import com.ralvedex.goplay.utils2.PermissionSettings;
import com.ralvedex.goplay.utils2.StorageUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class SettingActivity extends BaseActivity {
    private Button logoutButton;
    private TextView feedbackText;
    private TextView aboutUsText;
    //推送开关
    private ToggleButton pushToggle;
    private TextView versionText;
    /**
     * Shows the formatted size of the Glide photo cache directory; it is set in initViews and
     * overwritten when the cache is cleared.
     */
    TextView storageText;//占用存储空间
    private RelativeLayout clearStorageLayout;
    private RelativeLayout checkUpdateLayout;

    MySettingHelper settingHelper;
    CheckUpdateHelper updateHelper;
    /**
     * Starts as true and is reset in onResume from App.isLogined().
     */
    boolean isLoggedOut = true;//未登录
    private String versionName;//版本名称
    /**
     * Installed version code, compared with the server's code in the version-check reply; it stays
     * 0 if the package lookup in initViews throws.
     */
    private int versionCode;//版本号
    /**
     * Created on the first version reply that reports a newer build, then reused for later checks.
     */
    NiftyDialogBuilder updateDialog;//弹出的升级对话框

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void findViews() {
        logoutButton = (Button) findViewById(R.id.btn_logout);
        feedbackText = (TextView) findViewById(R.id.tv_feedback);
        aboutUsText = (TextView) findViewById(R.id.tv_about_us);
        pushToggle = (ToggleButton) findViewById(R.id.tb_push);
        versionText = (TextView) findViewById(R.id.tv_version);
        storageText = (TextView) findViewById(R.id.tv_takeup_storage);
        clearStorageLayout = (RelativeLayout) findViewById(R.id.rl_clear_storage);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_update);
    }

    @Override
    protected void initData() {
        settingHelper = new MySettingHelper(activity, this);
        // Both helpers get the activity and this screen, whose taskSuccessEntity receives their
        // results.
        updateHelper = new CheckUpdateHelper(activity, this);
    }

    @Override
    protected void initViews() {
        tv_title.setText("设置");
        // Set to empty first so the label reads "V" alone if the package lookup fails.
        versionName = "";
        try {
            versionName = PermissionSettings.getPackageInfo(activity).versionName;
            versionCode = PermissionSettings.getPackageInfo(activity).versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        versionText.setText("V" + versionName);
        // Glide.get initializes the Glide singleton before its photo cache directory is measured
        // below.
        com.bumptech.glide.Glide.get(activity);
        //存储的大小的字符串
        storageText.setText(StorageUtils.formatSize(StorageUtils.getDirectorySize(com.bumptech.glide.Glide.getPhotoCacheDir(context))));
        if (App.isLogined()) {
            // The logout button is only made visible here; no branch in this screen hides it
            // again.
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void retry(String taskUrl, Object param) {
    }

    @Override
    protected void setListeners() {
        logoutButton.setOnClickListener(clickListener);
        feedbackText.setOnClickListener(clickListener);
        aboutUsText.setOnClickListener(clickListener);
        pushToggle.setOnToggleChanged(toggleListener);
        clearStorageLayout.setOnClickListener(clickListener);
        checkUpdateLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void titleClick() {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_about_us:
                    startActivity(new Intent(context, AboutUsActivity.class));
                    break;
                case R.id.tv_feedback:
                    startActivity(new Intent(context, FeedBackActivity.class));
                    break;
                case R.id.rl_clear_storage:
                    // Deletes the photo cache, then shows a fixed "0.0B" label instead of
                    // measuring the directory again.
                    StorageUtils.deleteFiles(com.bumptech.glide.Glide.getPhotoCacheDir(context), true);//清除磁盘缓存
                    storageText.setText("0.0B");
                    break;
                case R.id.rl_check_update:
                    try {
                        // Sends the installed version code as a string; if the package lookup
                        // throws, no request is sent and a toast reports the failure.
                        updateHelper.checkUpdate("" + PermissionSettings.getPackageInfo(activity).versionCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("版本获取失败!");
                    }
                    break;
                case R.id.btn_logout:
                    // Logout clears the already-fetched-info flag, empties the stored user info
                    // and the logged-in flag, then closes the screen.
                    App.setAlreadyGetMyInfo(false);
                    LoginManager.setUserInfo(context, "");
                    LoginManager.setLogined(context, false);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles push toggle changes; it holds a reference to this activity.
     */
    private ToggleButton.ToggleChangedListener toggleListener = new SettingToggleListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the login state and push toggle are refreshed whenever the
        // screen comes back into view.
        if (App.isLogined()) {
            isLoggedOut = false;
            logoutButton.setVisibility(View.VISIBLE);
            // The server's answer arrives in the push-setting query branch of taskSuccessEntity,
            // which sets the toggle.
            settingHelper.queryPushSetting();//查询后台推送开关的状况
        } else {
            isLoggedOut = true;
            pushToggle.setToggleOff(true);
        }
    }

    @Override
    public void taskSuccessEntity(String taskurl, BaseResponseEntity responseEntity) {
        super.taskSuccessEntity(taskurl, responseEntity);
        switch (taskurl) {
            case "http://mapi.example/api5/Home/Member/memberset":
                if (responseEntity.isSuccess()) {
                    MySettingResponseEntity entity = (MySettingResponseEntity) responseEntity;
                    // Only the value "1" turns the toggle on; any other value turns it off.
                    if (entity.getPushset().equals("1")) {
                        pushToggle.setToggleOn(true);
                    } else {
                        pushToggle.setToggleOff(true);
                    }
                } else {
                    ToastUtils.showToast(responseEntity.getResdes());
                }
                break;
            // Reply to a push-setting update: a success toast, or the server's message on failure.
            case "http://mapi.example/api5/Home/Member/membersetedit":
                if (responseEntity.isSuccess()) {
                    ToastUtils.showToast("推送设置成功!");
                } else {
                    ToastUtils.showToast(responseEntity.getResdes());
                }
                break;
            case "http://mapi.example/api5/Home/Member/androidvar":
                if (responseEntity.isSuccess()) {
                    UpdateResponseEntity entity = (UpdateResponseEntity) responseEntity;
                    final VerdataBean verdata = entity.getVerdata();
                    if (verdata != null) {
                        String vercode = verdata.getVercode();
                        if (TextUtils.isEmpty(vercode)) {
                            ToastUtils.showToast("服务器不干活了!");
                        } else {
                            // Worked case: with an installed code of 11, a server code of "12"
                            // opens the update dialog, while "11" or lower shows the
                            // no-new-version toast.
                            int verCode = Integer.parseInt(vercode);
                            if (verCode > versionCode) {
                                if (updateDialog == null) {
                                    updateDialog = NiftyDialogBuilder.getInstance(activity);
                                }
                                updateDialog.withTitle("更新")
                                        .withMessage("当前版本号:" + versionName + "\n" + "最新版本号:" + verdata.getVername()
                                                + "\n" + "版本说明:" + verdata.getVerdescribe()).withDuration(3)
                                        .withButton1Text("取消").setButton1Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updateDialog.dismiss();//取消下载app
                                    }
                                }).withButton2Text("升级").setButton2Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The download starts only when the reply carries a URL,
                                        // and the dialog is dismissed in both cases.
                                        if (!TextUtils.isEmpty(verdata.getVerurl())) {
                                            DownloadManager dfa = new DownloadManager();
                                            dfa.download(Uri.parse(verdata.getVerurl()), verdata.getVername());
                                            ToastUtils.showToast("正在下载升级包...");
                                        } else {
                                            ToastUtils.showToast("未获取到apk连接地址");
                                        }
                                        updateDialog.dismiss();
                                    }
                                }).show();
                            } else {
                                ToastUtils.showToast("暂时没有新版本!");
                            }
                        }
                    } else {
                        ToastUtils.showToast("版本获取失败!");
                    }
                } else {
                    // A failed version reply is reported as no new version, not with the server's
                    // message.
                    ToastUtils.showToast("没有新版本");
                }
                break;

            default:
                break;
        }
    }
}
