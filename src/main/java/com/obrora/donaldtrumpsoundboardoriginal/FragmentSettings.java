/*
 * Builds the settings screen. It inflates its own layout, styles two labels with the shared font,
 * links a seek bar to the device's music-stream volume, and sizes a poll button with the same
 * arithmetic used for sound buttons. Tapping the poll button opens a link taken from string
 * resources and logs a Firebase Analytics event.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FragmentSettings extends FragmentTemplate {


  private FirebaseAnalytics mFirebaseAnalytics;

  TextView label, labelPoll;
  SeekBar volumeSeekBar;
  TextView pollBt;

  /**
   * This field hides the inherited content field, and only the padding step here uses it.
   */
  RelativeLayout content;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    log("onCreate View");
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    rootView = inflater.inflate(R.layout.fragment_settings, container, false);
    initUI();

    // fonts
    label = rootView.findViewById(R.id.label);
    label.setTypeface(customFont);
    labelPoll = rootView.findViewById(R.id.labelPoll);
    labelPoll.setTypeface(customFont);

    // volume
    content = rootView.findViewById(R.id.content);
    AudioManager audioManager = (AudioManager) ctxActivity.getSystemService(Context.AUDIO_SERVICE);
    // The bar gets the music stream's current and maximum volume, so its range 0..max maps
    // directly to volume steps.
    final int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    volumeSeekBar = rootView.findViewById(R.id.seekBar);
    volumeSeekBar.setMax(max);
    volumeSeekBar.setProgress(curVol);
    volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Starts at curVol, so a touch released without moving the bar applies the same volume
      // again.
      int progress = curVol;
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        log("VOL: "+this.progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Volume changes only when the finger is lifted, not on every step of the drag.
        pm.setVol(progress);
      }
    });

    // Poll
    int padding = (int)(screenWidth*PADDING_PERCENT/100);
    // For example, with screenWidth 1080, PADDING_PERCENT 10 and BT_PER_COLUMN 2: padding 108, btM
    // 18, btW 486, btH 243.
    int btM = (int)(padding/(BT_PER_COLUMN+1)/2);
    int btW = (int) ((screenWidth-padding)/BT_PER_COLUMN);
    final int btH = (BT_PER_COLUMN==2 ? (int) (btW*0.5f) : btW);
    pollBt = rootView.findViewById(R.id.btPoll);
    pollBt.setHeight(btH); pollBt.setWidth(btW);
    pollBt.setTypeface(customFont);
    pollBt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
        Uri uri = Uri.parse(getResources().getString(R.string.poll_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        } catch (Exception e) {
          makeToast("Could not go to suggestions page.");
        }
        // This call sits outside the try block, so the event is logged even when the page did not
        // open.
        mFirebaseAnalytics.logEvent("Poll", null);
      }
    });

    // side and bottom padding
    content.setPadding(btM*2,0,btM*2,btM*2);
    return rootView;
  }
}
