/*
 * A sound board tab showing the sounds MainActivity returns for number 4 as a flat grid in the
 * shared template layout. onCreateView inflates it and runs initUI before initSounds builds the
 * buttons.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentMexico extends FragmentTemplate {
    public static final int FRAGMENT_NO = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onCreate View");
        rootView = inflater.inflate(R.layout.fragment_template, container, false);
        initUI();
        initSounds();
        return rootView;
    }
    public void initSounds() {
        // The host must be a MainActivity for this cast to succeed; soundKeys is an ordered list
        // copy of the map's keys.
        sounds = ((MainActivity)getActivity()).getSoundsForFragment(FRAGMENT_NO);
        soundKeys = new ArrayList<>(sounds.keySet());
        addButtonsFlat(content, sounds);
    }
}
