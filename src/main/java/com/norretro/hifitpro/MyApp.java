package com.norretro.hifitpro;

import android.app.Application;
import android.content.Context;

import com.brirolor.database.manager.DaoManager;
import com.brirolor.sportmodule.database.manager.SportDataManagerFactory;
import com.brirolor.skin.SkinManager;

/**
 * The application: keeps itself for MyApp.getApplication() and sets up once what the screens
 * need (the sleep database and the skin chosen last time).
 */
public class MyApp extends Application {

    private static MyApp application;

    public static MyApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        DaoManager.init(this);
        SkinManager.getInstance().init(this);
    }

    public String getFilesDirPath() {
        return getFilesDir().getAbsolutePath();
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Hands the sport module its context before anything can open its database. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SportDataManagerFactory.init(this);
    }
}
