/*
 * Serves no data and exists for its onCreate hook, which Android runs while the application
 * starts. That hook sets up CompatAdaptConfig with the Application, turns logging off and turns
 * agency on. The query, type and write methods return null or zero.
 */
package com.pelvaren.adapt.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pelvaren.adapt.utils.CompatAdaptUtil;

public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // The cast to Application on the next statement needs an application-level context, so
        // CompatAdaptUtil.getApp supplies one when this lookup gives null.
        Context applicationContext = this.getContext().getApplicationContext();
        if (null == applicationContext) {
            applicationContext = CompatAdaptUtil.getApp();
        }

        CompatAdaptConfig.getInstance()
                .init((Application) applicationContext)
                .setLogEnabled(false)
                .setAgencyEnabled(true);

        // Returning true tells the system that the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Queries, type lookups, inserts, deletes and updates are all inert: null or zero rows.
        return null;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
