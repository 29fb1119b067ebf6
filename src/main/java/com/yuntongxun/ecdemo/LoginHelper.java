/*
 * Provides one shared helper that logs in an account through the SDK, opens a chat screen and
 * pushes profile changes. login proceeds only when the app reports a login and the SDK is
 * initialized; it saves a ClientUser to UserSession, launches the login flow, then syncs loaded
 * contacts. updatePersonInfo submits the profile asynchronously, and its callback copies nickname
 * and signature into the session user before saving it and syncing a contact built from it.
 */
package com.yuntongxun.ecdemo;

import android.content.Context;
import android.content.Intent;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.utils2.Logger;
import com.yuntongxun.ecdemo.data.ContactSync;
import com.yuntongxun.ecdemo.common.UserSession;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.PreferenceUtil;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.ui.LoginLauncher;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.contact.ContactLoader;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.PersonInfo;

import java.io.InvalidClassException;

/**
 * 登录帮助类
 * <p/>
 * com.yuntongxun.ecdemo
 *
 */
public class LoginHelper {

    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain it.
     */
    private static LoginHelper instance;

    private LoginHelper() {

    }

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * 登录
     *
     * @param countId
     */
    public void login(String countId) {
        Logger.logError("登录", "登录:" + countId);
        // When either check fails, nothing is stored or launched and the caller gets no signal.
        if (!App.isLogined() || !ECDevice.isInitialized()) {
            return;
        }
        ClientUser clientUser = new ClientUser(countId);
        clientUser.setAppId("YOUR_APP_ID");
        clientUser.setAppToken("YOUR_APP_TOKEN");
        clientUser.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);// 设置登陆认证模式（密码或Token方式）
        clientUser.setPassword("");
        // Save client model to the session.
        UserSession.saveUser(clientUser);
        // Runs only after the user is stored, using FORCE_LOGIN mode and the application context.
        LoginLauncher.launch(App.getInstance().getApplicationContext(), ECInitParams.LoginMode.FORCE_LOGIN);
        ContactSync.sync(ContactLoader.load(ContactLoader.createQuery()));
    }

    /**
     * 进入聊天界面
     *
     * @param context
     * @param userid  用户标识
     */
    public void openChat(Context context, String userid) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context.
        Intent mIntent = new Intent(context, ChattingActivity.class);
        mIntent.putExtra("recipients", userid);
        mIntent.putExtra("is_customer_service", false);
        context.startActivity(mIntent);
    }

    public void updatePersonInfo(final PersonInfo personInfo) {

        try {
            ECDevice.getECChatManager().setPersonInfo(personInfo, new ECChatManager.OnSetPersonInfoListener() {
                @Override
                public void onSetPersonInfoComplete(ECError error, int successCount) {
                    // Session data changes only when errorCode is 200; any other code is just
                    // logged.
                    if (200 == error.errorCode) {
                        ClientUser clientUser = UserSession.getUser();
                        // With no session user, a successful result is dropped without local
                        // updates.
                        if (clientUser != null) {

                            clientUser.setNickName(personInfo.getNickName());
                            clientUser.setSign(personInfo.getSign());
                            UserSession.saveUser(clientUser);

                            ECContacts ecContacts = new ECContacts();
                            ecContacts.setUser(clientUser);
                            try {
                                // A failure here is only printed; the contact sync below still
                                // runs.
                                PreferenceUtil.put(ECPreferenceSettings.SETTINGS_REGIST_AUTO, clientUser.toString(),
                                        true);
                            } catch (InvalidClassException e) {
                                e.printStackTrace();
                            }
                            ContactSync.sync(ecContacts, ecContacts.getContactList());
                        }
                    } else {
                        Logger.logError("ECSDK_Demo", "set person info fail  , errorCode=" + error.errorCode);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from getting the chat manager or submitting the request are printed and
            // not rethrown.
            e.printStackTrace();
        }
    }
}
