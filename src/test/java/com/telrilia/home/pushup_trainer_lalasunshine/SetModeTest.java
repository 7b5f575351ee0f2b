/*
 * Runs set mode of the practice screen, started straight from an intent whose "ArrayList" extra
 * holds rest seconds and goal count in pairs, one pair per set. The main looper's clock is moved
 * forward by hand to run each rest countdown. Taps during a rest count nothing, reaching a set's
 * goal resets the count and moves on, and the last goal stores the total and opens Success.
 * Quitting and leaving mid-rest must store nothing.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.addProximitySensor;
import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.sense;
import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.stored;
import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.tap;
import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetModeTest {

    /**
     * Skips CustomModeActivity and hands the list in directly: ("2", "1", "3", "2") means set 1
     * rests 2 s with goal 1, and set 2 rests 3 s with goal 2.
     */
    private static ActivityController<PracticeModeActivity> start(String... restAndGoal) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PracticeModeActivity.class);
        start.putStringArrayListExtra("ArrayList", new ArrayList<>(Arrays.asList(restAndGoal)));
        return Robolectric.buildActivity(PracticeModeActivity.class, start).setup();
    }

    private static PracticeModeActivity open(String... restAndGoal) {
        return start(restAndGoal).get();
    }

    /**
     * Moves the main looper's clock forward so delayed posts run without real waiting.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void runsSetsWithRestsAndStoresTheTotal() {
        PracticeModeActivity activity = open("2", "1", "3", "2");
        assertEquals("세트 모드", text(activity, R.id.Mode));
        assertEquals("그만하기", text(activity, R.id.btn_RC));
        assertEquals("세트", text(activity, R.id.Pushup_label));
        LinearLayout goals = activity.findViewById(R.id.LL_Goal);
        // There is one goal view per set, the second showing its goal of 2; the first starts in
        // the color that later moves to the current set.
        assertEquals(2, goals.getChildCount());
        assertEquals("2", ((TextView) goals.getChildAt(1)).getText().toString());
        assertEquals(0xff0A0200, ((TextView) goals.getChildAt(0)).getCurrentTextColor());

        // Set 1's rest runs out by itself; taps during it count nothing.
        wait(10);
        assertEquals("2s", text(activity, R.id.Rest_Sec));
        tap(activity.findViewById(R.id.RL_CTR));
        // The finish button is expected to be disabled during the rest.
        assertFalse(activity.findViewById(R.id.btn_RC).isEnabled());
        wait(1000);
        assertEquals("1s", text(activity, R.id.Rest_Sec));
        // 1000 + 1300 ms is past the 2 s rest; its view is then removed from the layout, not just
        // hidden, and the tap made during the rest left the count at 0.
        wait(1300);
        assertNull(activity.findViewById(R.id.stopLinearLayout));
        assertEquals("0", text(activity, R.id.MainRollingItem3));

        // Set 1's goal of 1 reached: count back to 0, set 2 highlighted, its rest skipped.
        tap(activity.findViewById(R.id.RL_CTR));
        assertEquals("0", text(activity, R.id.MainRollingItem3));
        assertEquals(0xff0A0200, ((TextView) goals.getChildAt(1)).getCurrentTextColor());
        assertEquals(0xff6B6969, ((TextView) goals.getChildAt(0)).getCurrentTextColor());
        wait(10);
        assertEquals("3s", text(activity, R.id.Rest_Sec));
        // Skip ends the 3 s rest at once instead of waiting it out.
        activity.findViewById(R.id.btn_SKIP).performClick();
        assertNull(activity.findViewById(R.id.stopLinearLayout));

        tap(activity.findViewById(R.id.RL_CTR));
        assertEquals("1", text(activity, R.id.MainRollingItem3));
        tap(activity.findViewById(R.id.RL_CTR));
        // The second tap meets set 2's goal of 2; the total that is stored and passed to Success
        // is 1 + 2 = 3.
        wait(200);
        assertTrue(activity.isFinishing());
        assertEquals(3, stored("SELECT IFNULL(SUM(count), -1) FROM member"));
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Success.class.getName(), success.getComponent().getClassName());
        assertEquals(3, success.getIntExtra("Record", 0));
    }

    @Test
    public void quitAsksAndLeavesWithoutStoring() {
        // A rest of 0 means no rest view at the start.
        PracticeModeActivity activity = open("0", "5");
        assertNull(activity.findViewById(R.id.stopLinearLayout));
        tap(activity.findViewById(R.id.RL_CTR));

        activity.findViewById(R.id.btn_RC).performClick();
        assertEquals("운동을 그만하시겠습니까?", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // Here cancel keeps the session running and confirm quits; IFNULL turns an empty table's
        // SUM into -1, so -1 means no row was stored.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_RC).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(-1, stored("SELECT IFNULL(SUM(count), -1) FROM member"));
    }

    @Test
    public void leavingDuringARestStopsTheClockAndTheRest() throws InterruptedException {
        Sensor proximity = addProximitySensor();
        ActivityController<PracticeModeActivity> screen = start("2", "1");
        wait(10);
        // Tearing the screen down 10 ms into the rest must stop its thread within 2 s, and neither
        // the rest's end 3 s later nor a near reading of 0 may store a row.
        screen.pause().stop().destroy();

        screen.get().thread.join(2000);
        assertFalse(screen.get().thread.isAlive());
        wait(3000);
        sense(proximity, 0);
        assertEquals(-1, stored("SELECT IFNULL(SUM(count), -1) FROM member"));
    }
}
