/*
 * Keeps app settings in a Properties file named config inside the app's private config directory.
 * Every read loads the whole file again, and set or remove load it, change it and write it all
 * back. One shared instance is created lazily and keeps the Context from its first call.
 */
package com.pelnono.program.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.oschina.common.utils.StreamUtil;

/**
 * 应用程序设置类
 */
public class AppConfig {

    private static final String APP_CONFIG = "config";
    public final static String CONF_APP_UNIQUEID = "APP_UNIQUEID";
    public final static String CONF_APP_SECRET = "YOUR_APP_SECRET"; //密钥
    private Context mContext;
    private static AppConfig appConfig;

    /**
     * Later calls return the first instance with its first Context, and their argument is ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    public String get(String key) {
        Properties props = get();
        // get() always returns a Properties object, so this yields null only for a missing key.
        return (props != null) ? props.getProperty(key) : null;
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            //读取config目录下的config
            fis = new FileInputStream(mContext.getDir("config", Context.MODE_PRIVATE).getPath()
                    + File.separator + "config");
            props.load(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fis);
        }
        return props;
    }


    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            // Replaces the whole file with the given properties.
            fos = new FileOutputStream(conf);
            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fos);
        }
    }


    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }
}
