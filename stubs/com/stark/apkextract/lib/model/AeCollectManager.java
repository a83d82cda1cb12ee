// Stand-in for the APK-extract library's favourites store: a small working replacement.
package com.stark.apkextract.lib.model;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite package names, kept in the order they were added and stored as a JSON list in
 * SharedPreferences.
 */
public class AeCollectManager {

    private static final String KEY = "collect_package_names";
    private static final AeCollectManager INSTANCE = new AeCollectManager();
    private final SPUtils mSp = SPUtils.getInstance("ae_collect");
    private final Gson mGson = new Gson();

    public static AeCollectManager getInstance() {
        return INSTANCE;
    }

    /** A fresh copy, oldest favourite first. */
    public synchronized List<String> getCollectPackageNames() {
        List<String> list = mGson.fromJson(mSp.getString(KEY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public synchronized void addPackageName(String packageName) {
        List<String> list = getCollectPackageNames();
        if (list.contains(packageName)) return;
        list.add(packageName);
        mSp.put(KEY, mGson.toJson(list));
    }

    public synchronized void delPackageName(String packageName) {
        List<String> list = getCollectPackageNames();
        if (list.remove(packageName)) mSp.put(KEY, mGson.toJson(list));
    }

    public synchronized boolean isPackageCollected(String packageName) {
        return getCollectPackageNames().contains(packageName);
    }
}
