/*
 * Checks PrefsManager under Robolectric against the application's default preferences: favorites
 * parsed from their ';'-joined string, and volume limited to the music stream's maximum.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefsManager pm = new PrefsManager(context);

    @Test
    public void favoritesAreReadBackFromTheSavedString() {
        assertTrue(pm.getFavsList().isEmpty());
        // A space after a separator is tolerated, so "3; 7;12" reads as 3, 7, 12; nothing saved
        // gives an empty list.
        pm.setFavs("3; 7;12");
        assertEquals(List.of(3, 7, 12), pm.getFavsList());
    }

    @Test
    public void volumeIsClampedToTheStreamsMaximum() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // With nothing saved, the volume defaults to the stream's maximum.
        assertEquals(max, pm.getVolume());
        // Five above the maximum is read back as the maximum and applied to STREAM_MUSIC.
        pm.setVol(max + 5);
        assertEquals(max, pm.getVolume());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
