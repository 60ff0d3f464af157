/*
 * Stand-in for Firebase's FirebaseInitProvider: a plain ContentProvider, declared in the app's
 * manifest because aapt merges no library manifest. The system creates it when the app's process
 * starts; it hands its context to FirebaseInstanceId and, while this device has no token yet, sends
 * the token event to the app's own package, whose FirebaseInstanceIdService then stores the token.
 * It serves no data.
 */
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseInitProvider extends ContentProvider {

    static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (FirebaseInstanceId.setContext(context)) {
            context.startService(new Intent(INSTANCE_ID_EVENT).setPackage(context.getPackageName()));
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
