/*
 * Runs a tabbed soundboard screen. onCreate reads stored settings through PrefsManager and starts
 * an asynchronous JSON config request. It then takes audio focus and restores the saved volume,
 * loads banner and interstitial ads, and builds one ordered ID-to-Sound map per category plus a
 * combined map. Finally it links a ViewPager of category fragments to a TabLayout. Other public
 * methods hand out these maps, manage the single shared MediaPlayer, and keep favorites in an ID
 * list and an ID-to-Sound map that are persisted as a semicolon-joined string. Page changes
 * trigger the version-switch dialog, interstitial display and saving of the current page, and the
 * start counter decides which prompt dialog appears.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {


  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Combined map of every sound keyed by ID. It is filled in onCreate by addToAllSounds, one
   * category at this time, in this order: intro, corona, names, replies, money, political, other,
   * victory, statements, requests, press conference, inauguration, beer. Favorites are resolved by
   * looking their IDs up here, and getSoundsForFragment returns it by default.
   */
  Map<Integer, Sound> sounds;
  /**
   * Holds an entry for each ID in favorites, in the same order. addFavorite and removeFavorite
   * update it together with the list so both stay in step.
   */
  Map<Integer, Sound> soundsFavorites;
  /**
   * Each category is a LinkedHashMap, so sounds keep the order of their put calls rather than
   * numeric key order. Keys do not repeat across categories, so merging them into sounds never
   * lets one category overwrite another.
   */
  Map<Integer, Sound> soundsNames;
  Map<Integer, Sound> soundsIntro;
  Map<Integer, Sound> soundsReplies;
  Map<Integer, Sound> soundsMoney;
  Map<Integer, Sound> soundsPolitical;
  Map<Integer, Sound> soundsOther;
  Map<Integer, Sound> soundsVictory;
  Map<Integer, Sound> soundsStatements;
  Map<Integer, Sound> soundsInauguration;
  Map<Integer, Sound> soundsRequests;
  Map<Integer, Sound> soundsPressConference;
  Map<Integer, Sound> soundsBeer;
  Map<Integer, Sound> soundsCorona;

  /**
   * Kept after onCreate so onDestroy can abandon the focus request made with focusChangeListener.
   */
  AudioManager am;
  /**
   * Ordered sound IDs loaded from PrefsManager. Every add or remove rewrites the stored copy from
   * this list.
   */
  ArrayList<Integer> favorites;
  /**
   * Both typefaces are loaded once in onCreate and reused by createSocialMediaDialog. fontAwesome
   * draws the icon strings read from resources.
   */
  Typeface customFont;
  Typeface fontAwesome;
  PrefsManager pm;
  public static final String TAG = "TabbedActivity";  //Tag for logging
  /**
   * At most one instance is live at a time. createMP releases the old player before assigning a
   * new one, and onDestroy releases whatever is left. The field can be null if MediaPlayer.create
   * fails.
   */
  MediaPlayer mp;  // Media player instance for all sounds
  /**
   * Created in onCreate and reloaded by requestNewInterstitial at startup and after each close.
   * showAds displays it only when it reports loaded.
   */
  InterstitialAd mInterstitialAd;
  /**
   * Holds the application context rather than the activity. It is used for fonts, MediaPlayer
   * creation, the delayed volume task and the page URL helper.
   */
  Context ctxActivity;
  // Logs audio focus changes
  private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
    // No branch pauses playback or changes volume; each one only writes a log line naming the
    // focus change it received.
    @Override
    public void onAudioFocusChange(int focusChange) {
      log("AM: focusChange " + focusChange);
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          log("AM: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
          log("AM: AUDIOFOCUS_LOSS_TRANSIENT");
          break;
        case AudioManager.AUDIOFOCUS_LOSS:
          log("AM: AUDIOFOCUS_LOSS");
          break;
        case AudioManager.AUDIOFOCUS_GAIN:
          log("AM: AUDIOFOCUS_GAIN");
          break;
        default:
          log("AM: DEFAULT");
          break;
      }
    }
  };
  private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 123;

  AdView mAdView ;

  /**
   * Set by PagerAdapter.instantiateItem when page 0 is created. refreshViews only logs and does
   * nothing else while it is null.
   */
  FragmentFavs favFragment;
  /**
   * A field rather than a local so that createSocialMediaDialog can switch the pager to page 0.
   */
  ViewPager viewPager;


  /**
   * Stores the removed flag before hiding the banner, so later starts skip loading the banner and
   * showAds never shows an interstitial. onCreate also calls this when the flag is already set,
   * which hides the banner view again.
   */
  public void removeAds(){
    pm.setAdsRemoved(true);
    mAdView.setVisibility(View.GONE);
  }


  protected void onCreate(Bundle savedInstanceState) {

    // Order matters below. pm must exist before the request callbacks, the ad setup and the
    // favorites read use it, and every category must be merged into sounds before soundsFavorites
    // looks IDs up there.
    super.onCreate(savedInstanceState);

    // Obtain the FirebaseAnalytics instance.
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    setContentView(R.layout.activity_main);
    // Assigned early because the MediaPlayer, the fonts and the delayed volume task below all use
    // it.
    ctxActivity = getApplicationContext();

    pm = new PrefsManager(getApplicationContext());

    // Initializes the mobile ads SDK with the app ID from resources before any banner or
    // interstitial request is made.
    MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));


    // Check for a new app version

    RequestQueue queue = Volley.newRequestQueue(this);
    // Config endpoint. The response is a JSON object whose keys msg, switch and apk are read in
    // the listener below.
    String url = "https://config.example/donald-trump-soundboard";


    // Volley runs the request in the background and calls the listeners on the main thread, so
    // results reach preferences only after onCreate has returned. showSwitchVersion reads them
    // later, on a page change.
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
            new Response.Listener<JSONObject>() {
              public void onResponse(JSONObject response) {
                log("HTTP_REQ Got response");
                log("HTTP_REQ " + response);

                // The opt getters return the given default when a key is missing or cannot be
                // converted. A response without these keys therefore stores an empty message,
                // false, and an empty package name.
                String switchMsg = response.optString("msg", "");
                Boolean switchVersion = response.optBoolean("switch", false);
                String newApk = response.optString("apk", "");

                log("HTTP_REQ switch to " + newApk);

                // All three values are written on every successful response, replacing those
                // stored by an earlier start.
                pm.setSwitchVersion(switchVersion);
                pm.setApk(newApk);
                pm.setMsg(switchMsg);
              }
            }, new Response.ErrorListener() {
      public void onErrorResponse(VolleyError error) {
        log("HTTP_REQ Got ERROR");
        log("HTTP_REQ " + error);

        // A failed request clears only the switch flag, so a true value stored on a previous start
        // does not show the dialog. apk and msg keep their old values, but they are read only when
        // the flag is true.
        pm.setSwitchVersion(false);
      }
    }
    );
    queue.add(jsonObjectRequest);



    // Version check end



    mp = MediaPlayer.create(ctxActivity, R.raw.null_sound); // Create instance for volume adjustments
    // Request audio focus, then restore the saved volume
    log("AM: AUDIO_SERVICE");
    am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    // Asks for lasting focus on the music stream. The same listener object is later passed to
    // abandonAudioFocus in onDestroy.
    int result = am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN);

    // The saved volume is restored only when focus is granted. Any other result leaves the stream
    // volume unchanged.
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      // mp is null when MediaPlayer.create could not build a player, so pause is guarded.
      if (mp != null){
        mp.pause();
      }
      // Adjust the volume after a short delay
      final Handler handler = new Handler();
      // The Handler is created on the UI thread, so the task runs there 500 ms later, after
      // onCreate has returned. It uses its own AudioManager lookup through the application
      // context.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          log("AM: AUDIOFOCUS_REQUEST_GRANTED");

          // Adjust Volume

          AudioManager audioManager = (AudioManager) ctxActivity.getSystemService(Context.AUDIO_SERVICE);
          int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          log("VOL " + currentVolume);
          // Flag 0 applies the stored level without showing the system volume UI. The reads before
          // and after exist only to log both values. pm.getVolume() is passed straight through as
          // the stream index.
          audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pm.getVolume(), 0);
          currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
          log("VOL " + currentVolume);
        }
      }, 500);
    }

    /*
     * ADS ---------------------------------------------------------------
     */
    // Adsview earliest begin --------------------
     mAdView = findViewById(R.id.adView);
     // The request is built even when ads are removed, but it is only loaded in the branch below.
     AdRequest adRequest = new AdRequest.Builder()
     .build();
     // Start loading the ad in the background.

    if (!pm.areAdsRemoved()) {
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);
    }
    else{
      // Runs removeAds again with the flag already true, which just rewrites it and hides the
      // banner view.
      removeAds();
    }

    mInterstitialAd = new InterstitialAd(this);
    // The unit ID comes from string resources. The listener must be attached before the first load
    // so that onAdClosed reloads every time.
    mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_ad_unit_id));
    mInterstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        log("ADS ad loaded");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
      }

      @Override
      public void onAdOpened() {
      }

      @Override
      public void onAdClosed() {
        // Starting a new load after each close keeps an ad available for the next page change.
        // Without it, showAds would find isLoaded false after the first display.
        requestNewInterstitial();
      }
    });
    // First interstitial load at startup. The result arrives through onAdLoaded or
    // onAdFailedToLoad.
    requestNewInterstitial();
    // Incremented here, before getNbrStarts is read at the end of onCreate, so the dialog checks
    // count this launch.
    pm.increaseNbrStarts();
    // Adsview earliest end --------------------

    /*
    * ADS END ---------------------------------------------------------------------
    *  Sound begin ------------------------------------------------------------
    */

    // Get favorites --------------------------
    favorites = pm.getFavsList();

    // Both files are read from the app assets folder under fonts.
    customFont = Typeface.createFromAsset(ctxActivity.getAssets(), "fonts/cocogoose.otf");
    fontAwesome = Typeface.createFromAsset(ctxActivity.getAssets(), "fonts/fontawesome-webfont.ttf");

    // All sounds ---------------------------------
    sounds = new LinkedHashMap<Integer, Sound>();

    // Sounds Intro --------------------------------------------
    soundsIntro = new LinkedHashMap<Integer, Sound>();
    // Keys are the sound IDs saved in favorites, so changing an existing key detaches that sound
    // from stored favorites. Each value pairs a display label with a raw audio resource.
    soundsIntro.put(1,  new Sound("Congratulations", R.raw.i_congrats));
    soundsIntro.put(2,  new Sound("Tell you stories", R.raw.i_tell_stories));
    soundsIntro.put(3,  new Sound("Country in trouble", R.raw.i_country_in_trouble));
    soundsIntro.put(4,  new Sound("No victories", R.raw.i_no_victories));
    soundsIntro.put(5,  new Sound("Car Factory", R.raw.i_car_factory));
    soundsIntro.put(6,  new Sound("Don't beat China", R.raw.i_dont_beat_china));
    soundsIntro.put(7,  new Sound("Don't beat China in trade", R.raw.i_dont_beat_china_in_trade));
    soundsIntro.put(8,  new Sound("I beat China", R.raw.i_beat_china));
    soundsIntro.put(9,  new Sound("Can't beat Mexico", R.raw.i_cant_beat_mexico));
    soundsIntro.put(10, new Sound("Don't win any more", R.raw.i_dont_win_any_more));
    // Called right after each category is filled. The order of these calls decides the order of
    // the combined map, which is what getSoundsForFragment returns by default.
    addToAllSounds(soundsIntro);
    // Sounds end ----------------------------------------------

    // Sounds Corona -------------------------------------------
    soundsCorona = new LinkedHashMap<Integer, Sound>();
    // Keys are put out of numeric order on purpose of the display order: 6016 shows first and 6001
    // seventh, because LinkedHashMap keeps insertion order.
    soundsCorona.put(6016, new Sound("The Corona virus", R.raw.cor_the_coronavirus));
    soundsCorona.put(6023, new Sound("This is a pandemic", R.raw.cor_this_is_a_pendemic));
    soundsCorona.put(6017, new Sound("Very little problem", R.raw.cor_very_little_problem));
    soundsCorona.put(6021, new Sound("Don't take responsibility", R.raw.cor_dont_take_responsibility));
    soundsCorona.put(6015, new Sound("You'll be fine", R.raw.cor_youll_be_fine));
    soundsCorona.put(6026, new Sound("Down to close to zero", R.raw.cor_down_to_close_to_zero));
    soundsCorona.put(6001, new Sound("Totally prepared", R.raw.cor_totally_prepared));
    soundsCorona.put(6002, new Sound("We have the best people", R.raw.cor_we_have_the_best_people_in_the_world));
    soundsCorona.put(6003, new Sound("Ready, willing, and able", R.raw.cor_ready_willing_able));
    soundsCorona.put(6004, new Sound("It may get bigger", R.raw.cor_it_may_get_bigger));
    soundsCorona.put(6005, new Sound("They are totally brilliant", R.raw.cor_they_are_totally_brilliant));
    soundsCorona.put(6006, new Sound("Corona virus outbreak", R.raw.cor_corona_virus_outbreak));
    soundsCorona.put(6007, new Sound("The risk remains low", R.raw.cor_risk_remains_low));
    soundsCorona.put(6008, new Sound("Very unusual", R.raw.cor_very_unusual));
    soundsCorona.put(6009, new Sound("Little bit different", R.raw.cor_little_bit_different));
    soundsCorona.put(6010, new Sound("So well under control", R.raw.cor_so_well_under_control));
    soundsCorona.put(6011, new Sound("Ordering supplies", R.raw.cor_ordering_supplies));
    soundsCorona.put(6012, new Sound("Ordering elements", R.raw.cor_ordering_elements));
    soundsCorona.put(6013, new Sound("Corona virus", R.raw.cor_coronavirus));
    soundsCorona.put(6014, new Sound("The new hoax", R.raw.cor_new_hoax));

    soundsCorona.put(6018, new Sound("We're in great shape", R.raw.cor_in_great_shape));
    soundsCorona.put(6019, new Sound("It will disappear", R.raw.cor_it_will_disapear));
    soundsCorona.put(6020, new Sound("It will go away, stay calm", R.raw.cor_it_will_go_away_stay_calm));
    soundsCorona.put(6022, new Sound("It's all over the world", R.raw.cor_its_all_over_the_world));
    soundsCorona.put(6024, new Sound("I've always known", R.raw.cor_ive_always_known));
    soundsCorona.put(6025, new Sound("This is real", R.raw.cor_this_is_a_real));
    soundsCorona.put(6027, new Sound("Done a pretty good job", R.raw.cor_pretty_good_job_weve_done));
    soundsCorona.put(6028, new Sound("Going down not up", R.raw.cor_going_down_not_up));


    addToAllSounds(soundsCorona);
    // Sounds end ----------------------------------------------

    // Sounds Names --------------------------------------------
    soundsNames = new LinkedHashMap<Integer, Sound>();
    soundsNames.put(21, new Sound("Donald Trump", R.raw.n_donald_trump));
    soundsNames.put(22, new Sound("President Trump", R.raw.n_president_trump));
    // Plays the same raw resource as press conference ID 3020 but has its own ID, so favoriting
    // one does not mark the other.
    soundsNames.put(34, new Sound("Putin", R.raw.pc01_putin));
    soundsNames.put(23, new Sound("Kay Donnie Don", R.raw.n_kay_donnie_don));
    soundsNames.put(24, new Sound("Tiffany", R.raw.n_tiffany));
    soundsNames.put(25, new Sound("China", R.raw.n_china));
    soundsNames.put(26, new Sound("Japan", R.raw.n_japan));
    soundsNames.put(27, new Sound("Mexican Gov", R.raw.n_mexican_gov));
    soundsNames.put(28, new Sound("Mexico", R.raw.n_mexico));
    soundsNames.put(29, new Sound("Saudi Arabia", R.raw.n_saudi_arabia));
    soundsNames.put(30, new Sound("Rosie O'Donnell", R.raw.n_rosie_o_donnald));
    soundsNames.put(31, new Sound("Melania", R.raw.n_melania));
    soundsNames.put(32, new Sound("Ivanka", R.raw.n_ivanca));
    soundsNames.put(33, new Sound("Barak Obama", R.raw.n_barak_obama));
    addToAllSounds(soundsNames);
    // Sounds end ----------------------------------------------

    // Sounds Replies ------------------------------------------
    soundsReplies = new LinkedHashMap<Integer, Sound>();
    soundsReplies.put(40, new Sound("No",               R.raw.r_no));
    // 413 and 414 are put right after 40, so they appear second and third in this tab even though
    // they are the highest IDs in the map.
    soundsReplies.put(413, new Sound("Okay",               R.raw.r_okay));
    soundsReplies.put(414, new Sound("xxx",               R.raw.r_yes));
    soundsReplies.put(41, new Sound("Thank you",        R.raw.r_thank_you));
    soundsReplies.put(42, new Sound("Thank you 2",      R.raw.r_thank_you_2));
    soundsReplies.put(43, new Sound("I'm sorry",        R.raw.r_im_sorry));
    soundsReplies.put(44, new Sound("We don't know",    R.raw.r_we_dont_konw));
    soundsReplies.put(45, new Sound("Does not exist",   R.raw.r_does_not_exist));
    soundsReplies.put(46, new Sound("Don't know whats happening", R.raw.r_dont_know_whats_happening));
    soundsReplies.put(47, new Sound("Fully understand", R.raw.r_fully_understand));
    soundsReplies.put(48, new Sound("Have to get going", R.raw.r_have_to_get_going));
    soundsReplies.put(49, new Sound("It can happen",    R.raw.r_it_can_happen));
    soundsReplies.put(50, new Sound("Will not happen",  R.raw.r_will_not_happen));
    soundsReplies.put(51, new Sound("Makes sense",      R.raw.r_makes_sense));
    soundsReplies.put(52, new Sound("Not a nice person", R.raw.r_not_a_nice_person));
    soundsReplies.put(53, new Sound("Something wrong with you", R.raw.r_something_wrong_with_you));
    soundsReplies.put(54, new Sound("Tell you this",    R.raw.r_tell_you_this));
    soundsReplies.put(55, new Sound("What I say is what I say",R.raw.r_what_i_say_is_what_i_say));
    soundsReplies.put(56, new Sound("That's right",     R.raw.r_thats_right));
    soundsReplies.put(57, new Sound("Did you ask me a question", R.raw.r_did_you_ask_me_a_question));
    soundsReplies.put(58, new Sound("You're fired",     R.raw.r_you_re_fired));
    soundsReplies.put(59, new Sound("Wrong",            R.raw.r_wrong));
    // This category continues in the 400 range after 59, and 400 through 412 follow in put order.
    soundsReplies.put(400, new Sound("Wrong 2",          R.raw.r_wrong_2));
    soundsReplies.put(401, new Sound("That's all right", R.raw.r_thats_all_right));
    soundsReplies.put(402, new Sound("Don't worry",     R.raw.r_dont_worry));
    soundsReplies.put(403, new Sound("Ey Yayay",          R.raw.r_eieiei));
    soundsReplies.put(404, new Sound("Sit down",          R.raw.r_sit_down));
    soundsReplies.put(405, new Sound("I don't care",      R.raw.r_i_dont_care));
    soundsReplies.put(406, new Sound("Nope", R.raw.r_nope));
    soundsReplies.put(407, new Sound("Fantastic", R.raw.r_fantastic));
    soundsReplies.put(408, new Sound("Hmm that's strange", R.raw.r_hmm_thats_strange));
    soundsReplies.put(409, new Sound("Thank you darling", R.raw.r_thank_you_darling));
    soundsReplies.put(410, new Sound("Absolutely", R.raw.r_absolutely));
    soundsReplies.put(411, new Sound("Oh that's not good", R.raw.r_oh_thats_not_good));
    soundsReplies.put(412, new Sound("Whatever you want", R.raw.r_whatever_you_want));











    addToAllSounds(soundsReplies);
    // Sounds end ----------------------------------------------

    // Sounds Money --------------------------------------------
    soundsMoney = new LinkedHashMap<Integer, Sound>();
    soundsMoney.put( 80, new Sound("Really rich", R.raw.mn_really_rich));
    // Put second, so it shows before 81 despite its larger key.
    soundsMoney.put( 91, new Sound("A small loan of 1 million dollars", R.raw.mn_small_loan_of_a_million_dollars));
    soundsMoney.put( 81, new Sound("Love my life", R.raw.mn_love_my_life));
    soundsMoney.put( 82, new Sound("Net worth", R.raw.mn_net_worth));
    soundsMoney.put( 83, new Sound("employ great people", R.raw.mn_employ_people));
    soundsMoney.put( 84, new Sound("Great company", R.raw.mn_great_company));
    soundsMoney.put( 85, new Sound("Made lots of money", R.raw.mn_made_lot_of_money));
    soundsMoney.put( 86, new Sound("Wonderful family", R.raw.mn_wonderful_family));
    soundsMoney.put( 87, new Sound("We owe China", R.raw.mn_we_owe_china));
    soundsMoney.put( 88, new Sound("We owe Japan", R.raw.mn_owe_japan));
    soundsMoney.put( 89, new Sound("Sold apartment", R.raw.mn_sold_appartment));
    soundsMoney.put( 90, new Sound("To somebody from China", R.raw.mn_to_sb_from_china));
    soundsMoney.put( 92, new Sound("Billions and billions", R.raw.mn_billions_and_billions));
    soundsMoney.put( 93, new Sound("Probably Trillions", R.raw.mn_probably_trillions));
    soundsMoney.put( 94, new Sound("I pay a lot of tax", R.raw.mn_i_pay_a_lot_of_tax));
    soundsMoney.put( 95, new Sound("Many Many millions of Dollars", R.raw.mn_many_many_millions_of_dollars));
    addToAllSounds(soundsMoney);
    // Sounds end ----------------------------------------------

    // Sounds Political ----------------------------------------
    soundsPolitical = new LinkedHashMap<Integer, Sound>();
    soundsPolitical.put(101,  new Sound("Running for president", R.raw.p_running_for_president));
    soundsPolitical.put(102,  new Sound("American Dream", R.raw.p_american_dream));
    soundsPolitical.put(103,  new Sound("Is dead", R.raw.p_is_dead));
    soundsPolitical.put(104,  new Sound("I will bring it back", R.raw.p_i_will_bring_it_back));
    soundsPolitical.put(105,  new Sound("Bigger", R.raw.p_bigger));
    soundsPolitical.put(106,  new Sound("Better", R.raw.p_better));
    soundsPolitical.put(107,  new Sound("And stronger", R.raw.p_and_stronger));
    soundsPolitical.put(108,  new Sound("Make America great again", R.raw.p_make_america_great_again));
    soundsPolitical.put(109,  new Sound("I will be", R.raw.p_i_will_be));
    soundsPolitical.put(110,  new Sound("Greatest president", R.raw.p_greatest_president));
    soundsPolitical.put(111,  new Sound("Our country needs", R.raw.p_our_country_needs));
    soundsPolitical.put(112,  new Sound("A truly great leader", R.raw.p_a_truly_great_leader));
    soundsPolitical.put(114,  new Sound("We have losers", R.raw.p_we_have_loosers));
    soundsPolitical.put(116,  new Sound("Nobody like me", R.raw.p_nobody_like_me));
    soundsPolitical.put(117,  new Sound("Politicians", R.raw.p_politicians));
    soundsPolitical.put(118,  new Sound("All Talk", R.raw.p_all_talk));
    soundsPolitical.put(119,  new Sound("No Action", R.raw.p_no_action));
    // The political IDs jump to the 1001 range after 119. These keys are unique, so they cannot
    // clash with other categories.
    soundsPolitical.put(1001,  new Sound("The Bushes", R.raw.p_the_bushe));
    soundsPolitical.put(1002,  new Sound("China all the time", R.raw.p_china_all_the_time));
    soundsPolitical.put(1003,  new Sound("I love China", R.raw.p_i_love_china));
    soundsPolitical.put(1004,  new Sound("I run, I win", R.raw.p_i_run_i_win));
    addToAllSounds(soundsPolitical);
    // Sounds end ----------------------------------------------

    // Sounds Other --------------------------------------------
    soundsOther = new LinkedHashMap<Integer, Sound>();

    // Put first, so it heads the tab even though the 1200-range keys are added last.
    soundsOther.put(1210, new Sound("They do not want me", R.raw.o_they_do_not_want_me));

    soundsOther.put(120, new Sound("She does not have the stamina", R.raw.o_she_does_not_have_the_stamina));
    soundsOther.put(121, new Sound("I said she does not have the stamina", R.raw.o_i_said_she_stamina));
    soundsOther.put(122, new Sound("I don't believe [...] stamina", R.raw.o_i_dont_believe_stamina));
    soundsOther.put(123, new Sound("You need tremendous stamina", R.raw.o_you_need_tremendous_stamina));
    soundsOther.put(124, new Sound("I don't believe Hillary [...] stamina", R.raw.o_i_dont_believe_that_hillary_stamina));
    soundsOther.put(125, new Sound("Stamina", R.raw.o_stamina));
    soundsOther.put(126, new Sound("The stamina", R.raw.o_the_stamina));

    soundsOther.put(127, new Sound("Turn off the lights", R.raw.o_turn_off_the_lights));
    soundsOther.put(128, new Sound("They're too bright", R.raw.o_they_re_too_bright));
    soundsOther.put(129, new Sound("Turn em off!", R.raw.o_turn_em_off));
    soundsOther.put(130, new Sound("Off!!!", R.raw.o_off));
    soundsOther.put(131, new Sound("No get those light off", R.raw.o_no_get_those_lights_off));

    soundsOther.put(132, new Sound("I love babies", R.raw.o_i_love_babies));
    soundsOther.put(133, new Sound("What a beautiful baby", R.raw.o_what_a_beautiful_baby));

    soundsOther.put(134, new Sound("Bing", R.raw.o_bing_1));
    soundsOther.put(135, new Sound("Bing", R.raw.o_bing_2));
    soundsOther.put(136, new Sound("Bong", R.raw.o_bong));

    soundsOther.put(137, new Sound("You have to speak English", R.raw.o_you_have_to_speak_english));
    soundsOther.put(138, new Sound("That's a problem to me", R.raw.o_thats_a_problem_to_me));

    soundsOther.put(139, new Sound("No coats!", R.raw.o_no_coats));

    soundsOther.put(1201, new Sound("Confiscate their coats", R.raw.o_confiscate_their_coats));
    soundsOther.put(1202, new Sound("Low Energy", R.raw.o_low_energy));
    soundsOther.put(1203, new Sound("We do not need", R.raw.o_we_do_not_need));
    soundsOther.put(1204, new Sound("I'm a free trader", R.raw.o_im_a_free_trader));
    soundsOther.put(1205, new Sound("And some are good people", R.raw.o_and_some_i_assume_are_good_people));
    // 1211 is put before 1206, so display order here follows the put calls, not the key order.
    soundsOther.put(1211, new Sound("500 Billion $", R.raw.o_five_houndred_billion_dollars));
    soundsOther.put(1206, new Sound("Bigly", R.raw.o_bigly));
    soundsOther.put(1207, new Sound("Huge", R.raw.o_huge_2));
    soundsOther.put(1208, new Sound("Tremendous", R.raw.o_tremendous));
    soundsOther.put(1209, new Sound("Bumbumbum", R.raw.o_bumbumbum));










    addToAllSounds(soundsOther);
    // Sounds end ----------------------------------------------

    // Sounds Victory ------------------------------------------
    soundsVictory = new LinkedHashMap<Integer, Sound>();
    soundsVictory.put(140, new Sound("This is so important to me", R.raw.v_this_is_so_important_to_me));
    soundsVictory.put(141, new Sound("We have to get together", R.raw.v_we_have_to_get_together));
    soundsVictory.put(142, new Sound("Very long and very hard", R.raw.v_very_long_and_very_hard));
    soundsVictory.put(143, new Sound("Our great country", R.raw.v_our_great_country));
    soundsVictory.put(144, new Sound("Tremendous people", R.raw.v_tremendous_people));
    soundsVictory.put(145, new Sound("It's gonna be a beautiful thing", R.raw.v_its_gonna_be_a_beautiful_thing));
    soundsVictory.put(146, new Sound("It's gonna happen", R.raw.v_its_gonna_happen));
    soundsVictory.put(147, new Sound("Great great relationships", R.raw.v_great_great_relationships));
    soundsVictory.put(148, new Sound("We're going to dream of things", R.raw.v_we_re_going_to_dream_of_things));
    soundsVictory.put(149, new Sound("Beautiful things", R.raw.v_beautiful_things));
    soundsVictory.put(150, new Sound("I had truly great parents", R.raw.v_i_had_truly_great_parents));
    soundsVictory.put(151, new Sound("I love you", R.raw.v_i_love_you));
    soundsVictory.put(152, new Sound("And I thank you", R.raw.v_and_i_thank_you));
    soundsVictory.put(153, new Sound("This was tough", R.raw.v_this_was_tuff));
    soundsVictory.put(154, new Sound("Nasty",   R.raw.v_nasty));
    soundsVictory.put(155, new Sound("What a great group",   R.raw.v_what_a_great_group));
    soundsVictory.put(156, new Sound("Not so small",   R.raw.v_not_so_small));
    soundsVictory.put(157, new Sound("General",   R.raw.v_general));
    soundsVictory.put(158, new Sound("Superstar",   R.raw.v_superstar));
    soundsVictory.put(159, new Sound("Incredible people",   R.raw.v_incredible_people));
    soundsVictory.put(160, new Sound("The secret service",   R.raw.v_the_secret_service));
    // Uses the same resource as ID 141 under its own key, so both appear as separate buttons.
    soundsVictory.put(161, new Sound("We have to get together",   R.raw.v_we_have_to_get_together));
    addToAllSounds(soundsVictory);
    // Sounds end ----------------------------------------------

    // Sounds Statements ---------------------------------------
    soundsStatements = new LinkedHashMap<Integer, Sound>();
    soundsStatements.put(180, new Sound("I know words", R.raw.s_i_know_words));
    soundsStatements.put(181, new Sound("I have the best words", R.raw.s_i_have_the_best_words));
    soundsStatements.put(182, new Sound("I ordered 4000 TVs", R.raw.s_i_order_4000_tvs));
    soundsStatements.put(183, new Sound("I love our police", R.raw.s_i_love_our_police));
    soundsStatements.put(184, new Sound("Maybe I want something else", R.raw.s_maybe_i_want_something_else));
    soundsStatements.put(185, new Sound("I want more than a wall", R.raw.s_i_want_more_than_a_wall));
    soundsStatements.put(186, new Sound("We eat McDonalds", R.raw.s_we_eat_mc_donalds));
    soundsStatements.put(187, new Sound("Who cares what they say?", R.raw.s_who_cares_what_they_say));
    soundsStatements.put(188, new Sound("Who makes those deals?", R.raw.s_who_makes_these_deals));
    soundsStatements.put(189, new Sound("You're gonna love winning", R.raw.s_youre_going_to_love_winning));
    soundsStatements.put(190, new Sound("Promised land", R.raw.s_promised_land));
    soundsStatements.put(191, new Sound("If they are small", R.raw.s_if_they_are_small));
    soundsStatements.put(192, new Sound("Something else must be small", R.raw.s_something_else_must_be_small));
    soundsStatements.put(193, new Sound("Are they small hands?", R.raw.s_are_they_small_hands));
    soundsStatements.put(194, new Sound("The wall 10 feet higher", R.raw.s_the_wall_10_feet_higher));

    addToAllSounds(soundsStatements);
    // Sounds end ----------------------------------------------

    // Sounds Requests
    soundsRequests = new LinkedHashMap<Integer, Sound>();
    soundsRequests.put(220, new Sound("Listen to this", R.raw.rq_listen_to_this));
    soundsRequests.put(221, new Sound("Look at those numbers", R.raw.rq_look_at_those_numbers));
    soundsRequests.put(222, new Sound("Build a Wall", R.raw.m_build_a_wall));
    soundsRequests.put(223, new Sound("Quickly", R.raw.m_built_quickly));
    soundsRequests.put(224, new Sound("Look at those hands", R.raw.c_look_at_those_hands));
    addToAllSounds(soundsRequests);
    // Sounds end ----------------------------------------------

    // Sounds Press Conference ---------------------------------
    soundsPressConference = new LinkedHashMap<Integer, Sound>();
    // Press conference IDs run from 3001 to 3074 with 3070 unused. Adding a sound needs a key that
    // is not already present, or put replaces the existing entry in place.
    soundsPressConference.put(3001, new Sound("Fake news", R.raw.pc01_fake_news));
    soundsPressConference.put(3002, new Sound("It's all fake news", R.raw.pc01_its_all_fake_news));
    soundsPressConference.put(3003, new Sound("Good news", R.raw.pc01_good_news));
    soundsPressConference.put(3004, new Sound("False and fake", R.raw.pc01_false_and_fake));
    soundsPressConference.put(3005, new Sound("You are fake news", R.raw.pc01_you_are_fake_news));
    soundsPressConference.put(3006, new Sound("Fake news", R.raw.pc01_fake_news_2));
    soundsPressConference.put(3007, new Sound("Probably China", R.raw.pc01_probably_china));
    soundsPressConference.put(3008, new Sound("Much hacking going on", R.raw.pc01_mutch_hacking_going_on));
    soundsPressConference.put(3009, new Sound("The hacking", R.raw.pc01_the_hacking));
    soundsPressConference.put(3010, new Sound("Hacking is bad", R.raw.pc01_hacking_is_bad));
    soundsPressConference.put(3011, new Sound("Hacking defence", R.raw.pc01_hacking_defence));
    soundsPressConference.put(3012, new Sound("We're hacked by everybody", R.raw.pc01_we_re_hacked_by_everybody));
    soundsPressConference.put(3013, new Sound("US hacked by everybody", R.raw.pc01_us_hacked_by_everybody));
    soundsPressConference.put(3014, new Sound("They tried to hack", R.raw.pc01_they_tried_to_hack));
    soundsPressConference.put(3015, new Sound("Tremendous things", R.raw.pc01_tremendous_things));
    soundsPressConference.put(3016, new Sound("Greatest jobs producer...", R.raw.pc01_greatest_jobs_producer_god_ever_created));
    soundsPressConference.put(3017, new Sound("The biggest story", R.raw.pc01_the_biggest_story));
    soundsPressConference.put(3018, new Sound("In the history of stories", R.raw.pc01_in_the_history_of_stories));
    soundsPressConference.put(3019, new Sound("Number one tricky", R.raw.pc01_number_one_tricky));
    soundsPressConference.put(3020, new Sound("Putin", R.raw.pc01_putin));
    soundsPressConference.put(3021, new Sound("Putin likes Donald Trump", R.raw.pc01_putin_likes_donald_trump));
    soundsPressConference.put(3022, new Sound("Give me a break", R.raw.pc01_give_me_a_break));
    soundsPressConference.put(3023, new Sound("Maybe intelligence agencies", R.raw.pc01_maybe_the_intelligence_agencys));
    soundsPressConference.put(3024, new Sound("It's not a fence", R.raw.pc01_its_not_a_fence));
    soundsPressConference.put(3025, new Sound("It's a wall", R.raw.pc01_its_a_wall));
    soundsPressConference.put(3026, new Sound("We're going to build a wall", R.raw.pc01_were_going_to_build_a_wall));
    soundsPressConference.put(3027, new Sound("That will happen", R.raw.pc01_that_will_happen));
    soundsPressConference.put(3028, new Sound("We are going to build a wall", R.raw.pc01_we_are_going_to_build_a_wall));
    soundsPressConference.put(3029, new Sound("Get the wall started", R.raw.pc01_get_the_wall_started));
    soundsPressConference.put(3030, new Sound("Mexico will pay for the wall", R.raw.pc01_mexico_will_pay_for_the_wall));
    soundsPressConference.put(3031, new Sound("Monday to Friday", R.raw.pc01_monday_friday));
    soundsPressConference.put(3032, new Sound("Kind of a megaphone", R.raw.pc01_kind_of_a_megaphone));
    soundsPressConference.put(3033, new Sound("Everybody", R.raw.pc01_everybody));
    soundsPressConference.put(3034, new Sound("Fiat", R.raw.pc01_fiat));
    soundsPressConference.put(3035, new Sound("Chrysler", R.raw.pc01_chrysler));
    soundsPressConference.put(3036, new Sound("Big big", R.raw.pc01_big_big));
    soundsPressConference.put(3037, new Sound("Ford", R.raw.pc01_ford));
    soundsPressConference.put(3038, new Sound("GM", R.raw.pc01_gm));
    soundsPressConference.put(3039, new Sound("Billion dollar plant", R.raw.pc01_billion_dollar_plant));
    soundsPressConference.put(3040, new Sound("Drug industry disastrous\t", R.raw.pc01_our_drug_industy_has_been_desastorous));
    soundsPressConference.put(3041, new Sound("Left and right", R.raw.pc01_left_and_right));
    soundsPressConference.put(3042, new Sound("Drug industry", R.raw.pc01_drug_industry));
    soundsPressConference.put(3043, new Sound("You've been reading about it", R.raw.pc01_you_ve_been_reading_about_it));
    soundsPressConference.put(3044, new Sound("I dont like that", R.raw.pc01_i_dont_like_that));
    soundsPressConference.put(3045, new Sound("I'm going to work hard", R.raw.pc01_im_gonna_work_very_hard_on_that));
    soundsPressConference.put(3046, new Sound("Little bit of luck", R.raw.pc01_little_bit_of_luck));
    soundsPressConference.put(3047, new Sound("Tremendous talent", R.raw.pc01_tremendous_talent));
    soundsPressConference.put(3048, new Sound("We have great talent", R.raw.pc01_we_have_great_talent));
    soundsPressConference.put(3049, new Sound("He's fantastic", R.raw.pc01_hes_fantastic));
    soundsPressConference.put(3050, new Sound("A truly great job", R.raw.pc01_a_truly_great_job));
    soundsPressConference.put(3051, new Sound("Top of the line", R.raw.pc01_the_top_of_the_line));
    soundsPressConference.put(3052, new Sound("We have a lot of talent", R.raw.pc01_we_had_a_lot_of_talent));
    soundsPressConference.put(3053, new Sound("OK", R.raw.pc01_ok));
    soundsPressConference.put(3054, new Sound("Confidential", R.raw.pc01_confidential));
    soundsPressConference.put(3055, new Sound("Classified", R.raw.pc01_classified));
    soundsPressConference.put(3056, new Sound("It did not happen", R.raw.pc01_it_did_not_happen));
    soundsPressConference.put(3057, new Sound("I think it was russia", R.raw.pc01_i_think_it_was_russia));
    soundsPressConference.put(3058, new Sound("Very poor job", R.raw.pc01_very_poor_job));
    soundsPressConference.put(3059, new Sound("President Putin and Russia", R.raw.pc01_president_putin_and_russia));
    soundsPressConference.put(3060, new Sound("Of course he is...", R.raw.pc01_ph_of_course_he_is_going_to_say_that));
    soundsPressConference.put(3061, new Sound("It should not be done", R.raw.pc01_it_should_not_be_done));
    soundsPressConference.put(3062, new Sound("High profile person", R.raw.pc01_high_profil_person));
    soundsPressConference.put(3063, new Sound("Be very careful", R.raw.pc01_be_very_careful));
    soundsPressConference.put(3064, new Sound("Cameras in strange places", R.raw.pc01_cameras_in_strange_places));
    soundsPressConference.put(3065, new Sound("Modern technology", R.raw.pc01_modern_technology));
    soundsPressConference.put(3066, new Sound("You better be careful", R.raw.pc01_you_better_be_careful));
    soundsPressConference.put(3067, new Sound("All the time", R.raw.pc01_all_the_time));
    soundsPressConference.put(3068, new Sound("Be careful", R.raw.pc01_be_careful));
    soundsPressConference.put(3069, new Sound("Cameras all over the place", R.raw.pc01_cameras_all_over_the_place));
    soundsPressConference.put(3071, new Sound("Obama care complete disaster", R.raw.pc01_obama_care_complete_total_desaster));
    soundsPressConference.put(3072, new Sound("Very complicated stuff", R.raw.pc01_very_complicated_stuff));
    soundsPressConference.put(3073, new Sound("I don't care", R.raw.pc01_i_dont_care));
    soundsPressConference.put(3074, new Sound("I don't want that", R.raw.pc01_i_dont_want_that));
    addToAllSounds(soundsPressConference);
    // Sounds Inauguration
    soundsInauguration = new LinkedHashMap<Integer, Sound>();
    // Inauguration IDs start at 4002 and continue without gaps to 4067.
    soundsInauguration.put(4002, new Sound("I Donald ...", R.raw.in_1_i_donald_john));
    soundsInauguration.put(4003, new Sound("That I will faithfully", R.raw.in_2_that_i_will_faithfully));
    soundsInauguration.put(4004, new Sound("The office of...", R.raw.in_3_the_office_of));
    soundsInauguration.put(4005, new Sound("And will to the best...", R.raw.in_4_and_will));
    soundsInauguration.put(4006, new Sound("Preserve protect...", R.raw.in_5_preserve_protect));
    soundsInauguration.put(4007, new Sound("The constitution...", R.raw.in_6_the_constitution));
    soundsInauguration.put(4008, new Sound("So help me god", R.raw.in_7_so_help_me_god));
    soundsInauguration.put(4009, new Sound("My fellow Americans", R.raw.in_fellow_americans));
    soundsInauguration.put(4010, new Sound("People of the World", R.raw.in_people_of_the_world));
    soundsInauguration.put(4011, new Sound("Get the job done", R.raw.in_get_the_job_done));
    soundsInauguration.put(4012, new Sound("Transfer of power", R.raw.in_transfer_of_power));
    soundsInauguration.put(4013, new Sound("First Lady", R.raw.in_first_lady));
    soundsInauguration.put(4014, new Sound("Magnificent", R.raw.in_magnificant));
    soundsInauguration.put(4015, new Sound("Transferring power", R.raw.in_transfering_power));
    soundsInauguration.put(4016, new Sound("Factories closed", R.raw.in_factories_closed));
    soundsInauguration.put(4017, new Sound("That all changes", R.raw.in_that_all_changes));
    soundsInauguration.put(4018, new Sound("Starting right here", R.raw.in_starting_right_here));
    soundsInauguration.put(4019, new Sound("And right now", R.raw.in_and_right_now));
    soundsInauguration.put(4020, new Sound("All across America", R.raw.in_all_across_america));
    soundsInauguration.put(4021, new Sound("The USA", R.raw.in_the_usa));
    soundsInauguration.put(4022, new Sound("Is your country", R.raw.in_is_your_country));
    soundsInauguration.put(4023, new Sound("Forgotten men and women", R.raw.in_the_forgotten_men_and_women));
    soundsInauguration.put(4024, new Sound("Will be forgotten no longer", R.raw.in_will_be_forgotten_no_longer));
    soundsInauguration.put(4025, new Sound("Everyone is listening", R.raw.in_everyone_is_listening_to_you_now));
    soundsInauguration.put(4026, new Sound("The likes", R.raw.in_the_likes));
    soundsInauguration.put(4027, new Sound("Just and reasonable demands", R.raw.in_just_and_reasonable_demands));
    soundsInauguration.put(4028, new Sound("We are one nation", R.raw.in_we_are_one_nation));
    soundsInauguration.put(4029, new Sound("Over the horizon", R.raw.in_over_the_horizont));
    soundsInauguration.put(4030, new Sound("Looking to the future", R.raw.in_we_are_looking_only_to_the_future));
    soundsInauguration.put(4031, new Sound("From this day forward", R.raw.in_from_this_day_forward));
    soundsInauguration.put(4032, new Sound("New vision govern land", R.raw.in_new_vision_govern_land));
    soundsInauguration.put(4033, new Sound("It's going to be only", R.raw.in_its_going_to_be_only));
    soundsInauguration.put(4034, new Sound("America First", R.raw.in_america_first));
    soundsInauguration.put(4035, new Sound("Every decision", R.raw.in_every_decision));
    soundsInauguration.put(4036, new Sound("Benefit American workers", R.raw.in_benefit_american_workers));
    soundsInauguration.put(4037, new Sound("And American families", R.raw.in_and_american_families));
    soundsInauguration.put(4038, new Sound("We must protect our borders", R.raw.in_we_must_protect_our_borders));
    soundsInauguration.put(4039, new Sound("I will fight for you", R.raw.in_i_will_fight_for_you));
    soundsInauguration.put(4040, new Sound("Never let you down", R.raw.in_never_let_you_down));
    soundsInauguration.put(4041, new Sound("Winning like never before", R.raw.in_winning_like_never_before));
    soundsInauguration.put(4042, new Sound("Our wonderful nation", R.raw.in_our_wonderful_nation));
    soundsInauguration.put(4043, new Sound("Follow 2 simple rules", R.raw.in_follow_two_simple_rules));
    soundsInauguration.put(4044, new Sound("Buy American", R.raw.in_buy_american));
    soundsInauguration.put(4045, new Sound("And hire American", R.raw.in_and_hire_american));
    soundsInauguration.put(4046, new Sound("We will shine", R.raw.in_we_will_shine));
    soundsInauguration.put(4047, new Sound("Open heart for patriotism", R.raw.in_open_heart_for_patriotism));
    soundsInauguration.put(4048, new Sound("No room for prejudice", R.raw.in_no_rume_for_predjudice));
    soundsInauguration.put(4049, new Sound("The Bible tells us", R.raw.in_the_bible_tells_us));
    soundsInauguration.put(4050, new Sound("America is unstoppable", R.raw.in_america_is_unstoppable));
    soundsInauguration.put(4051, new Sound("Think big", R.raw.in_think_big));
    soundsInauguration.put(4052, new Sound("Dream even bigger", R.raw.in_dream_even_bigger));
    soundsInauguration.put(4053, new Sound("Constantly complaining", R.raw.in_constantly_complaining));
    soundsInauguration.put(4054, new Sound("Never doing anything", R.raw.in_never_doing_anything_about_it));
    soundsInauguration.put(4055, new Sound("Empty talk", R.raw.in_empty_talk));
    soundsInauguration.put(4056, new Sound("Is over", R.raw.in_is_over));
    soundsInauguration.put(4057, new Sound("The hour of action", R.raw.in_the_hour_of_action));
    soundsInauguration.put(4058, new Sound("We will not fail", R.raw.in_we_will_not_fail));
    soundsInauguration.put(4059, new Sound("The mysteries of space", R.raw.in_the_mistories_of_space));
    soundsInauguration.put(4060, new Sound("It's time to remember", R.raw.in_its_time_to_remember));
    soundsInauguration.put(4061, new Sound("Small and large", R.raw.in_small_and_large));
    soundsInauguration.put(4062, new Sound("You will never be ignored", R.raw.in_you_will_never_be_ignored_again));
    soundsInauguration.put(4063, new Sound("Make America strong again", R.raw.in_make_usa_strong));
    soundsInauguration.put(4064, new Sound("Make America wealthy again", R.raw.in_make_usa_wealthy));
    soundsInauguration.put(4065, new Sound("Make America proud again", R.raw.in_make_usa_proud));
    soundsInauguration.put(4066, new Sound("Make America safe again", R.raw.in_make_usa_safe));
    soundsInauguration.put(4067, new Sound("Make America great again", R.raw.in_make_usa_great));
    addToAllSounds(soundsInauguration);
    // Sounds end ----------------------------------------------

    // Sounds Beer
    soundsBeer = new LinkedHashMap<Integer, Sound>();
    soundsBeer.put(5001, new Sound("One of my only good traits", R.raw.b_one_of_my_only_good_triaits));
    soundsBeer.put(5002, new Sound("I don't drink", R.raw.b_i_dont_drink));
    soundsBeer.put(5003, new Sound("One of my only good traits", R.raw.b_one_of_my_only_good_triaits));
    soundsBeer.put(5004, new Sound("I'e never had alcohol", R.raw.b_i_ve_never_had_alcohol));
    soundsBeer.put(5005, new Sound("For whatever reason", R.raw.b_for_whatever_reason));
    soundsBeer.put(5006, new Sound("Can you imagine if I had", R.raw.b_can_you_imagein_if_i_had));
    soundsBeer.put(5007, new Sound("What a mess I'd be", R.raw.b_what_a_mess_id_be));
    soundsBeer.put(5008, new Sound("I never drank", R.raw.b_i_never_drank_ok));
    soundsBeer.put(5009, new Sound("Graduated from high school", R.raw.b_graduated_from_highschool));
    soundsBeer.put(5010, new Sound("I did not drink", R.raw.b_i_did_not_drink));
    soundsBeer.put(5011, new Sound("Saw a lot fo people drinking", R.raw.b_saw_a_lot_of_people_drinking));
    soundsBeer.put(5012, new Sound("They drink beer", R.raw.b_they_drink_beer));
    soundsBeer.put(5013, new Sound("Go crazy", R.raw.b_go_crazy));
    soundsBeer.put(5014, new Sound("They were in high school", R.raw.b_they_were_in_highschool));
    soundsBeer.put(5015, new Sound("It's a very tough thing", R.raw.b_its_a_very_though_thing));
    soundsBeer.put(5016, new Sound("Drank a lot", R.raw.b_drank_a_lot));
    soundsBeer.put(5017, new Sound("You've had enough", R.raw.b_you_ve_had_enough));
    // The last category merged. After this, sounds holds every entry that the favorites loop below
    // can look up.
    addToAllSounds(soundsBeer);
    // Sounds end ----------------------------------------------

    // Fill sounds to play favorites tab
    soundsFavorites = new LinkedHashMap<Integer, Sound>();
    // Rebuilds the favorites map in saved order. An ID that has no entry in sounds is stored with
    // a null value, because get returns null for it.
    for (Integer ssID : favorites) {
      soundsFavorites.put(ssID, sounds.get(ssID));
    }

    // Create single instance of mediaplayer to delete old instances
    createMP(ctxActivity, R.raw.null_sound);

/*
 * SOUND END ------------------------------------------------------------------
 * TABS BEGIN -----------------------------------------------------------------
 */
    TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

    // Add all tabs
    tabLayout.addTab(tabLayout.newTab().setText(""));
    // Fifteen tabs in all, indexes 0 to 14. The adapter count is taken from this tab count, so a
    // new tab needs a matching case in PagerAdapter.getItem at the same index.
    tabLayout.addTab(tabLayout.newTab().setText("INTRO"));
    tabLayout.addTab(tabLayout.newTab().setText("NAMES"));
    tabLayout.addTab(tabLayout.newTab().setText("BEER"));
    tabLayout.addTab(tabLayout.newTab().setText("REPLIES"));
    tabLayout.addTab(tabLayout.newTab().setText("CORONA"));
    tabLayout.addTab(tabLayout.newTab().setText("MONEY"));
    tabLayout.addTab(tabLayout.newTab().setText("POLITICAL"));
    tabLayout.addTab(tabLayout.newTab().setText("OTHER"));
    tabLayout.addTab(tabLayout.newTab().setText("VICTORY"));
    tabLayout.addTab(tabLayout.newTab().setText("STATEMENTS"));
    tabLayout.addTab(tabLayout.newTab().setText("COMMANDS"));
    tabLayout.addTab(tabLayout.newTab().setText("PRESS CONFERENCE"));
    tabLayout.addTab(tabLayout.newTab().setText("INAUGURATION"));
    tabLayout.addTab(tabLayout.newTab().setText(""));
    // The first and last tabs have empty text and show only these icons.
    tabLayout.getTabAt(0).setIcon(R.drawable.favorites_white);
    tabLayout.getTabAt(14).setIcon(R.drawable.settings_white);
    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

    pm.setShowNewAdPlusOne();
    viewPager = (ViewPager) findViewById(R.id.pager);
    // Sized from the tab layout, so getCount returns 15 here and positions map one-to-one to tab
    // indexes.
    final MainActivity.PagerAdapter adapter = new PagerAdapter(
            getSupportFragmentManager(), tabLayout.getTabCount());

    // The adapter must be set before setCurrentItem below, or the page index cannot be applied.
    viewPager.setAdapter(adapter);

    // Keep the tabs in sync with the pager
    viewPager.addOnPageChangeListener(
            new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

    // Page selection listener
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Fires on every page change, including setCurrentItem moves to a different page. Each time
      // it may show the version dialog and an interstitial, and it saves the page.
      @Override
      public void onPageSelected(int position) {
              showSwitchVersion();
              showAds(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }
    });

    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Tab index equals pager position, so a tap moves the pager to the matching fragment. The
        // pager listener above then keeps the tab indicator in step.
        viewPager.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });


     //Set current tab
    viewPager.setCurrentItem(pm.getPage());
    // Restores the saved page first. The checks use exact equality, so the rate dialog appears
    // only when the count is 6 and the social dialog only at 3 and 10. The social dialog also
    // moves the pager to page 0.
    int nbrStarts = pm.getNbrStarts();
    log("NBR OF STARTS " + nbrStarts);
    if (nbrStarts == 6) {
      rateAppDialog();
    }
    if (nbrStarts == 3 || nbrStarts == 10){
      createSocialMediaDialog();
    }
  }

  /**
   * Builds a fresh AdRequest on each call and starts loading. It needs mInterstitialAd to have
   * been created in onCreate, and the outcome arrives through the listener set there.
   */
  private void requestNewInterstitial() {
    log("ADS REQUEST NEW INTERSITIAL");
    AdRequest adRequest = new AdRequest.Builder().build();

    mInterstitialAd.loadAd(adRequest);
  }

  /**
   * Starts the view intent only when some activity can handle it. Otherwise it returns without
   * showing anything. rate and showSwitchVersion use it as their fallback.
   */
  public void viewInBrowser(String url) {
    Intent viewIntent =
            new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
    if (viewIntent.resolveActivity(getPackageManager()) != null) {
      startActivity(viewIntent);
    }
  }

  /**
   * Reads the values stored by the last config response, which may be from an earlier start if the
   * current request has not finished yet.
   */
  public void showSwitchVersion() {
    boolean switchVersion = pm.getSwitchVersion();
    String newApk = pm.getApk();
    String switchMsg = pm.getMsg();

    log("HTTP_REQ switchVersion " + switchVersion);
    log("HTTP_REQ newApk " + newApk);
    log("HTTP_REQ switchMsg " + switchMsg);


    if (switchVersion) {
      String msg = "A new Soundboard version is available and must be downloaded";
      // isEmpty is true for both null and an empty string, so the built-in message is used unless
      // the server sent a non-empty msg.
      if (!TextUtils.isEmpty(switchMsg)) {
        msg = switchMsg;
      }

      mFirebaseAnalytics.logEvent("New_Version", null);
      // The dialog cannot be cancelled, so the user must press a button. While the stored flag
      // stays true it appears again on every page change.
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("New Donald Trump Soundboard Available!");
      builder.setMessage(msg)
              .setCancelable(false)
              .setPositiveButton("Get new version", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();

                  try {
                    // The store URI throws ActivityNotFoundException when no app handles it. The
                    // catch then opens the web store page for the same package through
                    // viewInBrowser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newApk)));
                  } catch (ActivityNotFoundException anfe) {
                    // No store app, open the store website instead
                    viewInBrowser("https://play.google.com/store/apps/details?id=" + newApk);
                  }
                }
              })
              .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                  dialog.cancel();
                }
              });
      AlertDialog alert = builder.create();
      alert.show();
    }

  }
  /**
   * Saves position as the page to restore on the next start. When getShowNewAd is true, it
   * branches three ways: ads removed logs only, a loaded interstitial is shown, and otherwise
   * setShowNewAd(0) is stored. This method does not change the flag after showing an ad.
   */
  public void showAds(int position) {
            log("AD: SWITCH TAB");
            mFirebaseAnalytics.logEvent("Switch_Tab" , null);
            // Update page to restore on next start
            pm.setPage(position);
            boolean showNewAd = pm.getShowNewAd();
            log( "ADS show new ad "  + showNewAd);
            if (showNewAd) {
              log("AD: show new ad");
              if (pm.areAdsRemoved()) {
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Ads Removed by user");
                mFirebaseAnalytics.logEvent("ADs" , bundle);
              }
              else {
                // isLoaded is false while a load is still in progress or after a failed load.
                // Showing happens only in this branch.
                if (mInterstitialAd.isLoaded()) {
                  log("AD: isLoaded");
                  Bundle bundle = new Bundle();
                  bundle.putString("Type", "Show Ad");
                  mFirebaseAnalytics.logEvent("ADs", bundle);
                  mInterstitialAd.show();
                }
                else {
                  log("AD: isNOTLoaded");
                  Bundle bundle = new Bundle();
                  bundle.putString("Type", "Not Loaded");
                  mFirebaseAnalytics.logEvent("ADs", bundle);
                  pm.setShowNewAd(0);
                }
              }
            }
  }

  /**
   * Iterates raw entries and casts each key and value back. put replaces the value for a key that
   * already exists but keeps its original position, so for example re-adding ID 5 would not move
   * it to the end.
   */
  public void addToAllSounds(Map<Integer, Sound> soundsAdd) {
    Iterator it = soundsAdd.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry)it.next();
      sounds.put((int)pair.getKey(), (Sound)pair.getValue());
    }
  }

  /**
   * Gets specific sound for fragment
   * @return    Map of sounds to display in fragment.
   */
  public Map<Integer, Sound> getSoundsForFragment(int fragmentNo) {

    // Uses its own numbering, not pager positions: 1 intro, 2 names, 3 replies, 4 money, 5
    // political, 6 other, 7 victory, 8 statements, 9 requests, 10 press conference, 11
    // inauguration, 12 beer, 13 corona. Any other number, including 0, returns the combined map.
    switch (fragmentNo) {

      case 1:
        return soundsIntro;
      case 2:
        return soundsNames;
      case 3:
        return soundsReplies;
      case 4:
        return soundsMoney;
      case 5:
        return soundsPolitical;
      case 6:
        return soundsOther;
      case 7:
        return soundsVictory;
      case 8:
        return soundsStatements;
      case 9:
        return soundsRequests;
      case 10:
        return soundsPressConference;
      case 11:
        return soundsInauguration;
      case 12:
        return soundsBeer;
      case 13:
        return soundsCorona;
      default:
        return sounds;
    }
  }

  /**
   * FragmentStatePagerAdapter can destroy pages that are off screen and rebuild them later from
   * saved state. For that reason favFragment is refreshed in instantiateItem, not held from
   * getItem.
   */
  public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    /**
     * numOfTabs comes from the tab layout, so getCount matches the number of tabs.
     */
    public PagerAdapter(FragmentManager fm, int numOfTabs) {
      super(fm);
      this.mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

      // Positions 0 to 14 follow the tab order set in onCreate. With a count of 15, the null
      // default is never reached.
      switch (position) {
        case 0:
          return new FragmentFavs();
        case 1:
          return new FragmentIntro();
        case 2:
          return new FragmentNames();
        case 3:
          return new FragmentBeer();
        case 4:
          return new FragmentReplies();
        case 5:
          return new FragmentCorona();
        case 6:
          return new FragmentMoney();
        case 7:
          return new FragmentPolitical();
        case 8:
          return new FragmentOther();
        case 9:
          return new FragmentVictory();
        case 10:
          return new FragmentStatement();
        case 11:
          return new FragmentRequest();
        case 12:
          return new FragmentPressConference();
        case 13:
          return new FragmentInauguration();
        case 14:
          return new FragmentSettings();

        default:
          return null;
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container ,int position){
      // The superclass may return an existing fragment instead of calling getItem. Capturing it
      // here keeps favFragment pointing at the instance the pager actually holds.
      Fragment fragment = (Fragment) super.instantiateItem(container,position);
      switch(position){

        case 0: favFragment = (FragmentFavs) fragment;
          break;

        case 3: favFragment = null;
          break;

      }
      return fragment;
    }

    @Override
    public int getCount() {
      return mNumOfTabs;
    }
  }

  public void onDestroy(){
    // Releases the player before abandoning focus. Both fields are set in onCreate, which must
    // have run first.
    log("destroy fragment");
    if (mp != null) {
      mp.release();
    }
    am.abandonAudioFocus(focusChangeListener);
    super.onDestroy();
  }


  public void onStop() {
    super.onStop();
    log("STATS: onstop");
    // PrefsManager decides whether a new stats event is due. When it is, the favorites count and
    // start count are sent as strings.
    if (pm.sendNewClosingStats()) {
      Bundle bundle = new Bundle();
      bundle.putString("Favorites", "" + favorites.size());
      bundle.putString("Starts", "" + pm.getNbrStarts());
      mFirebaseAnalytics.logEvent("Stats" , bundle);
      log("STATS: send");
    }
    else {
      log("STATS: not send");
    }

  }

  /**
   * Releases the shared player before creating a new one for soundRaw, so the previous sound stops.
   * The new instance is also kept in mp so onDestroy can release it. MediaPlayer.create can return
   * null, and callers then receive null.
   */
  public MediaPlayer createMP(Context ctxActivity, int soundRaw) {
    if (mp != null) {
      mp.release();
    }
    mp = MediaPlayer.create(ctxActivity, soundRaw);
    return mp;
  }

  // Method for FragmentFavs to get current favorites
  public Map<Integer, Sound> getFavSounds() {
    // Returns the activity's own map rather than a copy, so a caller that keeps it sees later
    // addFavorite and removeFavorite changes.
    log("GET FAV SOUND " + soundsFavorites.size());
    return soundsFavorites;
  }

  // Method for MainActivity to update values and refresh ListView created in FragmentFavs
  public void refreshViews() {
    log("refresh views");
    log("favorites " + favorites.size());
    log("favoritesSounds " + soundsFavorites.size());
    // Only a captured favorites fragment is refreshed. If the page has not been instantiated, the
    // call only logs.
    if (favFragment != null) {
      log("Fragment NOT NULL");
      favFragment.refreshView();
    }
    else {
      log("Fragment NULL");
    }
  }

  // Method for FragmentFavs to add items in favorites
  public boolean addFavorite(Integer soundID) {
    log("add " + soundID);
    log("favorites " + favorites.size());
    log("favoritesSounds " + soundsFavorites.size());
    // contains compares boxed Integers with equals, so equal IDs match even when they are
    // different objects.
    boolean alreadyContains = favorites.contains(soundID);
    for (int ci = 0; ci < favorites.size(); ci++) {
      log("FAVS " + ci + " " + (favorites.get(ci)));
    }
    log("alreadyContains " + alreadyContains);
    if (!alreadyContains) {
      // Adds to the list, the map and storage together. For example, favorites [5, 40] plus 21
      // becomes [5, 40, 21], stored as "5;40;21", and the method returns true. A repeated ID
      // changes nothing and returns false.
      favorites.add(soundID);
      soundsFavorites.put(soundID, sounds.get(soundID));
      pm.setFavs(TextUtils.join(";", favorites));
      for (int ci = 0; ci < favorites.size(); ci++) {
        log("FAVS " + ci + " " + (favorites.get(ci)));
      }
      log("favorites " + favorites.size());
      log("favoritesSounds " + soundsFavorites.size());
      return true;
    }
    else {
      return false;
    }
  }

  public boolean removeFavorite(Integer soundID) {
    log("remove " + soundID);
    boolean contains = favorites.contains(soundID);
    log("contains " + contains);
    for (int ci = 0; ci < favorites.size(); ci++) {
      log("FAVS " + ci + " " + (favorites.get(ci)));
    }
    if (contains) {
      // indexOf returns an int, so remove(int) drops by position. For example, removing 40 from
      // [5, 40, 21] finds index 1 and leaves [5, 21], stored as "5;21". Passing the Integer
      // directly would call remove(Object) instead.
      favorites.remove(favorites.indexOf(soundID));
      for (int ci = 0; ci < favorites.size(); ci++) {
        log("FAVS " + ci + " " + (favorites.get(ci)));
      }
      soundsFavorites.remove(soundID);
      pm.setFavs(TextUtils.join(";", favorites));
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Returns the live list, so a caller sees later changes, and changes the caller makes bypass
   * storage and soundsFavorites.
   */
  public List getFavs() {
    return favorites;
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key always opens the exit dialog. Returning true stops the default back handling,
    // so the activity closes only through that dialog's buttons.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        createGoodByeDialog();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  public void rate() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Uses this app's own package name. The catch falls back to the web store page through
    // viewInBrowser when no store app handles the URI.
    intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException anfe) {
      // No store app, open the store website instead
      viewInBrowser("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
    }
  }


  public void rateAppDialog(){
    mFirebaseAnalytics.logEvent("Show_Rate_App_Dialog", null);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.rateTitle);
    builder.setMessage(R.string.rateMessage);
    // Not cancellable, so one of the two buttons must be pressed. Only the rate button logs an
    // event before opening the store.
    builder.setCancelable(false)
        .setPositiveButton(R.string.rateNow, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            mFirebaseAnalytics.logEvent("Rate_App_Button_Dialog", null);
            rate();
          }
        })
        .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });
    AlertDialog alert = builder.create();
    alert.show();
    }


  public String getFacebookPageURL(Context context) {
    // Builds the page address from the fb_user string resource.
    return "https://www.facebook.com/" + getResources().getString(R.string.fb_user);
  }

  public void createSocialMediaDialog() {
    mFirebaseAnalytics.logEvent("Show_Social_Media_Dialog", null);
    // Moving to page 0 fires onPageSelected when the pager was on another page, so showAds and
    // showSwitchVersion can run before this dialog appears.
    viewPager.setCurrentItem(0);
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    LayoutInflater inflater = getLayoutInflater();
    // Inflated with no parent because the builder attaches the view to the dialog itself.
    View view = inflater.inflate(R.layout.social_media_dialog, null);

    TextView tvDescr = (TextView) view.findViewById(R.id.socialText);
    tvDescr.setTypeface(customFont);

    TextView tvFacebook = (TextView) view.findViewById(R.id.facebookTv);
    tvFacebook.setText(getResources().getString(R.string.icon_fb));
    tvFacebook.setTypeface(fontAwesome);
    tvFacebook.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Open the facebook page
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getFacebookPageURL(ctxActivity)));
        startActivity(intent);

        //LOG EVENT

        Bundle bundle = new Bundle();
        bundle.putString("View", "Dialog");
        mFirebaseAnalytics.logEvent("Facebook" , bundle);
      }
    });

    TextView tvTwitter = (TextView) view.findViewById(R.id.TwitterTv);
    tvTwitter.setText(getResources().getString(R.string.icon_tw));
    tvTwitter.setTypeface(fontAwesome);
    tvTwitter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Launch twitter app
        try {
          // Tries the app URI first. If startActivity throws because nothing handles it, the catch
          // opens the web profile built from the same twitter_user resource.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_user)));
          startActivity(intent);
        } catch (Exception e) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + getResources().getString(R.string.twitter_user))));
        }
        //LOG EVENT

        Bundle bundle = new Bundle();
        bundle.putString("View", "Dialog");
        mFirebaseAnalytics.logEvent("Twitter" , bundle);
      }
    });
    TextView tvInsta = (TextView) view.findViewById(R.id.instaTv);
    tvInsta.setText(getResources().getString(R.string.icon_insta));
    tvInsta.setTypeface(fontAwesome);
    tvInsta.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Launch instagram app
        try {
          // Tries the profile URI that an installed app can take over. Any exception falls back to
          // the plain profile address with the same insta_user resource.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + getResources().getString(R.string.insta_user)));
          startActivity(intent);
        } catch (Exception e) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + getResources().getString(R.string.insta_user))));
        }

        //LOG EVENT
        Bundle bundle = new Bundle();
        bundle.putString("View", "Dialog");
        mFirebaseAnalytics.logEvent("Instagram" , bundle);
      }
    });

    TextView tvShare = (TextView) view.findViewById(R.id.ShareTv);
    tvShare.setText(getResources().getString(R.string.icon_share));
    tvShare.setTypeface(fontAwesome);
    tvShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //share functionality
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        // Builds a plain-text share with subject and body from string resources. The chooser asks
        // the user to pick the app every time, instead of a remembered default.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
        share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_string));
        Intent chooser = Intent.createChooser(share, "Select Application");
        startActivity(chooser);

        //LOG EVENT
        Bundle bundle = new Bundle();
        bundle.putString("View", "Dialog");
        mFirebaseAnalytics.logEvent("Share" , bundle);
      }
    });
    // The custom view holds the four icon buttons. The dialog can be dismissed by tapping outside
    // or pressing OK.
    builder.setView(view);
    // Add the buttons
    builder.setCancelable(true)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dialog.cancel();
              }
            });

    // Create the AlertDialog
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void createGoodByeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.exit);
    builder.setMessage(R.string.exit_descr);
    builder.setCancelable(false)
        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // finish is followed at once by System.exit(0), which ends the process. Lifecycle
            // callbacks queued by finish, such as onStop and onDestroy, may therefore not run.
            finish();
            System.exit(0);
          }
        })
        .setNeutralButton(R.string.rate, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Logs the exit-dialog rate event, then cancels the dialog before opening the store,
            // so the app stays open behind the store page.
            mFirebaseAnalytics.logEvent("Rate_App_Button_Exit", null);
            dialog.cancel();
            rate();
          }
        })
        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });
    AlertDialog alert = builder.create();
    alert.show();
}

  // Toast message short
  public void makeToast(String text) {
    // Shows text briefly using the activity as context.
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  // Logger function
  public void log(String text) {
    // Writes at verbose level under TAG. Every log line in this class goes through here.
    Log.v(TAG, text);
  }

}
