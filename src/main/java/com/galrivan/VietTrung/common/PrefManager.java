package com.galrivan.VietTrung.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's settings; the sign-in, outside this app, writes USER_ID.
 */
public class PrefManager {
    public static final String PREF_NAME = "VietTrung";
    public static final String USER_ID = "userId";
    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int userId() {
        return pref.getInt(USER_ID, 0);
    }
}
