/*
 * Base fragment that turns a map of Sound entries into a grid of tappable text buttons and acts on
 * them. After onCreateView inflates the layout, initUI loads the fonts, finds the content
 * container and records the screen size. Subclasses then call addButtonsFlat, which sizes margins,
 * cells and rows from that width. A tap plays the sound through the hosting MainActivity and logs
 * an analytics event. A long press opens chooseUsage, which routes to favorites, setRingtone or
 * setNotification; those two copy the raw resource to a file on external storage, register it in
 * MediaStore and make it the system default.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Subclasses such as FragmentVictory override onCreateView to call initUI and then fill the grid;
 * this class's own onCreateView leaves content empty.
 */
public class FragmentTemplate extends Fragment {
    private static final String TAG = "FragmentTemplate";

    /**
     * Both typefaces are loaded in initUI and must be set before getButtonString or addButtonsFlat
     * runs, since spans and buttons use them directly.
     */
    Typeface customFont;
    Typeface fontAwesome;

    /**
     * Share of the screen width, in percent, left as horizontal margin across the whole grid;
     * static and non-final, so a change affects the next layout of every instance.
     */
    public static float PADDING_PERCENT = 15;
    /**
     * Number of buttons placed side by side in each horizontal row; addButtonsFlat uses it for the
     * row break, the weight sum and the filler count, and halves the row height only when it is
     * exactly 2.
     */
    public static float BT_PER_COLUMN = 2;

    /**
     * Pixel size of the default display, captured by initUI; addButtonsFlat reads only the width.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Application context rather than the activity, used to build views, toasts and content
     * resolver calls; null until initUI runs.
     */
    Context ctxActivity;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code handed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 123;
    /**
     * These three fields hold the arguments of the latest checkPermission call and are overwritten
     * at its start, before the permission check.
     */
    int lastRequestRes = 0; //last used resource id
    String lastRequestName = "";
    boolean lastRequestIsRingtone = true;

    PrefsManager pm;
    View rootView;
    RelativeLayout content;
    /**
     * Filled by subclasses: each map key is what a long press passes on as the favorite id, and
     * soundKeys is a list copy of the key set.
     */
    Map<Integer, Sound> sounds;
    List<Integer> soundKeys;

    @Override
    public void onResume() {
        super.onResume();
        log("on resume");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as sounds survive while
        // onCreateView and initUI still run again for the new view.
        this.setRetainInstance(true);

        // The tap handler built in addButtonsFlat logs through this instance; the framework calls
        // onCreate before onCreateView, so it is set in time.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        log("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        log("onCreate View");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_template,
                container, false);

        // initUI looks up content inside rootView, so it can only run after inflation.
        initUI();

        return rootView;
    }


    public void initUI() {
        // Requires the fragment to be attached, since getActivity() is dereferenced here.
        ctxActivity = getActivity().getApplicationContext();
        pm = new PrefsManager(ctxActivity);

        customFont = Typeface.createFromAsset(ctxActivity.getAssets(), "fonts/cocogoose.otf");
        fontAwesome = Typeface.createFromAsset(ctxActivity.getAssets(), "fonts/fontawesome-webfont.ttf");


        content = (RelativeLayout) rootView.findViewById(R.id.content);

        // Display size in pixels; it is the basis for every margin and button width in
        // addButtonsFlat.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        screenWidth = displaySize.x;
        screenHeight = displaySize.y;
    }


    @Override
    public void onDestroy() {
        log("destroy fragment");
        super.onDestroy();
    }

    /**
     * Gives the first character the icon font and the rest the custom font, so name is expected to
     * start with one icon glyph; setSpan throws on an empty name because the range 0..1 exceeds
     * its length.
     */
    public SpannableStringBuilder getButtonString(String name) {
        SpannableStringBuilder str = new SpannableStringBuilder (name);
        str.setSpan(new CustomTypefaceSpan("", fontAwesome), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str.setSpan(new CustomTypefaceSpan("", customFont), 1, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return str;
    }

    /**
     * Builds a vertical LinearLayout of rows, each holding BT_PER_COLUMN equally weighted buttons
     * preceded by an invisible spacer header, and adds it to parent. Buttons get ids 1, 2, 3 and
     * so on in the map's iteration order. Needs initUI to have run for screenWidth, ctxActivity
     * and the fonts.
     */
    public void addButtonsFlat(RelativeLayout parent, final Map<Integer, Sound> sounds){
        //calculate paddings
        int width = (int) (PADDING_PERCENT * screenWidth / 100);
        // With a 1080 px width: width = 15 * 1080 / 100 = 162, padding = 162 / 3 / 2 = 27 and
        // btLength = (1080 - 162) / 2 = 459.
        int padding = (int) (width / (1+BT_PER_COLUMN) / 2);
        int btLength = (int) ((screenWidth - width) / BT_PER_COLUMN);

        //add the linear layout that contains every column of buttons
        LinearLayout columns = new LinearLayout(ctxActivity);
        RelativeLayout.LayoutParams columnsParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Padding is sized so the outer pads plus each cell's left and right pads add up to width:
        // 2 * 27 + 2 * 2 * 27 = 162 in the example.
        columns.setPadding(padding, 0, padding, 0);
        columns.setOrientation(LinearLayout.VERTICAL);

        log("screen width " + screenWidth);
        log("screen width " + btLength);

        //calculate the row height, should fill the whole square if only one column
        int rowHeight = (BT_PER_COLUMN == 2) ? (int) (0.5f * btLength) : btLength;

        //params used for a header line
        RelativeLayout.LayoutParams headerRowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Each row has the fixed height rowHeight; with 2 columns and btLength 459 that is 229 px,
        // so cells are about twice as wide as tall, while any other column count gives square
        // cells of btLength.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Shared by every button so it fills its cell.
        LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtView;
        // i counts buttons placed so far and doubles as the next view id; a new row starts
        // whenever i is a multiple of BT_PER_COLUMN.
        int i = 0;
        // Both stay null until the first entry; rowLayout is set back to null after each full row
        // so the check after the loop can detect a partly filled row.
        LinearLayout rowLayout = null;
        LinearLayout headerLayout = null;

        for (final Map.Entry<Integer, Sound> entry : sounds.entrySet()) {

            content.removeAllViews();
            // i is tested before the increment, so entries 0, 2, 4 and so on each open a fresh row
            // and header.
            if(i % BT_PER_COLUMN == 0) {
                rowLayout = new LinearLayout(ctxActivity);
                // A weight sum of 0.2 with 2 columns and a weight of 0.1 per cell gives each cell
                // half the row width.
                rowLayout.setWeightSum(0.1f * BT_PER_COLUMN);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL); //rows have to be horizontal

                headerLayout = new LinearLayout(ctxActivity);
            }

            //add the item to one row
            RelativeLayout btnLayout = new RelativeLayout(ctxActivity);
            btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            btnLayout.setPadding(padding, 0, padding, 0);

            LinearLayout.LayoutParams btParamsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);

            //the actual button
            TextView btn = new TextView(ctxActivity);
            btn.setText(entry.getValue().getName());
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundResource(R.drawable.button);
            btn.setPadding(padding, padding, padding, padding);
            // Pre-increment makes ids start at 1 and leaves i equal to the number of buttons
            // placed, which the full-row check and the filler count rely on.
            btn.setId(++i);

            btn.setTypeface(customFont);
            btn.setTextColor(getResources().getColor(R.color.bt_font));

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    //play sound
                    MediaPlayer mp = ((MainActivity) getActivity()).createMP(getActivity(), entry.getValue().getSound());
                    // The player comes from MainActivity.createMP with the sound's resource id and
                    // is started right away.
                    mp.start();

                    Bundle bundle = new Bundle();
                    // Event parameters are the sound name, a fixed "false" favorite flag, and both
                    // joined; a name "Win" gives "Win_false".
                    bundle.putString("Name", entry.getValue().getName());
                    bundle.putString("Favorite", "false");
                    bundle.putString("Name_Favorite", entry.getValue().getName() + "_" + "false");
                    mFirebaseAnalytics.logEvent("Play_Sound", bundle);
                }
            });

            //the long click listeners
            btn.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {

                    // Passes the map key, not the view id, as the id that favorites will store.
                    chooseUsage(entry.getKey(), entry.getValue());
                    // Returning true consumes the long press, so no tap fires after it.
                    return true;
                }
            });

            //add all created views correctly
            btnLayout.addView(btn, btParams);
            // rowLayout is non-null here, because the row-start check runs for i = 0 and again
            // after every reset.
            rowLayout.addView(btnLayout, btParamsLinear);

            //row is full: add an invisible spacer header, then the row itself
            if ( i % BT_PER_COLUMN == 0) {
                // Spacer height is twice the padding, 54 px in the example, matching the 27 + 27
                // px gap between two neighbouring cells.
                txtView = new TextView(ctxActivity);
                txtView.setHeight(padding*2);
                txtView.setText("tja");
                // INVISIBLE keeps the spacer's space in the layout while hiding its text; GONE
                // would collapse it.
                txtView.setVisibility(View.INVISIBLE);

                headerLayout.addView(txtView);

                columns.addView(headerLayout, headerRowParams);
                columns.addView(rowLayout, rowParams);
                rowLayout = null;
            }
        }

        //end correctly if exits in middle of a row
        if(rowLayout != null) {
            // add invisible buttons to fill the last row
            for(int k=0; k < BT_PER_COLUMN - (i % BT_PER_COLUMN); ++k) {
                // With 5 sounds and 2 columns, i ends at 5, so 2 - 5 % 2 = 1 invisible cell fills
                // the last row and keeps the visible button at half width.
                RelativeLayout btnLayout = new RelativeLayout(ctxActivity);
                btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                // Filler cells use WRAP_CONTENT but the same 0.1 weight, so they still take an
                // equal share of the row.
                LinearLayout.LayoutParams btParamsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);

                //the actual button
                TextView btn = new TextView(ctxActivity);
                btn.setGravity(Gravity.CENTER);
                btn.setBackgroundResource(R.drawable.button);
                btn.setPadding(padding, padding, padding, padding);
                btn.setId(i + 1);

                btn.setTypeface(customFont);
                // INVISIBLE rather than GONE, so the cell keeps its share of the row.
                btn.setVisibility(View.INVISIBLE);
                btnLayout.addView(btn, btParams);
                rowLayout.addView(btnLayout, btParamsLinear);
            }

            // This last spacer gets no explicit height, so it is only as tall as its text line,
            // unlike the 2 * padding spacers above.
            txtView = new TextView(ctxActivity);
            txtView.setText("tja");
            txtView.setVisibility(View.INVISIBLE);

            headerLayout.addView(txtView);

            columns.addView(headerLayout, headerRowParams);
            columns.addView(rowLayout, rowParams);
        }

        //finally add the column linear layout to the root
        parent.addView(columns, columnsParams);
    }


    /**
     * Shows a list dialog for one sound; index 0 adds buttonId to favorites, 1 and 2 install the
     * sound as ringtone or notification. Every tap closes the dialog through cancel.
     */
    public void chooseUsage(final int buttonId, final Sound soundEntry) {

        AlertDialog.Builder chooseDialog = new AlertDialog.Builder(getActivity());
        //add a list
        CharSequence[] usages = {
                getResources().getString(R.string.add_fav),
                getResources().getString(R.string.ringtone),
                getResources().getString(R.string.notification)
        };
        chooseDialog.setTitle(getResources().getString(R.string.use_as));
        // -1 means no item starts preselected.
        chooseDialog.setSingleChoiceItems(usages, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    addToFavs(buttonId, soundEntry.getName());
                } else if (which == 1) {
                    setRingtone(soundEntry.getSound(), soundEntry.getName());
                } else if (which == 2) {
                    setNotification(soundEntry.getSound(), soundEntry.getName());
                }
                dialog.cancel();
            }
        });

        AlertDialog alert = chooseDialog.create();
        alert.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Toast.makeText(ctxActivity, "on req" + requestCode, Toast.LENGTH_SHORT).show();

        switch (requestCode) {
            // Only the storage answer counts: WRITE_SETTINGS, asked for with it, is never granted at
            // runtime. This only reports the outcome and does not rerun the stored request.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Toast.makeText(ctxActivity, "permission was granted", Toast.LENGTH_SHORT).show();

                } else {
                    // permission denied
                    Toast.makeText(ctxActivity, "permission was not granted", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted; otherwise it starts the
     * system request and returns false, so the caller stops and the action has to be chosen again
     * after granting.
     */
    public boolean checkPermission(boolean isRingtone, int res, String name) {
        lastRequestRes = res;
        lastRequestName = name;
        lastRequestIsRingtone = isRingtone;

        if (ContextCompat.checkSelfPermission(ctxActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(ctxActivity, "no permission", Toast.LENGTH_SHORT).show();
            // Permission is not granted
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            return false;
        }
        Toast.makeText(ctxActivity, "has permission", Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Order: permission check, copy the raw resource to the ringtone file, register that file in
     * MediaStore, then make the new row the default ringtone. Each failing step toasts the error
     * text and returns, so later steps run only after earlier ones succeed.
     */
    public void setRingtone(int id, String name) {
        //check permissions
        if (!checkPermission(true, id, name))
            return;

        Toast.makeText(ctxActivity, "set ringtone " + name + " " + id, Toast.LENGTH_SHORT).show();

        String resultMsg = getResources().getString(R.string.used_as_ringtone);

        // R.string.path is appended directly to the storage root, so it must begin with a
        // separator; mkdirs also creates any missing parent folders.
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.path);
        log("fullPath " + fullPath);
        File new_folder = new File(fullPath);
        if(!new_folder.exists()){
            new_folder.mkdirs();
        }

        // A fixed file name, so each call overwrites the previous ringtone copy.
        File new_file = new File(fullPath, getResources().getString(R.string.mp_ringtone_file));

        // The android.resource URI addresses the raw resource by its integer id, so the content
        // resolver can open it like a file.
        Uri ringUri = Uri.parse("android.resource://" + ctxActivity.getPackageName() + "/" + id);
        ContentResolver cr = ctxActivity.getContentResolver();
        AssetFileDescriptor soundFile;
        try {
            soundFile = cr.openAssetFileDescriptor(ringUri, "r");
        } catch (FileNotFoundException e) {
            log("file not found " + id);
            Log.e(TAG, "ERROR " + e);
            makeToast(getResources().getString(R.string.error));
            return;
        }

        try {
            // Copies in 1024-byte chunks; read returns -1 at end of stream and otherwise the byte
            // count to write, which can be below 1024 on the last chunk.
            byte[] readData = new byte[1024];
            FileInputStream fis = soundFile.createInputStream();
            FileOutputStream fos = new FileOutputStream(new_file);
            int i = fis.read(readData);

            while (i != -1)
            {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }

            fos.close();
            fis.close();
            soundFile.close();
        } catch (IOException io) {
            Log.e(TAG, "ERROR io " + io);
            makeToast(getResources().getString(R.string.error));
            return;
        }

        // Set the flag in the database to mark this as a ringtone
        ContentValues values = new ContentValues();
        // DATA holds the file path, which is also the key used to delete the earlier row below.
        values.put(MediaStore.MediaColumns.DATA, new_file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Soundboard");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, new_file.length());
        values.put(MediaStore.MediaColumns.ARTIST, R.string.app_name);
        // The row is flagged as ringtone, notification and alarm, and not as music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath picks the internal or external audio table from the path; deleting
        // any row for this path first keeps the insert from adding a second entry for the same
        // file.
        Uri newUri = MediaStore.Audio.Media.getContentUriForPath( new_file.getAbsolutePath() );
        ctxActivity.getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=\"" + new_file.getAbsolutePath() + "\"", null);
        Uri uri = cr.insert(newUri, values);

        try {
            // Any Throwable is caught here, which includes the SecurityException raised when the
            // app may not change system settings.
            RingtoneManager.setActualDefaultRingtoneUri(
                    ctxActivity,
                    RingtoneManager.TYPE_RINGTONE,
                    uri );
        } catch (Throwable t) {
            Log.e(TAG, "ERROR t " + t );
            makeToast(getResources().getString(R.string.error));
            return;
        }
        makeToast(resultMsg);
    }

    /**
     * Same copy, register and set-default flow as setRingtone, but with the notification file name
     * and TYPE_NOTIFICATION; failures are toasted without being logged.
     */
    public void setNotification(int id, String name){
        String resultMsg = getResources().getString(R.string.used_as_notification);

        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.path);
        File new_folder = new File(fullPath);
        if(!new_folder.exists()){
            new_folder.mkdirs();
        }

        // A separate file from the ringtone copy, so setting one does not overwrite the other.
        File new_file = new File(fullPath, getResources().getString(R.string.mp_notification_file));

        Uri notUri = Uri.parse("android.resource://" + ctxActivity.getPackageName() + "/" + id);
        ContentResolver cr = ctxActivity.getContentResolver();
        AssetFileDescriptor soundFile;
        try {
            soundFile = cr.openAssetFileDescriptor(notUri, "r");
        } catch (FileNotFoundException e) {
            makeToast(getResources().getString(R.string.error));
            return;
        }

        try {
            FileInputStream fis = soundFile.createInputStream();
            byte[] readData = new byte[1024];
            int i = fis.read(readData);
            FileOutputStream fos = new FileOutputStream(new_file);

            while (i != -1)
            {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }

            fos.close();
            fis.close();
            soundFile.close();
        }  catch (IOException io) {
            makeToast(getResources().getString(R.string.error));
            return;
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, new_file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "Soundboard");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, new_file.length());
        values.put(MediaStore.MediaColumns.ARTIST, R.string.app_name);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri newUri = MediaStore.Audio.Media.getContentUriForPath( new_file.getAbsolutePath() );
        //delete previous instance of song if exists
        ctxActivity.getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=\"" + new_file.getAbsolutePath() + "\"", null);
        Uri uri = cr.insert(newUri, values);

        try {
            RingtoneManager.setActualDefaultRingtoneUri(
                    ctxActivity,
                    RingtoneManager.TYPE_NOTIFICATION,
                    uri );

        } catch (Throwable t) {
            makeToast(getResources().getString(R.string.error));
            return;
        }
        makeToast(resultMsg);
    }

    //my favorites
    public void addToFavs(Integer btt, String name) {
        // addFavorite returns false for a duplicate, which selects the already-present message
        // instead of the name plus the added text.
        boolean added = ((MainActivity)getActivity()).addFavorite(btt);
        makeToast((added ? name + " " + getResources().getString(R.string.added) : getResources().getString(R.string.already)));
        //tell the activity something changed to refresh views
        ((MainActivity)getActivity()).refreshViews();
    }



    public void makeToast(String str) {
        Toast.makeText(ctxActivity, str, Toast.LENGTH_SHORT).show();
    }

    public void log(String msg) {
        Log.v(TAG, msg);
    }








}
