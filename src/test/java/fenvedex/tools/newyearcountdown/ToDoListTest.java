/*
 * Robolectric tests for the resolutions screen. Rows are seeded through DatabaseHandler, and the
 * tests check how they load, how a typed goal is added, and how ticks, swipes and drags are
 * written back on Back in screen order. They also check the share text, the themed background and
 * the banner rule. The list is reached through the inner RecyclerView of BatRecyclerView, and the
 * looper is idled after each change so that posted adapter updates land before rows are read.
 */
package fenvedex.tools.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.yalantis.beamazingtoday.ui.adapter.BatAdapter;
import com.yalantis.beamazingtoday.ui.callback.BatCallback;
import com.yalantis.beamazingtoday.ui.widget.BatRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private ToDoList open() {
        return Robolectric.buildActivity(ToDoList.class).setup().get();
    }

    private static RecyclerView list(ToDoList activity) {
        // getView returns the RecyclerView inside the wrapper, which is where the adapter and view
        // holders live.
        return ((BatRecyclerView) activity.findViewById(R.id.bat_recycler_view)).getView();
    }

    private static BatAdapter.ViewHolder row(ToDoList activity, int position) {
        // This gives null for a position that is not laid out. The short lists here fit on screen
        // after setup.
        return (BatAdapter.ViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    private static void idle() {
        // Half a second of looper time lets posted list updates and animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void savedGoalsLoadAndATypedGoalGoesFirst() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addTask(new Task(0, "Run", 1));
        db.addTask(new Task(1, "Read", 0));
        ToDoList activity = open();
        // Two rows, in id order: Run first, then Read.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Run", row(activity, 0).text.getText().toString());
        assertTrue(row(activity, 0).checkBox.isChecked());
        assertTrue(!row(activity, 1).checkBox.isChecked());

        // The test treats the wrapper's first child as the add row, with the text field at index 0
        // and the add button at index 1.
        ViewGroup addRow = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bat_recycler_view)).getChildAt(0);
        ((EditText) addRow.getChildAt(0)).setText("Swim");
        addRow.getChildAt(1).performClick();
        idle();
        // A typed goal is inserted at position 0, and the text field is cleared afterwards.
        assertEquals("Swim", row(activity, 0).text.getText().toString());
        assertEquals("", ((EditText) addRow.getChildAt(0)).getText().toString());

        // Run has moved down to position 1. Clicking its row shows its text as a toast.
        row(activity, 1).itemView.performClick();
        assertEquals("Run", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tickSwipeAndDragAreStoredOnBackInScreenOrder() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addTask(new Task(0, "A", 0));
        db.addTask(new Task(1, "B", 0));
        db.addTask(new Task(2, "C", 0));
        ToDoList activity = open();
        // A BatCallback built on the activity stands in for the touch helper, so swipe and move
        // can be called directly.
        BatCallback callback = new BatCallback(activity);

        // Worked example: rows A, B, C. Ticking C, swiping A away, and then moving C from 1 to 0
        // leaves C (ticked) and B. Back must store them in that order.
        row(activity, 2).checkBox.performClick();
        callback.onSwiped(row(activity, 0), ItemTouchHelper.LEFT);
        idle();
        callback.onMove(list(activity), row(activity, 1), row(activity, 0));
        idle();
        activity.onBackPressed();

        List<Task> stored = db.getAllTasks();
        assertEquals(2, stored.size());
        // getAllTasks sorts by id, so this order shows the ids were rewritten to follow the screen
        // order.
        assertEquals("C", stored.get(0).getName());
        assertEquals(1, stored.get(0).isChecked());
        assertEquals("B", stored.get(1).getName());
        assertEquals(0, stored.get(1).isChecked());
        ToDoList reopened = open();
        assertEquals("C", row(reopened, 0).text.getText().toString());
        assertTrue(row(reopened, 0).checkBox.isChecked());
    }

    @Test
    public void shareSendsTheHeadingAndOneLineAGoal() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addTask(new Task(0, "Run", 0));
        db.addTask(new Task(1, "Read", 1));
        ToDoList activity = open();

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String nl = System.getProperty("line.separator");
        // The text is the heading, then one "- name" line per goal. Every line ends with the
        // platform line separator, and checked goals such as Read are included.
        assertEquals(activity.getString(R.string.resolutions) + nl + "- Run" + nl + "- Read" + nl,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backgroundIsTheChosenTheme() throws Exception {
        prefs.edit().putInt("theme", 3).commit();
        ImageView bgImage = open().findViewById(R.id.bgimage);
        // Stored theme i gives drawable bg(i+1): 3 gives bg4, 11 gives bg12, 14 gives bg15.
        assertEquals(R.drawable.bg4, shadowOf(bgImage.getDrawable()).getCreatedFromResId());

        prefs.edit().putInt("theme", 11).commit();
        ToDoList activity = open();
        bgImage = activity.findViewById(R.id.bgimage);
        assertEquals(R.drawable.bg12, shadowOf(bgImage.getDrawable()).getCreatedFromResId());
        // The window background is also bg12, reached through the CenterCropDrawable wrapper.
        assertEquals(R.drawable.bg12, MainActivityTest.windowBackgroundResId(activity));

        prefs.edit().putInt("theme", 14).commit();
        bgImage = open().findViewById(R.id.bgimage);
        assertEquals(R.drawable.bg15, shadowOf(bgImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bannerIsAddedOnlyWhileAdsAreNotRemoved() {
        FrameLayout container = open().findViewById(R.id.adContainerTD);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        // Same banner rule as in Settings, checked in this screen's container.
        prefs.edit().putBoolean("noads2022", true).commit();
        container = open().findViewById(R.id.adContainerTD);
        assertEquals(0, container.getChildCount());
    }
}
