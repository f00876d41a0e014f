/*
 * Shows one tab of sound buttons. It inflates the shared template, loads the sounds MainActivity
 * maps to this tab's number, and adds one button for each entry.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentStatement extends FragmentTemplate {
  public static final int FRAGMENT_NO = 8;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    log("onCreate View");
    rootView = inflater.inflate(R.layout.fragment_template, container, false);
    initUI();
    initSounds();
    return rootView;
  }

  public void initSounds() {
    MainActivity activity = (MainActivity)getActivity();
    // An empty map gives an empty key list and, as far as this code shows, no buttons.
    sounds = activity.getSoundsForFragment(FRAGMENT_NO);
    soundKeys = new ArrayList<>(sounds.keySet());
    addButtonsFlat(content,sounds);
  }
}
