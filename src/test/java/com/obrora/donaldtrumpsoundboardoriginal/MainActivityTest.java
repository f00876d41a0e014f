/*
 * Exercises MainActivity end to end under Robolectric. Each test starts the activity over the
 * shared preferences, media-player info and media-store provider that setUp prepares, then drives
 * pages, buttons, long-press dialogs, keys and lifecycle steps. Results are checked through saved
 * preferences, shadow media players, toasts, started intents and log lines tagged
 * FirebaseAnalytics or InterstitialAd. The helpers locate the page the pager shows, collect
 * visible TextViews depth-first as buttons, and pick dialog entries. Preferences a test presets
 * must be committed before start(), because the activity already acts on them during setup, as
 * with the saved page.
 */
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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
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
    /**
     * Application context shared by the tests; read() opens URIs through its content resolver, and
     * permissions and resolvable intents are set on its shadow.
     */
    private Application app;
    /**
     * Default shared preferences of the application: tests write PrefsManager keys here before
     * start() and read back what the activity saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Robolectric's shadow player needs media info for a data source; this gives every source
        // a 1000 ms length and a preparation delay of zero, so any raw sound can be prepared and
        // started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Makes content URIs under MediaStore.AUTHORITY resolve to MediaStoreStandIn, which the
        // ringtone and notification test reads back through.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // pages exist and can take clicks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the page at position and returns the fragment the pager shows there. */
    private Fragment page(MainActivity activity, int position) {
        // After the pager is moved, idling the main looper runs the posted layout and fragment
        // work, so the new page is attached before the fragments are searched.
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The pager's adapter marks only its current item as menu-visible, so this picks the
            // page on screen rather than a neighbour kept alive beside it.
            if (fragment.isMenuVisible()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The visible buttons under a view, in layout order. */
    private static List<TextView> buttons(View view) {
        List<TextView> found = new ArrayList<>();
        // A visible TextView counts as a button and its children are not searched; Buttons qualify
        // because they are TextViews. Hidden or gone TextViews are skipped, which is how removed
        // favorites drop out of the list.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Texts of the visible buttons under a view, in the same order as buttons().
     */
    private static List<String> names(View view) {
        List<String> names = new ArrayList<>();
        for (TextView button : buttons(view)) {
            names.add(button.getText().toString());
        }
        return names;
    }

    /**
     * The first visible button under the view with this id whose text equals name exactly; the
     * test fails if there is none.
     */
    private static TextView button(Fragment fragment, int id, String name) {
        for (TextView button : buttons(fragment.getView().findViewById(id))) {
            if (button.getText().toString().equals(name)) {
                return button;
            }
        }
        throw new AssertionError("no button " + name);
    }

    private static boolean logged(String event) {
        // Analytics events appear as log lines under the FirebaseAnalytics tag; an event counts as
        // logged when any such line starts with its name.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }

    private static AlertDialog dialog() {
        // The most recently shown alert dialog; once a newer dialog opens, this returns that one
        // instead.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The bytes behind a content or resource URI. */
    private byte[] read(Uri uri) throws Exception {
        // Serves both android.resource URIs of raw sounds and content URIs, since both go through
        // the content resolver.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /** Chooses an entry of the long-press dialog's list, which must hold it. */
    private static void choose(int which) {
        AlertDialog dialog = dialog();
        // On a category page entry 0 adds a favorite, 1 sets the ringtone and 2 the notification
        // sound; on the favorites page entry 2 deletes the favorite.
        assertTrue(which < dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(which);
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    private static void click(AlertDialog dialog, int which) {
        // The dialog's button handler posts the click as a message, so without this idle the
        // listener would not yet have run when the test checks its effect.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTabsTheSavedPageAndCountsTheStart() {
        // Saved page 5 must be restored by the pager, and the start count goes from 0, when
        // absent, to 1.
        prefs.edit().putInt(PrefsManager.PREF_PAGE, 5).commit();
        MainActivity activity = start();

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // Fifteen tabs: positions 1 to 13 are sound categories, while 0 (the favorites page with
        // share and random buttons) and 14 (the volume and poll page) show icons with empty
        // titles.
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
        // Every sound page puts its sound buttons under R.id.content; the intro tab holds 10 of
        // them, in the order they were added.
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
        // The values of the map returned for fragment 0 serve as the full set of sounds.
        for (Sound sound : activity.getSoundsForFragment(0).values()) {
            all.add(sound.getName());
        }
        // Equal count and equal name sets together mean, for distinct names, that no sound is
        // missing and none appears on two tabs.
        assertEquals(activity.getSoundsForFragment(0).size(), count);
        assertEquals(all, shown);
        assertTrue(shown.contains("500 Billion $") && shown.contains("Bigly"));
    }

    @Test
    public void tappingAButtonPlaysItsSoundAndReleasesThePreviousOne() {
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        button(intro, R.id.content, "Congratulations").performClick();
        // activity.mp is the activity's current player, replaced on every tap.
        MediaPlayer first = activity.mp;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        assertEquals(R.raw.i_congrats, shadowOf(first).getSourceResId());
        assertTrue(logged("Play_Sound"));

        button(intro, R.id.content, "Car Factory").performClick();
        // The second tap ends the first player (state END) before the new one starts, so only one
        // player holds resources at a time.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.raw.i_car_factory, shadowOf(activity.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
    }

    @Test
    public void longPressAddsAFavoriteOnceAndRebuildsTheFavoritesTab() {
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        // Car Factory has id 5 and Congratulations id 1; adding them in that order stores "5;1",
        // so ids are appended in the order added.
        button(intro, R.id.content, "Car Factory").performLongClick();
        choose(0);
        button(intro, R.id.content, "Congratulations").performLongClick();
        choose(0);

        assertTrue(ShadowToast.showedToast("Congratulations added"));
        assertEquals("5;1", prefs.getString(PrefsManager.PREF_FAV, ""));
        List<String> favorites = names(activity.favFragment.getView().findViewById(R.id.content));
        assertEquals(List.of("Car Factory", "Congratulations"), favorites);
        // The rebuilt favorites tab must still hold exactly one set of the four share buttons
        // (share, Facebook, Twitter, Instagram); with 4 to 7 visible buttons the quotient is 1.
        assertEquals(1, buttons(activity.favFragment.getView().findViewById(R.id.shareRl)).size() / 4);

        // Adding an id already in the list only shows a toast and leaves the saved string as it
        // was.
        button(intro, R.id.content, "Congratulations").performLongClick();
        choose(0);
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
        // Favorites 1 and 2; deleting id 1 (Congratulations) must leave "2".
        prefs.edit().putString(PrefsManager.PREF_FAV, "1;2").commit();
        MainActivity activity = start();
        Fragment favs = page(activity, 0);
        TextView congrats = button(favs, R.id.content, "Congratulations");
        congrats.performLongClick();
        choose(2);

        assertEquals("Congratulations deleted", ShadowToast.getTextOfLatestToast());
        // Deletion hides the button as INVISIBLE rather than removing it, so the layout keeps its
        // place and buttons() no longer finds it.
        assertEquals(View.INVISIBLE, congrats.getVisibility());
        assertEquals("2", prefs.getString(PrefsManager.PREF_FAV, ""));

        // With the last one removed, a rebuild leaves only the new, empty grid.
        buttons(favs.getView().findViewById(R.id.content)).get(0).performLongClick();
        choose(2);
        activity.refreshViews();
        // After refreshViews the content holds only one child, the freshly built grid with no
        // visible buttons.
        assertEquals(1, ((ViewGroup) favs.getView().findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void ringtoneAsksForPermissionAndReportsTheAnswer() {
        MainActivity activity = start();
        button(page(activity, 1), R.id.content, "Congratulations").performLongClick();
        // Without storage permission, choosing the ringtone shows a toast and asks for
        // WRITE_EXTERNAL_STORAGE first in the request.
        choose(1);

        assertTrue(ShadowToast.showedToast("no permission"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // -1 is PERMISSION_DENIED for both requested permissions, so the denied message follows.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1});
        assertEquals("permission was not granted", ShadowToast.getTextOfLatestToast());

        // WRITE_SETTINGS is never granted at runtime: the storage answer decides. An activity takes
        // one request at a time, so a new one asks.
        activity = start();
        button(page(activity, 1), R.id.content, "Congratulations").performLongClick();
        choose(1);
        request = shadowOf(activity).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED for storage while the second permission is denied, and the
        // result still counts as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0, -1});
        assertEquals("permission was granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneAndNotificationCopyTheSoundAndBecomeTheDefaults() throws Exception {
        // Granting storage beforehand lets the ringtone choice go straight to copying, with no
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start();
        Fragment intro = page(activity, 1);
        // Reference bytes read straight from the raw resource, to compare each copy against.
        byte[] sound = read(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.i_congrats));
        // Copies go to a Soundboard folder on external storage: ringtone.mp3 and notification.mp3.
        File folder = new File(Environment.getExternalStorageDirectory(), "Soundboard");

        button(intro, R.id.content, "Congratulations").performLongClick();
        choose(1);
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
        File ringtone = new File(folder, "ringtone.mp3");
        assertArrayEquals(sound, Files.readAllBytes(ringtone.toPath()));
        assertArrayEquals(sound, read(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)));

        button(intro, R.id.content, "Congratulations").performLongClick();
        choose(2);
        assertEquals("Set as notification sound", ShadowToast.getTextOfLatestToast());
        File notification = new File(folder, "notification.mp3");
        assertArrayEquals(sound, Files.readAllBytes(notification.toPath()));
        assertArrayEquals(sound, read(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION)));
    }

    /** Lets a browser take exactly this web page. */
    private void browserTakes(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // The resolve info is registered for this exact VIEW intent, so only this URL resolves
        // once activity checks are on.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void shareAndSocialButtonsStartTheirIntents() {
        MainActivity activity = start();
        Fragment favs = page(activity, 0);
        button(favs, R.id.shareRl, app.getString(R.string.icon_share)).performClick();
        // The share button starts a chooser wrapping a plain-text ACTION_SEND, found under
        // EXTRA_INTENT.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Listen to the Soundboard app!", share.getStringExtra(Intent.EXTRA_TEXT));

        button(favs, R.id.shareRl, app.getString(R.string.icon_fb)).performClick();
        assertEquals("https://www.facebook.com/soundboard.page", nextStarted(activity).getDataString());

        // No app takes the app URIs: Twitter and Instagram fall back to their web pages.
        shadowOf(app).checkActivities(true);
        browserTakes("https://twitter.com/soundboard_user");
        browserTakes("http://instagram.com/soundboard.user");
        button(favs, R.id.shareRl, app.getString(R.string.icon_tw)).performClick();
        assertEquals("https://twitter.com/soundboard_user", nextStarted(activity).getDataString());
        button(favs, R.id.shareRl, app.getString(R.string.icon_insta)).performClick();
        assertEquals("http://instagram.com/soundboard.user", nextStarted(activity).getDataString());
    }

    @Test
    public void randomButtonPlaysASoundFromAllSounds() {
        MainActivity activity = start();
        // The random button sits in R.id.randomRl on the favorites page.
        button(page(activity, 0), R.id.randomRl, "Random Trump").performClick();
        Set<Integer> all = new HashSet<>();
        // getSound() is the raw resource id, which the shadow player reports as its source.
        for (Sound sound : activity.getSoundsForFragment(0).values()) {
            all.add(sound.getSound());
        }
        assertTrue(all.contains(shadowOf(activity.mp).getSourceResId()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
        assertTrue(logged("Random_Button"));
    }

    @Test
    public void volumeIsSavedSetAndRestoredHalfASecondAfterTheNextStart() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        MainActivity activity = start();
        // Lets the first start's half-second restore run now, so it cannot fire during the later
        // timing checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar seekBar = page(activity, 14).getView().findViewById(R.id.seekBar);
        seekBar.setProgress(4);
        // setProgress alone does not call onStopTrackingTouch, and that listener call is what
        // saves and applies the volume.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(4, prefs.getInt(PrefsManager.PREF_VOLUME, -1));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Changes the stream volume behind the app's back, so the restore on the next start
        // becomes visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        start();
        // At 400 ms after the new start the saved volume is not yet applied and the stream still
        // reads 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At 500 ms the delayed restore has run, setting the saved value 4.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pollOpensThePollPageOrSaysItCouldNot() {
        MainActivity activity = start();
        View poll = page(activity, 14).getView().findViewById(R.id.btPoll);
        // The poll button opens the suggestions page in whatever app takes it; with checks off
        // every intent starts.
        poll.performClick();
        assertEquals("https://example.com/soundboard-suggestions", nextStarted(activity).getDataString());

        // With activity checks on and nothing resolving the URL, starting fails and the activity
        // shows a toast instead.
        shadowOf(app).checkActivities(true);
        poll.performClick();
        assertEquals("Could not go to suggestions page.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageChangesSaveThePageAndRunTheAdCounterDown() {
        // Due when the saved page opens, before the interstitial has loaded: the counter stays at zero.
        prefs.edit().putInt(PrefsManager.PREF_SHOW_NEW_AD, -1).putInt(PrefsManager.PREF_PAGE, 3).commit();
        MainActivity activity = start();
        assertTrue(logged("ADs Type=Not Loaded"));
        // A counter of -1 makes the ad due when the saved page 3 opens, but no interstitial has
        // loaded yet, so the counter is left at 0 and the ad stays due.
        assertEquals(0, prefs.getInt(PrefsManager.PREF_SHOW_NEW_AD, -1));

        // Due and loaded: the interstitial is shown, and the next one requested when it closes.
        int requests = ShadowLog.getLogsForTag("InterstitialAd").size();
        page(activity, 4);
        assertEquals(4, prefs.getInt(PrefsManager.PREF_PAGE, -1));
        assertTrue(logged("Switch_Tab"));
        assertTrue(logged("ADs Type=Show Ad"));
        assertEquals(requests + 2, ShadowLog.getLogsForTag("InterstitialAd").size());
        int counter = prefs.getInt(PrefsManager.PREF_SHOW_NEW_AD, -1);
        // The counter restarts at a random value from 10 to 14, so only the range can be checked.
        assertTrue(counter >= 10 && counter <= 14);

        // Not due: the counter runs down.
        page(activity, 5);
        assertEquals(counter - 1, prefs.getInt(PrefsManager.PREF_SHOW_NEW_AD, -1));

        // Due with ads removed: the counter starts again at 10 to 14.
        prefs.edit().putInt(PrefsManager.PREF_SHOW_NEW_AD, 0).putBoolean(PrefsManager.PREF_ADS_REMOVED, true).commit();
        page(activity, 6);
        assertTrue(logged("ADs Type=Ads Removed by user"));
        counter = prefs.getInt(PrefsManager.PREF_SHOW_NEW_AD, -1);
        assertTrue(counter >= 10 && counter <= 14);

        // A restart opens the page saved by the last change, 6.
        MainActivity restarted = start();
        assertEquals(6, restarted.viewPager.getCurrentItem());
    }

    /** Idles the main looper until Volley has delivered the config server's answer. */
    private void awaitVersionCheck(boolean switchVersion) throws InterruptedException {
        // The HTTP answer arrives on a background thread and Volley posts its delivery to the main
        // looper, which only runs when idled; this tries up to 100 times, 100 ms apart, about ten
        // seconds. The default is the opposite of the expected value, so an absent key cannot pass
        // early.
        for (int i = 0; i < 100 && prefs.getBoolean(PrefsManager.SWITCH_TO_NEW_VERSION, !switchVersion) != switchVersion; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(switchVersion, prefs.getBoolean(PrefsManager.SWITCH_TO_NEW_VERSION, !switchVersion));
    }

    @Test
    public void versionCheckShowsTheServersMessageAndOpensTheNewVersion() throws Exception {
        // Config with switch true, a message and a package name: the activity saves the switch and
        // the package, then shows the message on later page changes.
        HttpsServer server = ConfigServer.start("{\"switch\": true, \"msg\": \"Version 2 is out\", \"apk\": \"com.example.board2\"}");
        try {
            MainActivity activity = start();
            awaitVersionCheck(true);
            assertEquals("com.example.board2", prefs.getString(PrefsManager.NEW_APK, ""));

            page(activity, 2);
            AlertDialog dialog = dialog();
            assertEquals("Version 2 is out", shadowOf(dialog).getMessage().toString());
            // The dialog cannot be dismissed with back or an outside touch; only its buttons close
            // it.
            assertFalse(shadowOf(dialog).isCancelable());
            click(dialog, AlertDialog.BUTTON_POSITIVE);
            // The positive button opens the store app's page for the package from the config.
            assertEquals("market://details?id=com.example.board2", nextStarted(activity).getDataString());

            // No store app: the web store page opens instead.
            shadowOf(app).checkActivities(true);
            browserTakes("https://play.google.com/store/apps/details?id=com.example.board2");
            // Another page change shows the dialog again, now with no store app able to take the
            // market URI.
            page(activity, 3);
            click(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals("https://play.google.com/store/apps/details?id=com.example.board2",
                    nextStarted(activity).getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedVersionCheckClearsTheSwitch() throws Exception {
        // No config server runs in this test, so the version request fails and the saved switch
        // must go back to false.
        prefs.edit().putBoolean(PrefsManager.SWITCH_TO_NEW_VERSION, true).commit();
        MainActivity activity = start();
        awaitVersionCheck(false);
        page(activity, 2);
        // With the switch cleared, a page change shows no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sixthStartShowsTheRateDialog() {
        // Five earlier starts make this the sixth, which shows the rate dialog.
        prefs.edit().putInt(PrefsManager.PREF_NBR_STARTS, 5).commit();
        MainActivity activity = start();
        AlertDialog dialog = dialog();
        assertEquals("Rate the app", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(activity).getDataString());

        // No store app: the web store page opens instead.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        browserTakes(web);
        // The previous start raised the count to 6, so it is reset to 5 to make the next start the
        // sixth again.
        prefs.edit().putInt(PrefsManager.PREF_NBR_STARTS, 5).commit();
        activity = start();
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, nextStarted(activity).getDataString());
    }

    @Test
    public void thirdStartShowsTheSocialMediaDialogOverTheFavorites() {
        // Two earlier starts make this the third; the social dialog opens, and the saved page 5 is
        // passed over for the favorites page.
        prefs.edit().putInt(PrefsManager.PREF_NBR_STARTS, 2).putInt(PrefsManager.PREF_PAGE, 5).commit();
        MainActivity activity = start();
        assertEquals(0, activity.viewPager.getCurrentItem());
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.facebookTv).performClick();
        assertEquals("https://www.facebook.com/soundboard.page", nextStarted(activity).getDataString());
        dialog.findViewById(R.id.TwitterTv).performClick();
        // With activity checks off the dialog starts the app URIs directly, unlike the web
        // fallbacks in the share test.
        assertEquals("twitter://user?screen_name=soundboard_user", nextStarted(activity).getDataString());
        dialog.findViewById(R.id.instaTv).performClick();
        assertEquals("http://instagram.com/_u/soundboard.user", nextStarted(activity).getDataString());
        dialog.findViewById(R.id.ShareTv).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
    }

    @Test
    public void backOpensTheExitDialog() {
        MainActivity activity = start();
        // onKeyDown returns true for back, meaning the key is consumed and the activity does not
        // finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = dialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        // The negative button only closes the dialog and leaves the activity running.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The neutral button of the exit dialog opens the app's own store page.
        click(dialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(activity).getDataString());
    }

    @Test
    public void closingStatsAreLoggedAtMostOnceAMinute() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two pause and stop cycles close together log Stats once, since PREF_CLOSING_STATS holds
        // the time of the last logged stats.
        controller.pause().stop();
        controller.restart().start().resume().pause().stop();
        assertEquals(1, statsLogged());

        // Moving the saved time back by one more than PREF_CLOSING_STATS_PERIOD: if it held T, it
        // now holds T minus the period minus 1, so the next stop counts as late enough to log
        // again.
        long aMinuteAgo = prefs.getLong(PrefsManager.PREF_CLOSING_STATS, 0) - PrefsManager.PREF_CLOSING_STATS_PERIOD - 1;
        prefs.edit().putLong(PrefsManager.PREF_CLOSING_STATS, aMinuteAgo).commit();
        controller.restart().start().resume().pause().stop();
        assertEquals(2, statsLogged());
    }

    private static int statsLogged() {
        int stats = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Counts the FirebaseAnalytics lines that start with Stats.
            stats += item.msg.startsWith("Stats") ? 1 : 0;
        }
        return stats;
    }

    @Test
    public void bannerShowsUnlessAdsWereRemoved() {
        MainActivity activity = start();
        TextView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // In this build the banner is a TextView showing placeholder text.
        assertEquals("Ad placeholder", banner.getText().toString());
        // At least one InterstitialAd log line shows that an interstitial was requested during
        // start.
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        prefs.edit().putBoolean(PrefsManager.PREF_ADS_REMOVED, true).commit();
        // With ads removed before a new start, the banner is GONE and takes no space.
        assertEquals(View.GONE, start().findViewById(R.id.adView).getVisibility());
    }
}
