/*
 * Drives the set-editing screen through its list, where each set is a "SET n" header followed by a
 * rest row and a count row. The menu adds and removes whole sets. The start button either warns
 * about a blank field and stays, or passes the typed values on to the practice screen and
 * finishes. Entries are reached by scrolling, since the list only holds views for the rows it is
 * showing.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomModeActivityTest {

    /**
     * Opens the screen through MainActivity's set-mode button, so it gets the same intent a user
     * would.
     */
    private static CustomModeActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_CM).performClick();
        return Robolectric.buildActivity(CustomModeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    // Scrolls the list to the entry and returns its row as the screen shows it.
    private static android.view.View row(CustomModeActivity activity, int position) {
        ListView list = activity.listView;
        // Scrolling and then idling lets the list lay out the chosen row; getChildAt counts from
        // the first visible row, so the position is shifted by it.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void type(CustomModeActivity activity, int position, String text) {
        ((EditText) row(activity, position).findViewById(R.id.editText)).setText(text);
    }

    @Test
    public void buildsSetsAndStartsSetMode() {
        CustomModeActivity activity = open();
        ListView list = activity.listView;
        // Four sets at three entries each: the SET 4 header sits at 9, the first rest label at 1
        // and the unit of the first count row at 2.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("SET 4", ((TextView) row(activity, 9).findViewById(R.id.textSeparator)).getText().toString());
        assertEquals("휴식", ((TextView) row(activity, 1).findViewById(R.id.txtName)).getText().toString());
        assertEquals("회", ((TextView) row(activity, 2).findViewById(R.id.txtValue)).getText().toString());

        // Two deletes and one add leave three sets, or nine entries.
        shadowOf(activity).clickMenuItem(R.id.btn_CMDelete);
        shadowOf(activity).clickMenuItem(R.id.btn_CMDelete);
        shadowOf(activity).clickMenuItem(R.id.btn_CMAdd);
        assertEquals(9, list.getAdapter().getCount());

        // Fills every field but the last count, entry 8, which must block the start with a warning
        // and keep the screen open.
        type(activity, 1, "0");
        type(activity, 2, "10");
        type(activity, 4, "30");
        type(activity, 5, "15");
        type(activity, 7, "5");
        activity.findViewById(R.id.btn_CMStart).performClick();
        assertEquals("빈칸을 채워주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        type(activity, 8, "20");
        activity.findViewById(R.id.btn_CMStart).performClick();
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(PracticeModeActivity.class.getName(), start.getComponent().getClassName());
        // Values come in list order with the headers left out, from entries 1, 2, 4, 5, 7 and 8.
        assertEquals(Arrays.asList("0", "10", "30", "15", "5", "20"), start.getStringArrayListExtra("ArrayList"));
        assertTrue(activity.isFinishing());

        // Reopening expects the same three sets and the typed values back.
        CustomModeActivity again = open();
        assertEquals(9, again.listView.getAdapter().getCount());
        assertEquals("15", ((EditText) row(again, 5).findViewById(R.id.editText)).getText().toString());
        assertEquals("20", ((EditText) row(again, 8).findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void addStopsAtTenSetsAndDeleteKeepsOne() {
        CustomModeActivity activity = open();
        // Eight adds from four would make twelve sets, but only ten, thirty entries, are expected;
        // twelve deletes then stop at one set of three entries.
        for (int i = 0; i < 8; i++) shadowOf(activity).clickMenuItem(R.id.btn_CMAdd);
        assertEquals(30, activity.listView.getAdapter().getCount());
        assertEquals("SET 10", ((TextView) row(activity, 27).findViewById(R.id.textSeparator)).getText().toString());

        for (int i = 0; i < 12; i++) shadowOf(activity).clickMenuItem(R.id.btn_CMDelete);
        assertEquals(3, activity.listView.getAdapter().getCount());
    }
}
