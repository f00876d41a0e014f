/*
 * Wraps the app's default SharedPreferences in typed getters and setters for volume, page,
 * favorites, start count, ad state and a few stored strings. One editor is created in the
 * constructor and reused, and every setter commits before returning. Some getters also write:
 * getShowNewAd counts down toward an ad, and sendNewClosingStats stamps the time it last returned
 * true. getFavsList reads favorites as one string of integer ids separated by semicolons.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class PrefsManager {
    public static final String TAG = "PrefsManager";

    public static final String PREF_VOLUME = "prefVolume";
    public static final String PREF_PAGE = "prefPage";
    public static final String PREF_FAV = "prefFavorites";
    public static final String PREF_NBR_STARTS = "prefNbrStarts";
    public static final String PREF_CLOSING_STATS = "prefClosingStats";
    public static final String PREF_ADS_REMOVED = "prefAdsRemoved";
    public static final String SWITCH_TO_NEW_VERSION = "switchVersion";
    public static final String PREF_SHOW_NEW_AD = "prefShowNewAd";
    public static final String NEW_APK = "newAPK";
    public static final String MSG = "msg";
    /**
     * 60 000 ms, the minimum gap sendNewClosingStats keeps between two true results.
     */
    public static final int PREF_CLOSING_STATS_PERIOD = 60 * 1000; //1 minute



    Context ctx;
    /**
     * Reused for every write; commit is synchronous and returns once the values are stored.
     */
    SharedPreferences.Editor prefEditor;
    SharedPreferences prefs;

    public PrefsManager(Context context) {
        ctx = context;

        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefEditor = prefs.edit();
    }

    public int getVolume() {
        //get max and set default to this
        AudioManager audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // An unset volume defaults to the music stream's maximum, e.g. 15 on a device whose
        // maximum is 15.
        return prefs.getInt(PREF_VOLUME, maxVol);
    }

    public void setVol(int vol) {
        AudioManager audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Clamps only from above: 20 with a maximum of 15 stores and applies 15, while a negative
        // value passes through unchanged.
        vol = (vol > maxVol) ? maxVol : vol;

        prefEditor.putInt(PREF_VOLUME, vol);
        prefEditor.commit();     //now save the preferences
        // Flags 0 change the music volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
    }

    public void setPage(int page) {
        prefEditor.putInt(PREF_PAGE, page);
        prefEditor.commit();     //now save the preferences
    }

    public void setShowNewAd(int showAd) {
        prefEditor.putInt(PREF_SHOW_NEW_AD, showAd);
        prefEditor.commit();     //now save the preferences
    }

    public void setShowNewAdPlusOne() {
        // Unset counts as 3, so the first call stores 4; each call moves the next ad one
        // getShowNewAd call further out.
        int currentValue = prefs.getInt(PREF_SHOW_NEW_AD, 3);
        prefEditor.putInt(PREF_SHOW_NEW_AD, ++currentValue);
        prefEditor.commit();     //now save the preferences
    }

    //use this to control when to show new ad
    public boolean getShowNewAd() {
        //decrease one, if zero, reset counter to a new number between 10 and 14
        int showAdWhenZero = prefs.getInt(PREF_SHOW_NEW_AD, 15);
        log("AD: showAdWhenZero " + showAdWhenZero);
        // From the unset default 15, successive calls store 14, 13 and so on down to 0, and the
        // sixteenth call reads 0 and returns true; a stored value at or below zero triggers at
        // once.
        if (showAdWhenZero <= 0) {
            int newCounter = 10 + new Random().nextInt(5);
            prefEditor.putInt(PREF_SHOW_NEW_AD, newCounter);
            prefEditor.commit();     //now save the preferences
            return true;
        }

        prefEditor.putInt(PREF_SHOW_NEW_AD, --showAdWhenZero);
        prefEditor.commit();     //now save the preferences
        return false;
    }

    public boolean sendNewClosingStats() {
        long prevSent = prefs.getLong(PREF_CLOSING_STATS, 0);

        // A stored 0 makes the first call return true; after that, true needs strictly more than
        // 60 000 ms since the last true, and a false result stores nothing.
        if ( (System.currentTimeMillis() - prevSent) > PREF_CLOSING_STATS_PERIOD) {
            prefEditor.putLong(PREF_CLOSING_STATS, System.currentTimeMillis());
            prefEditor.commit();     //now save the preferences

            return true;
        }

        return false;
    }

    public int getNbrStarts() {
        return prefs.getInt(PREF_NBR_STARTS, 0);
    }


    public int increaseNbrStarts() {

        // Commits the incremented count and then rereads it, so from 0 it stores and returns 1.
        prefEditor.putInt(PREF_NBR_STARTS, getNbrStarts() + 1);
        prefEditor.commit();     //now save the preferences
        return getNbrStarts();
    }

    public int getPage() {
        return prefs.getInt(PREF_PAGE, 0);
    }

    public void addFav(String value) {
        // Replaces the whole favorites string under the same key that setFavs writes; it does not
        // append.
        prefEditor.putString(PREF_FAV, value);
        prefEditor.commit();     //now save the preferences
    }

    public boolean areAdsRemoved() {
        return prefs.getBoolean(PREF_ADS_REMOVED, false);
    }

    public void setAdsRemoved(boolean removed) {
        prefEditor.putBoolean(PREF_ADS_REMOVED, removed);
        prefEditor.commit();     //now save the preferences
    }

    public boolean getSwitchVersion() {
        return prefs.getBoolean(SWITCH_TO_NEW_VERSION, false);
    }

    public void setSwitchVersion(boolean value) {
        prefEditor.putBoolean(SWITCH_TO_NEW_VERSION, value);
        prefEditor.commit();     //now save the preferences
    }

    public void setApk(String apk) {
        prefEditor.putString(NEW_APK, apk);
        prefEditor.commit();     //now save the preferences
    }

    public String getApk() {
        return prefs.getString(NEW_APK, "");
    }

    public void setMsg(String msg) {
        prefEditor.putString(MSG, msg);
        prefEditor.commit();     //now save the preferences
    }

    public String getMsg() {
        return prefs.getString(MSG, "");
    }


    //favorites
    public void setFavs(String value) {
        log("FAVS set: " + value);
        prefEditor.putString(PREF_FAV, value);
        prefEditor.commit();     //now save the preferences
    }

    public String getFavsString() {
        String favs = prefs.getString(PREF_FAV, "");
        log("FAVS get: " + favs);

        return favs;
    }

    //my favorites
    public ArrayList<Integer> getFavsList() {
        String favs = prefs.getString(PREF_FAV, "");
        log("FAVS get: " + favs);
        ArrayList<Integer> itemList = new ArrayList<Integer>();

        //if favourites are saved
        if (!favs.equals("")) {
            //convert string to list
            String[] items = favs.split("\\s*;\\s*");

            //add all btts to the aray list
            for (String key: items) {
                // Items come from splitting on semicolons with surrounding whitespace: "3; 7 ;12"
                // gives [3, 7, 12], a trailing semicolon adds nothing, and a non-numeric item
                // makes Integer.valueOf throw NumberFormatException.
                itemList.add(Integer.valueOf(key));
            }
        }
        log("list size " + itemList.size());
        return itemList;
    }

    //write to Log.v
    public void log(String msg) {
        Log.v(TAG, msg);
    }






}
