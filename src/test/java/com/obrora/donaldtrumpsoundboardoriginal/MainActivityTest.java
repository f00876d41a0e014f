package com.obrora.donaldtrumpsoundboardoriginal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpsServer;

import host.ConfigServer;
import host.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the page at position and returns the fragment the pager shows there. */
    private Fragment page(MainActivity activity, int position) {
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The visible buttons under a view, in layout order. */
    private static List<TextView> buttons(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> names(View view) {
        List<String> names = new ArrayList<>();
        for (TextView button : buttons(view)) {
            names.add(button.getText().toString());
        }
        return names;
    }

    private static TextView button(Fragment fragment, int id, String name) {
        for (TextView button : buttons(fragment.getView().findViewById(id))) {
            if (button.getText().toString().equals(name)) {
                return button;
            }
        }
        throw new AssertionError("no button " + name);
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The bytes behind a content or resource URI. */
    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    private Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTabsTheSavedPageAndCountsTheStart() {
        prefs.edit().putInt(PrefsManager.PREF_PAGE, 5).commit();
        MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(List.of("", "INTRO", "NAMES", "BEER", "REPLIES", "CORONA", "MONEY", "POLITICAL",
                "OTHER", "VICTORY", "STATEMENTS", "COMMANDS", "PRESS CONFERENCE", "INAUGURATION", ""), titles);
        assertNotNull(tabs.getTabAt(0).getIcon());
        assertNotNull(tabs.getTabAt(14).getIcon());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(1, prefs.getInt(PrefsManager.PREF_NBR_STARTS, 0));
    }

    @Test
    public void categoryTabsShowTheirOwnSoundsInPutOrder() {
        MainActivity activity = start();
        List<String> intro = names(page(activity, 1).getView().findViewById(R.id.content));
        assertEquals(10, intro.size());
        assertEquals("Congratulations", intro.get(0));
        assertEquals("Don't win any more", intro.get(9));

        // Together the 13 category tabs show every sound once.
        Set<String> shown = new HashSet<>();
        int count = 0;
        for (int position = 1; position <= 13; position++) {
            List<String> tab = names(page(activity, position).getView().findViewById(R.id.content));
            count += tab.size();
            shown.addAll(tab);
        }
        Set<String> all = new HashSet<>();
        for (Sound sound : activity.getSoundsForFragment(0).values()) {
            all.add(sound.getName());
        }
        assertEquals(activity.getSoundsForFragment(0).size(), count);
        assertEquals(all, shown);
        assertTrue(shown.contains("500 Billion $") && shown.contains("Bigly"));
    }

    @Test
    public void tappingAButtonPlaysItsSoundAndResetsThePreviousOne() {
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        button(intro, R.id.content, "Congratulations").performClick();
        MediaPlayer first = activity.mp;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        assertEquals(R.raw.i_congrats, shadowOf(first).getSourceResId());
        assertTrue(logged("Play_Sound"));

        button(intro, R.id.content, "Car Factory").performClick();
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(first).getState());
        assertEquals(R.raw.i_car_factory, shadowOf(activity.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
    }

    @Test
    public void longPressAddsAFavoriteOnceAndRebuildsTheFavoritesTab() {
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        button(intro, R.id.content, "Car Factory").performLongClick();
        shadowOf(dialog()).clickOnItem(0);
        button(intro, R.id.content, "Congratulations").performLongClick();
        shadowOf(dialog()).clickOnItem(0);

        assertTrue(ShadowToast.showedToast("Congratulations added"));
        assertEquals("5;1", prefs.getString(PrefsManager.PREF_FAV, ""));
        List<String> favorites = names(activity.favFragment.getView().findViewById(R.id.content));
        assertEquals(List.of("Car Factory", "Congratulations"), favorites);
        assertEquals(1, buttons(activity.favFragment.getView().findViewById(R.id.shareRl)).size() / 4);

        button(intro, R.id.content, "Congratulations").performLongClick();
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("Already in favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("5;1", prefs.getString(PrefsManager.PREF_FAV, ""));
    }

    @Test
    public void savedFavoritesShowAfterARestartInSavedOrderAndPlay() {
        prefs.edit().putString(PrefsManager.PREF_FAV, "3;1").commit();
        MainActivity activity = start();
        Fragment favs = page(activity, 0);
        assertEquals(List.of("Country in trouble", "Congratulations"),
                names(favs.getView().findViewById(R.id.content)));

        button(favs, R.id.content, "Congratulations").performClick();
        assertEquals(R.raw.i_congrats, shadowOf(activity.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
    }

    @Test
    public void removingAFavoriteHidesItsButtonAndForgetsIt() {
        prefs.edit().putString(PrefsManager.PREF_FAV, "1;2").commit();
        MainActivity activity = start();
        Fragment favs = page(activity, 0);
        TextView congrats = button(favs, R.id.content, "Congratulations");
        congrats.performLongClick();
        shadowOf(dialog()).clickOnItem(2);

        assertEquals("Congratulations deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, congrats.getVisibility());
        assertEquals("2", prefs.getString(PrefsManager.PREF_FAV, ""));
    }

    @Test
    public void ringtoneAsksForPermissionAndReportsTheAnswer() {
        MainActivity activity = start();
        button(page(activity, 1), R.id.content, "Congratulations").performLongClick();
        shadowOf(dialog()).clickOnItem(1);

        assertTrue(ShadowToast.showedToast("no permission"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, -1});
        assertEquals("permission was not granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneAndNotificationCopyTheSoundAndBecomeTheDefaults() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        byte[] sound = read(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.i_congrats));
        File folder = new File(Environment.getExternalStorageDirectory(), "Soundboard");

        button(intro, R.id.content, "Congratulations").performLongClick();
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
        File ringtone = new File(folder, "ringtone.mp3");
        assertArrayEquals(sound, Files.readAllBytes(ringtone.toPath()));
        assertArrayEquals(sound, read(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)));

        button(intro, R.id.content, "Congratulations").performLongClick();
        shadowOf(dialog()).clickOnItem(2);
        assertEquals("Set as notification sound", ShadowToast.getTextOfLatestToast());
        File notification = new File(folder, "notification.mp3");
        assertArrayEquals(sound, Files.readAllBytes(notification.toPath()));
        assertArrayEquals(sound, read(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION)));
    }
}
