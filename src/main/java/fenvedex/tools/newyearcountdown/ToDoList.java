/*
 * Shows the user's goal list, loaded from DatabaseHandler when the screen is created and kept in
 * mGoals, which BatAdapter displays. The list widget reports add, delete and move through the
 * BatListener methods; each one edits mGoals and then tells the adapter which change happened.
 * Nothing is written back until Back is pressed, when saveToDB replaces every stored task with the
 * current list. The background is chosen from the "theme" preference, a banner ad is loaded unless
 * "noads2022" is set, and the share button sends the goals as plain text.
 */
package fenvedex.tools.newyearcountdown;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yalantis.beamazingtoday.interfaces.BatModel;
import com.yalantis.beamazingtoday.listeners.BatListener;
import com.yalantis.beamazingtoday.listeners.OnItemClickListener;
import com.yalantis.beamazingtoday.listeners.OnOutsideClickedListener;
import com.yalantis.beamazingtoday.ui.adapter.BatAdapter;
import com.yalantis.beamazingtoday.ui.animator.BatItemAnimator;
import com.yalantis.beamazingtoday.ui.callback.BatCallback;
import com.yalantis.beamazingtoday.ui.widget.BatRecyclerView;
import com.yalantis.beamazingtoday.util.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ToDoList extends AppCompatActivity implements BatListener,OnItemClickListener,OnOutsideClickedListener {
    int themeID;
    /**
     * Drawable resource ids. bg1 to bg15 are filled by setImgReferences, and bg is the one shown,
     * set first by Utils.getBackgroundTheme and then by setUserTheme.
     */
    int bg1,bg2,bg3,bg4,bg5,bg6,bg7,bg8,bg9,bg10,bg11,bg12,bg,bg13,bg14,bg15;
    Activity activity = this;
    ImageView bgImage;
    Button sharebutton;
    DatabaseHandler db;
    Vector<String> tasks;
    SharedPreferences sharedPreferences;
    FrameLayout adContainerView;
    AdView adView;
    private BatRecyclerView mRecyclerView;
    private BatAdapter mAdapter;
    private BatItemAnimator mAnimator;
    /**
     * The list the adapter shows and the listener methods edit. Index 0 is the top row, and
     * saveToDB writes the goals back in this order.
     */
    private List<BatModel> mGoals;
    int pos;
    boolean hasPremium;
    /**
     * When true, onCreate skips loadBanner, so adView stays null.
     */
    boolean adsRemoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todolist);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        adContainerView = findViewById(R.id.adContainerTD);
        bgImage = findViewById(R.id.bgimage);
        sharebutton = findViewById(R.id.share);
        themeID =  sharedPreferences.getInt("theme", 0);
        adsRemoved = sharedPreferences.getBoolean("noads2022",
                false);
        if (!adsRemoved) {
            loadBanner();
        }
        // This call also sets the window background, center-cropped, and its returned id stays in
        // bg for theme ids that setUserTheme does not match.
        bg = Utils.getBackgroundTheme(activity,themeID);
        db = new DatabaseHandler(this);
        // Must run before setUserTheme, which reads bg1 to bg15. Until this runs, those fields are
        // still 0.
        setImgReferences();
        setUserTheme();
        TextView title = findViewById(R.id.text_title);
        title.setTypeface(TypefaceUtil.getAvenirTypeface(this));
        mGoals = new ArrayList<>();
        // Always 0 here, because mGoals was just created empty.
        pos = mGoals.size();
        List<Task> tasks = db.getAllTasks();
        for (Task t : tasks) {
            Goal g = new Goal(t.getName());
            // The database keeps the check state as an int: 1 means checked and any other value
            // means unchecked.
            g.setChecked(t.isChecked() == 1);
            mGoals.add(g);
        }
        mRecyclerView = findViewById(R.id.bat_recycler_view);
        mRecyclerView.setAddButtonColor(ContextCompat.getColor(this, R.color.gray));
        mAnimator = new BatItemAnimator();
        mRecyclerView.getView().setLayoutManager(new LinearLayoutManager(this));
        // setPadding takes pixels, so the bottom gap is 55 px at any screen density.
        mRecyclerView.getView().setPadding(0,0,0,55);
        mRecyclerView.getView().setAdapter(
                mAdapter = new BatAdapter(mGoals, this, mAnimator)
                        .setOnItemClickListener(this)
                        .setOnOutsideClickListener(this));
        // BatCallback handles touch gestures on the rows and is given this activity as its
        // BatListener.
        ItemTouchHelper.Callback callback = new BatCallback(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView.getView());
        mRecyclerView.getView().setItemAnimator(mAnimator);
        mRecyclerView.setAddItemListener(this);
        // A tap on the root view reverts the list animation, as onOutsideClicked does for the taps
        // the adapter reports.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.revertAnimation();
            }
        });
        sharebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWishes();
            }
        });
    }
    @Override
    public void add(String text) {
        // New goals go in at index 0, so they show first; the adapter is sent change code 0 with
        // that position.
        mGoals.add(0, new Goal(text));
        mAdapter.notify(0, 0);
    }
    @Override
    public void delete(int position) {
        // Removes by index; the adapter gets code 1 with the same position, matching the list that
        // no longer holds the goal.
        mGoals.remove(position);
        mAdapter.notify(1, position);
    }
    @Override
    public void move(int from, int to) {
        // Negative positions are ignored and leave the list unchanged.
        if (from < 0 || to < 0) return;
        mAnimator.setPosition(to);
        BatModel goal = mGoals.get(from);
        // The goal is removed as an object and reinserted at to. For example, a move from 3 to 0
        // shifts items 0 to 2 down by one and puts the goal first.
        mGoals.remove(goal);
        mGoals.add(to, goal);
        mAdapter.notify(2, from, to);
        // When either end is the top row, the view scrolls to the smaller index, so a move from 3
        // to 0 scrolls to row 0.
        if (from == 0 || to == 0) mRecyclerView.getView().scrollToPosition(Math.min(from, to));
    }
    @Override
    public void onClick(BatModel model, int position) {
        Toast.makeText(this, model.getText(), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onOutsideClicked() {
        mRecyclerView.revertAnimation();
    }
    /**
     * Builds a header line from R.string.resolutions, then one "- text" line per goal in list
     * order, each ended by the platform line separator. With goals "Run" and "Read" it sends the
     * header, "- Run" and "- Read"; an empty list sends only the header.
     */
    public void shareWishes() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getResources().getString(R.string.resolutions)+ System.getProperty("line.separator"));
        String[] WishesArray = new String[mGoals.size()];
        for (int i = 0; i < mGoals.size(); i++) {
            WishesArray[i] = mGoals.get(i).getText();
        }
        for (String i:WishesArray){
            stringBuilder.append("- "+i + System.getProperty("line.separator"));
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.resolutions));
        shareIntent.setType("text/plain");
        shareIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share Intent :D"));
    }

    /**
     * Replaces the whole table: every row is deleted, then each goal is added with its list index
     * and 1 or 0 for checked. In this activity only onBackPressed calls it.
     */
    public void saveToDB(){
        db.deleteAll();
        for (int i = 0; i<mGoals.size(); i++) {
            int c = mGoals.get(i).isChecked() ? 1 : 0;
            db.addTask(new Task(i, mGoals.get(i).getText(),c ));
        }
    }
    /**
     * Only assigns fields, so calling it more than once yields the same values.
     */
    public void setImgReferences(){
        bg1 = R.drawable.bg;
        bg2 = R.drawable.bg2;
        bg3 = R.drawable.bg3;
        bg4 = R.drawable.bg4;
        bg5 = R.drawable.bg5;
        bg6 = R.drawable.bg6;
        bg7 = R.drawable.bg7;
        bg8 = R.drawable.bg8;
        bg9 = R.drawable.bg9;
        bg10 = R.drawable.bg10;
        bg11 = R.drawable.bg11;
        bg12 = R.drawable.bg12;
        bg13 = R.drawable.bg13;
        bg14 = R.drawable.bg14;
        bg15 = R.drawable.bg15;
    }
    private void setUserTheme() {
        // Ids 0 to 14 pick bg1 to bg15. An id with no matching branch keeps the bg that onCreate
        // got from Utils.getBackgroundTheme.
        int id = sharedPreferences.getInt("theme", 0);
        if (id == 0) {
            bg = bg1;
        } else if (id == 1) {
            bg = bg2;
        } else if (id ==  2) {
            bg = bg3;
        } else if (id ==  3) {
            bg = bg4;
        } else if (id ==  4) {
            bg = bg5;
        } else if (id ==  5) {
            bg = bg6;
        } else if (id ==  6) {
            bg = bg7;
        } else if (id ==  7) {
            bg = bg8;
        } else if (id ==  8) {
            bg = bg9;
        } else if (id ==  9) {
            bg = bg10;
        }
        else if (id ==  10) {
            bg = bg11;
        }
        else if (id ==  11) {
            bg = bg12;
        } else if (id ==  12) {
            bg = bg13;
        } else if (id ==  13) {
            bg = bg14;
        } else if (id ==  14) {
            bg = bg15;
        }
        bgImage.setImageResource(bg);
        // CENTER_CROP fills the view and crops whatever overflows, keeping the aspect ratio.
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    @Override
    protected void onDestroy() {
        // adView is null when ads were removed, because loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has begun finishing the activity; mGoals and db are still
        // set at that point.
        saveToDB();
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp with truncation: a screen 1080 px wide at density 2.625 gives 411
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBanner() {
        adView = new AdView(this);

        adView.setAdUnitId(getResources().getString(R.string.adID));
        // The unit id comes from the adID string resource. The view is added to adContainerView
        // and then sized to the screen width in dp.
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().build();
        // Applies a default RequestConfiguration to MobileAds for the whole app before the request
        // is built.
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();


        // loadAd returns at once and the ad fills the view once the request completes.
        adView.loadAd(adRequest)  ;


    }
}
