/*
 * Shows the user's favourite sounds as a grid of buttons, then adds a row of share and social
 * links and a button that plays a random sound from a second map. onCreateView inflates the
 * favourites layout, and initSounds fetches both maps from MainActivity before addButtonsFlat
 * rebuilds every row from scratch. Tapping a sound plays it through MainActivity.createMP and logs
 * a Firebase event. A long press opens chooseUsage, which sets the sound as ringtone or
 * notification or drops it through removeFromFavs. refreshView reruns initSounds so the grid
 * follows changes to the favourites, and getRemoveAdsString turns a BillingState into a label.
 */
package com.obrora.donaldtrumpsoundboardoriginal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FragmentFavs extends FragmentTemplate {

    /**
     * Set in onCreateView before initSounds runs, because every click listener built in
     * addButtonsFlat logs through it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Keys of soundsAll as a list, so the random button can turn a random index into a map key.
     */
    List<Integer> soundKeysAll;
    /**
     * The map MainActivity returns for 999; only the random button reads it, never the favourites
     * grid.
     */
    Map<Integer, Sound> soundsAll;
     /**
      * Replaced by a new view on every rebuild in addButtonsFlat.
      */
     TextView removeAdsTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onCreate View");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // fragment_favs has to hold the shareRl and randomRl containers that addButtonsFlat looks
        // up and fills.
        rootView = inflater.inflate(R.layout.fragment_favs, container, false);
        initUI();
        initSounds();
        return rootView;
    }
    public void initSounds() {

        // When the fragment is detached, all four collections become empty instead of null, so
        // later reads such as soundKeys.size() still work.
        if (getActivity() != null) {
            log("ACT OK");
            sounds = ((MainActivity) getActivity()).getFavSounds();
            soundKeys = new ArrayList<>(sounds.keySet());
            log("ACT OK " + soundKeys.size());

            soundsAll = ((MainActivity)getActivity()).getSoundsForFragment(999);
            soundKeysAll = new ArrayList<>(soundsAll.keySet());
        }else{
            log("ACT NULL");
            sounds = new LinkedHashMap<>();
            soundKeys = new ArrayList<>();
            log("ACT NULL " + soundKeys.size());

            soundsAll = new LinkedHashMap<>();
            soundKeysAll = new ArrayList<>();

        }
        // addButtonsFlat reads resources and the activity context, so the grid is rebuilt only
        // while attached; otherwise only the fields change and the screen stays as it was.
        if(isAdded()) {
            addButtonsFlat(content, sounds);
        }

    }
    /**
     * MainActivity.removeFavorite reports success as a boolean; on success a toast reads the sound
     * name followed by the localized deleted text, otherwise the try-again text.
     */
    public void removeFromFavs(Integer id, String soundName, TextView tv) {
        boolean isRemoved = ((MainActivity)getActivity()).removeFavorite(id);
        if(isRemoved) {
            Toast.makeText(ctxActivity, soundName + " " + getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            // INVISIBLE keeps the button's slot, so the grid does not shift until the next
            // rebuild.
            tv.setVisibility(View.INVISIBLE);
        }else{
            Toast.makeText(ctxActivity, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void addButtonsFlat(RelativeLayout rLayout, Map<Integer, Sound> sounds) {
        // Example with a screen width of 1080 px, a 10 percent padding and 3 buttons per row:
        // paddingWidth is 108 and the side padding is 108/4/2, which gives 13.
        int paddingWidth = (int)(screenWidth * PADDING_PERCENT/100.0f);
        int padding = (int)((paddingWidth /
                (BT_PER_COLUMN+1)/2.f));
        // With the same numbers each row is (1080 - 108) / 3 = 324 px tall, so a button cell is
        // about as tall as it is wide.
        int rowHeight = (int)((screenWidth-paddingWidth)/BT_PER_COLUMN);

        LinearLayout newLl = new LinearLayout(ctxActivity);
        RelativeLayout.LayoutParams newLlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom padding is doubled and the top is zero, because each row gets a separator
        // above it instead.
        newLl.setPadding(
                padding,
                0,
                padding,
                padding*2);
        newLl.setOrientation(LinearLayout.VERTICAL);

        log("screen width " + screenWidth);
        log("screen width " + rowHeight);
        // With two per row the height would be (1080 - 108) / 2 = 486; halving gives 243, so the
        // wider buttons stay short.
        if (BT_PER_COLUMN == 2) {
            rowHeight *= 0.5;
        }
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The same params object sets the height of every sound row and also of the share and
        // random rows added later.
        RelativeLayout.LayoutParams newBtParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        newBtParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        LinearLayout separator = null;
        LinearLayout ll= null;
        RelativeLayout.LayoutParams newSeparatorParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        newSeparatorParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int i = 0;
        // initSounds passes content as rLayout, so clearing it first makes a rebuild replace the
        // grid instead of stacking a second copy under it.
        content.removeAllViews();
        for (final Map.Entry<Integer, Sound> entry : sounds.entrySet()) {

            // every BT_PER_COLUMN-th button starts a new row
            if(i % BT_PER_COLUMN == 0) {
                ll = new LinearLayout(ctxActivity);
                // Each cell gets weight 0.1, so a weight sum of BT_PER_COLUMN * 0.1 gives every
                // cell an equal 1 / BT_PER_COLUMN share of the row.
                ll.setWeightSum(BT_PER_COLUMN * 0.1f);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                separator = new LinearLayout(ctxActivity);
            }
            RelativeLayout rl = new RelativeLayout(ctxActivity);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);
            rl.setPadding(
                    padding,
                    0,
                    padding,
                    0
            );
            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);

            final TextView bt = new TextView(ctxActivity);
            bt.setText(entry.getValue().getName());

            bt.setGravity(Gravity.CENTER);
            bt.setBackgroundResource(R.drawable.button);
            bt.setPadding(padding, padding, padding, padding);

            // Pre-increment numbers the buttons 1..n, so after the loop i equals the number of
            // sounds and drives the row and placeholder arithmetic.
            bt.setId(++i);
            bt.setTypeface(customFont);
            bt.setTextColor(getResources().getColor(R.color.bt_font));
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds its player through MainActivity, then logs Play_Sound with
                    // Favorite set to "true" and a combined name such as "X_true".
                    MediaPlayer mp = ((MainActivity)getActivity()).createMP(getActivity(), entry.getValue().getSound());
                    mp.start();

                    Bundle params = new Bundle();
                    params.putString("Name",entry.getValue().getName());
                    params.putString("Favorite","true");
                    params.putString("Name_Favorite",entry.getValue().getName() +"_true");
                    mFirebaseAnalytics.logEvent("Play_Sound", params);
                }
            });
            bt.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if(entry.getValue() == null) {
                        log("entry getKey null") ;
                    } else {
                        log("entry getKey " + entry.getKey()) ;
                    }
                    if(entry.getValue() == null) {
                        log("entry getValue null") ;
                    } else {
                        log("entry getValue " + entry.getValue()) ;
                    }
                    // The map key and Sound go to the dialog along with this view, so a removal
                    // can hide exactly this button.
                    chooseUsage(entry.getKey(), entry.getValue(), bt);
                    return true;
                }
            });

            rl.addView(bt, buttonParams);
            ll.addView(rl, lParam);

            // The check runs after the increment, so with 3 per row the row closes after buttons
            // 3, 6, 9, each preceded by an invisible separator of height padding * 2.
            if(i % BT_PER_COLUMN == 0) {
                TextView separatorBt = new TextView(ctxActivity);
                separatorBt.setHeight(padding*2);
                separatorBt.setText("tja");
                separatorBt.setVisibility(View.INVISIBLE);
                separator.addView(separatorBt);

                newLl.addView(separator, newSeparatorParams);
                newLl.addView(ll, newBtParams);
                // Clearing ll marks the row as placed; the block after the loop relies on it.
                ll = null;
            }
        }

        // ll is non-null only when the last row is partial: with 7 sounds and 3 per row, i is 7
        // and 7 % 3 leaves one button, so two placeholders follow. An empty map never opens a row
        // and skips this block.
        if(ll != null) {
            // fill the last row with invisible placeholders
            for (int j = 0; j < BT_PER_COLUMN-(i % BT_PER_COLUMN); j++) {
                RelativeLayout rl2 = new RelativeLayout(ctxActivity);
                rl2.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
                TextView bt = new TextView(ctxActivity);

                bt.setGravity(Gravity.CENTER);
                bt.setBackgroundResource(R.drawable.button);
                bt.setPadding(padding, padding, padding, padding);
                bt.setId(i + 1);

                bt.setTypeface(customFont);
                // INVISIBLE, unlike GONE, still takes up space, so the real buttons in a partial
                // row keep the same width as those in full rows.
                bt.setVisibility(View.INVISIBLE);

                rl2.addView(bt, buttonParams);
                ll.addView(rl2, lParam);
            }

            TextView separatorBt = new TextView(ctxActivity);
            separatorBt.setText("tja");
            separatorBt.setVisibility(View.INVISIBLE);
            separator.addView(separatorBt);

            newLl.addView(separator, newSeparatorParams);
            newLl.addView(ll, newBtParams);
        }
        // Only the completed grid container is attached, after all its rows are built.
        rLayout.addView(newLl, newLlParams);

        // ide felteszek egy masik Llt es ze egy RL lesz a kovetkezo gombokkal
        ll = new LinearLayout(ctxActivity);
        // Share, Facebook, Twitter and Instagram each take weight 0.1, so a sum of 0.4 splits the
        // row into four equal quarters.
        ll.setWeightSum(0.4f);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout rl = new RelativeLayout(ctxActivity);
        rl.setGravity(Gravity.CENTER_HORIZONTAL);
        rl.setPadding(
                padding*2,
                padding*2,
                padding,
                0
        );
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);


        final TextView shareBt = new TextView(ctxActivity);
        shareBt.setText( getResources().getString(R.string.icon_share));

        shareBt.setGravity(Gravity.CENTER);
        shareBt.setBackgroundResource(R.drawable.button_share);
        shareBt.setPadding(padding, padding, padding, padding);

        shareBt.setId(++i);
        shareBt.setTypeface(fontAwesome);
        shareBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.shae_bt_text_size));

        shareBt.setTextColor(getResources().getColor(R.color.bt_font));
        shareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_string));
                // A chooser wraps the plain-text ACTION_SEND intent, so the user picks the target
                // app each time; a Share event tagged with the Favorites view is logged after it.
                Intent chooser = Intent.createChooser(share, "Select Application");
                startActivity(chooser);
                Bundle params = new Bundle();
                params.putString("View","Favorites");
                mFirebaseAnalytics.logEvent("Share", params);

            }
        });

        rl.addView(shareBt, buttonParams);
        ll.addView(rl, lParam);


        // remove ads button: created but not placed in the row
        rl = new RelativeLayout(ctxActivity);
        rl.setGravity(Gravity.CENTER_HORIZONTAL);
        rl.setPadding(
                padding,
                padding*2,
                padding*2,
                0
        );

        lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);


        removeAdsTV = new TextView(ctxActivity);

        // Always starts from the INIT label; getButtonString shapes it for the view.
        removeAdsTV.setText(getButtonString(getRemoveAdsString(BillingState.INIT)));

        removeAdsTV.setGravity(Gravity.CENTER);
        removeAdsTV.setBackgroundResource(R.drawable.button_share);
        removeAdsTV.setPadding(padding, padding, padding, padding);

        removeAdsTV.setId(i);
        removeAdsTV.setTypeface(customFont);

        removeAdsTV.setTextColor(getResources().getColor(R.color.bt_font));
        // A tap only shows the init-state text, whatever the billing state is.
        removeAdsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeToast(getResources().getString(R.string.remove_ads_init_text));
            }
        });



        // fb bt

        rl = new RelativeLayout(ctxActivity);
        rl.setGravity(Gravity.CENTER_HORIZONTAL);
        rl.setPadding(
                padding,
                padding*2,
                padding,
                0
        );
        lParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);

        TextView bt = new TextView(ctxActivity);
        bt.setText( getResources().getString(R.string.icon_fb));

        bt.setGravity(Gravity.CENTER);
        bt.setBackgroundResource(R.drawable.button_fb);
        bt.setPadding(padding, padding, padding, padding);

        bt.setId(i);
        bt.setTypeface(fontAwesome);
        bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.shae_bt_text_size));

        bt.setTextColor(getResources().getColor(R.color.bt_font));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // Opens the page URL from getFacebookPageURL with ACTION_VIEW, then logs a
                // Facebook event.
                browserIntent.setData(Uri.parse(getFacebookPageURL(ctxActivity)));
                startActivity(browserIntent);
                Bundle params = new Bundle();
                params.putString("View","Favorites");
                mFirebaseAnalytics.logEvent("Facebook", params);


            }
        });

        rl.addView(bt, buttonParams);
        ll.addView(rl, lParam);

        // twitter bt

        rl = new RelativeLayout(ctxActivity);
        rl.setGravity(Gravity.CENTER_HORIZONTAL);
        rl.setPadding(
                padding,
                padding*2,
                padding,
                0
        );
        lParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);

        bt = new TextView(ctxActivity);
        bt.setText( getResources().getString(R.string.icon_tw));

        bt.setGravity(Gravity.CENTER);
        bt.setBackgroundResource(R.drawable.button_tw);
        bt.setPadding(padding, padding, padding, padding);

        bt.setId(i);
        bt.setTypeface(fontAwesome);
        bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.shae_bt_text_size));

        bt.setTextColor(getResources().getColor(R.color.bt_font));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no app handles the twitter:
                // scheme; the catch then opens the https profile, and the Twitter event is logged
                // either way.
                try {
                    // Get the Twitter app if possible
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_user)));
                    startActivity(intent);
                } catch (Exception e) {
                    // no Twitter app, revert to browser
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/" + getResources().getString(R.string.twitter_user)));
                    startActivity(intent);
                }
                Bundle params = new Bundle();
                params.putString("View","Favorites");
                mFirebaseAnalytics.logEvent("Twitter", params);

            }
        });

        rl.addView(bt, buttonParams);
        ll.addView(rl, lParam);

        // instagram bt
        rl = new RelativeLayout(ctxActivity);
        rl.setPadding(
                padding,
                padding*2,
                padding*2,
                0
        );
        lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);


        bt = new TextView(ctxActivity);
        bt.setText( getResources().getString(R.string.icon_insta));

        bt.setGravity(Gravity.CENTER);
        bt.setBackgroundResource(R.drawable.button_insta);
        bt.setPadding(padding, padding, padding, padding);

        bt.setId(i);
        bt.setTypeface(fontAwesome);
        bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.shae_bt_text_size));

        bt.setTextColor(getResources().getColor(R.color.bt_font));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both URLs use http on the same host; the first adds the "_u/" path, and the
                // fallback runs only if starting the first throws.
                try {
                    // Get the Instagram app if possible
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + getResources().getString(R.string.insta_user)));
                    startActivity(intent);
                } catch (Exception e) {
                    // no Instagram app, revert to browser
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + getResources().getString(R.string.insta_user)));
                    startActivity(intent);
                }
                Bundle params = new Bundle();
                params.putString("View","Favorites");
                mFirebaseAnalytics.logEvent("Instagram", params);

            }
        });

        rl.addView(bt, buttonParams);
        ll.addView(rl, lParam);
        // shareRl is cleared before the new row goes in, so each rebuild leaves exactly one social
        // row.
        RelativeLayout shareRl = (RelativeLayout) rootView.findViewById(R.id.shareRl);
        shareRl.removeAllViews();
        shareRl.addView(ll,newBtParams );


        // random bt

        ll = new LinearLayout(ctxActivity);
        // The sum is for BT_PER_COLUMN cells but only one is added, so the random button takes 1 /
        // BT_PER_COLUMN of the width, a third with 3 per row.
        ll.setWeightSum(BT_PER_COLUMN*0.1f);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        rl = new RelativeLayout(ctxActivity);
        rl.setGravity(Gravity.CENTER_HORIZONTAL);
        rl.setPadding(
                padding*2,
                padding*2,
                padding*2,
                0
        );
        lParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);


        final TextView randomBt = new TextView(ctxActivity);
        randomBt.setText("Random Trump");

        randomBt.setGravity(Gravity.CENTER);
        randomBt.setBackgroundResource(R.drawable.button_share);
        randomBt.setPadding(padding, padding, padding, padding);

        randomBt.setId(i);
        randomBt.setTypeface(customFont);
        randomBt.setTextColor(getResources().getColor(R.color.bt_font));
        randomBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Sound s;
                final Random rnd = new Random();


                // Random.nextInt needs a positive bound, so soundKeysAll must hold at least one
                // key when the button is tapped.
                int rndIndex = rnd.nextInt(soundKeysAll.size());
                log("RND " + soundKeysAll.size());
                log("RND " + rndIndex);
                log("RND " + soundKeysAll.get(rndIndex));
                // The index picks a key from soundKeysAll, and the key picks the Sound from
                // soundsAll, so favourites play no part in the choice.
                s = soundsAll.get(soundKeysAll.get(rndIndex));

                MediaPlayer mp = ((MainActivity)getActivity()).createMP(getActivity(), s.getSound());
                mp.start();

                Bundle params = new Bundle();
                params.putString("Name","Random");
                params.putString("Name_Favorite","Random");
                mFirebaseAnalytics.logEvent("Play_Sound", params);

                // Two events are logged: Play_Sound named "Random", so it counts with other plays,
                // and a separate Random_Button event with no parameters.
                mFirebaseAnalytics.logEvent("Random_Button", null);

            }
        });

        rl.addView(randomBt, buttonParams);
        ll.addView(rl, lParam);


        RelativeLayout randomRl = (RelativeLayout) rootView.findViewById(R.id.randomRl);
        randomRl.removeAllViews();
        randomRl.addView(ll,newBtParams );



    }
    /**
     * Joins the fb_user string resource onto the Facebook base URL.
     */
    public String getFacebookPageURL(Context context) {
        return "https://www.facebook.com/" + getResources().getString(R.string.fb_user);
    }

    /**
     * Opens a single-choice dialog; index 0 sets the ringtone, 1 the notification sound, and 2
     * removes the favourite through removeFromFavs with id and tv.
     */
    public void chooseUsage(int id, final Sound sound, TextView tv) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final CharSequence[] choice = {
                getResources().getString(R.string.ringtone),
                getResources().getString(R.string.notification),
                getResources().getString(R.string.rem_fav)
        };
        builder.setTitle(getResources().getString(R.string.use_as));
        // -1 starts the dialog with no item selected, so any tap is a deliberate choice.
        builder.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    setRingtone(sound.getSound(), sound.getName());
                } else if (which == 1) {
                    setNotification(sound.getSound(), sound.getName());
                } else if (which == 2) {
                    removeFromFavs(id, sound.getName(), tv);
                }
                // Cancelling right after handling the tap closes the dialog after one choice, with
                // no confirm button.
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Builds the label as icon, space and text from resources while attached, since getResources
     * throws when detached; otherwise it returns a fixed English string with an icon character.
     */
    public String getRemoveAdsString(BillingState bs) {



        String remAdsStr;
        switch(bs) {
            case INIT:
                if (isAdded()) {

                    remAdsStr = getResources().getString(R.string.icon_init);
                    remAdsStr += " ";
                    remAdsStr += getResources().getString(R.string.remove_ads_init);
                } else {
                    remAdsStr = "\uf021 Loading...";
                }
                break;
            case READY:
                if (isAdded()) {

                    remAdsStr = getResources().getString(R.string.icon_remove);
                    remAdsStr += " ";
                    remAdsStr += getResources().getString(R.string.remove_ads_ready);
                } else {
                    remAdsStr = "\uf05e Remove ads";
                }
                break;
            case PURCHASED:
                if (isAdded()) {

                    remAdsStr = getResources().getString(R.string.icon_check);
                    remAdsStr += " ";
                    remAdsStr += getResources().getString(R.string.remove_ads_purchased);
                } else {
                    remAdsStr = "\uf00c Ads are removed!";
                }
                break;
            case ERROR:
                if (isAdded()) {
                    remAdsStr = getResources().getString(R.string.icon_error);
                    remAdsStr += " ";
                    remAdsStr += getResources().getString(R.string.remove_ads_error);
                } else {
                    remAdsStr = "\uf0e7 Error";
                }
                break;
            // Gives the same text as ERROR for any state the cases above do not list.
            default :

                if (isAdded()) {

                    remAdsStr = getResources().getString(R.string.icon_error);
                    remAdsStr += " ";
                    remAdsStr += getResources().getString(R.string.remove_ads_error);

                } else {
                    remAdsStr = "\uf0e7 Error";
                }
        }

        return remAdsStr;
    }
    /**
     * Reruns initSounds, which fetches the favourites again and, when attached, rebuilds the grid,
     * social row and random row.
     */
    public void refreshView() {
        log("REFRESH VIEWS");
        initSounds();
    }
}
