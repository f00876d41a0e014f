/*
 * Pairs a button label with the int resource id that playback and the ringtone copy read through
 * getSound.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

public class Sound {
    int sound;
    String name;

    public int getSound() {
        return sound;
    }

    public String getName() {
        return name;
    }

    Sound(String name, int sound ){
        this.sound = sound;
        this.name = name;
    }


}
