package org.tordeno.volunteer.base;

import android.app.Application;

import org.tordeno.common.base.Global;
import org.tordeno.common.util.Tools;
import org.tordeno.volunteer.model.protocol.RetrofitManager;

public class MyApplication extends Application {
    public static MyApplication applicationContext;
    /**
     * While true, ApkUtil may look for a new version; false while an installer is downloading.
     */
    public boolean isRemindUpdate = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // First: screens use Global in field initialisers, LocationHelper and SharedPreUtil callers
        // use Global.mContext.
        Global.init(this);
        applicationContext = this;
        // Reads the server setting before any screen builds its own client.
        RetrofitManager.getInstance();
    }

    /**
     * Called by SplashActivity once storage, location and phone permissions are granted.
     */
    public void initNeedPermissionsSdk() {
        Tools.initAllFolder();
    }
}
