/*
 * Shows the sound group numbered FRAGMENT_NO: after the shared setup it fetches that group's
 * sounds from MainActivity and lays them out as the button grid.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentVictory extends FragmentTemplate {
    public static final int FRAGMENT_NO = 7;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        log("onCreate View");
        rootView = inflater.inflate(R.layout.fragment_template,
                container, false);

        initUI();

        // Must follow initUI, since addButtonsFlat needs content, the fonts and screenWidth set
        // there.
        initSounds();

        return rootView;
    }


    public void initSounds() {
        sounds = ((MainActivity)getActivity()).getSoundsForFragment(FRAGMENT_NO);
        soundKeys = new ArrayList<>(sounds.keySet());

        addButtonsFlat(content, sounds);
    }

}
