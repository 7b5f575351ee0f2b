/*
 * Exercises free mode of the practice screen, opened through MainActivity's free-mode button.
 * Touches on the counter area and near proximity readings both add to the count, which shows as
 * three digit views and a calorie figure. The finish button asks whether to save: yes writes a row
 * to TestDB's member table and opens Success, no leaves without a row. The helpers here are also
 * used by the set-mode and sound tests.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class FreeModeTest {

    private Sensor proximity;

    /**
     * Runs before each test so the screen under test has a proximity sensor, and sense can send
     * readings from that same Sensor object.
     */
    @Before
    public void givePhoneAProximitySensor() {
        proximity = addProximitySensor();
    }

    static Sensor addProximitySensor() {
        Sensor sensor = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(sensor);
        return sensor;
    }

    static PracticeModeActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_FM).performClick();
        return Robolectric.buildActivity(PracticeModeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Sends a press and a release 50 ms apart at the same point, one full touch on the view.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static void sense(Sensor proximity, float distance) {
        // Delivers one reading, with the distance as its first value, to every listener registered
        // for the sensor.
        ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] {distance}).build());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The first column of the first row that the query gives over the records.
    static int stored(String sql, String... args) {
        // Opens a fresh helper over the same database file the screen writes; the query must give
        // at least one row, which count(*) and aggregates without GROUP BY always do.
        SQLiteDatabase db = new TestDB(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        db.close();
        return value;
    }

    @Test
    public void countsTapsAndNearReadings() {
        PracticeModeActivity activity = open();
        assertEquals("자유 모드", text(activity, R.id.Mode));
        assertEquals("0", text(activity, R.id.Best_TV));

        // Ten taps plus the readings 1.0 and 2.0 are expected to count while 5.0 is not, for 12:
        // digits 0, 1, 2 and 2.16 as calories.
        for (int i = 0; i < 10; i++) tap(activity.findViewById(R.id.RL_CTR));
        sense(proximity, 1.0f);
        sense(proximity, 5.0f);
        sense(proximity, 2.0f);

        assertEquals("0", text(activity, R.id.MainRollingItem1));
        assertEquals("1", text(activity, R.id.MainRollingItem2));
        assertEquals("2", text(activity, R.id.MainRollingItem3));
        assertEquals("2.16", text(activity, R.id.kCal_TV));

        // Feeds the timer handler 3725 in arg1, expected as seconds: 3600 + 120 + 5 shows as
        // 01:02:05.
        Message seconds = Message.obtain();
        seconds.arg1 = 3725;
        activity.myTimer.handleMessage(seconds);
        assertEquals("01:02:05", text(activity, R.id.Work_time));
    }

    @Test
    public void yesSavesTheRecordAndShowsSuccess() {
        PracticeModeActivity activity = open();
        for (int i = 0; i < 3; i++) tap(activity.findViewById(R.id.RL_CTR));
        activity.findViewById(R.id.btn_RC).performClick();
        // Confirming in the save dialog should finish the screen.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        // The timer thread may tick again once Success's setup runs the main looper.
        String time = text(activity, R.id.Work_time);

        // Dates are matched in the yyyy-MM-dd form the table stores, so today's row holds the
        // three taps.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(1, stored("SELECT count(*) FROM member"));
        assertEquals(3, stored("SELECT count FROM member WHERE Testdate = ?", today));

        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Success.class.getName(), success.getComponent().getClassName());
        Success screen = Robolectric.buildActivity(Success.class, success).setup().get();
        assertEquals("3", text(screen, R.id.Record_TV));
        // Success should show the record and the time text read before it was built.
        assertEquals(time, text(screen, R.id.Timer_TV));
    }

    @Test
    public void noLeavesWithoutSaving() {
        PracticeModeActivity activity = open();
        tap(activity.findViewById(R.id.RL_CTR));
        activity.findViewById(R.id.btn_RC).performClick();
        // In free mode cancel leaves without storing, unlike set mode, where cancel keeps the
        // session going.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(0, stored("SELECT count(*) FROM member"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bestDayIsTheLargestDailyTotal() {
        SQLiteDatabase db = new TestDB(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Two rows on the first day sum to 12, more than the single 10 on the next day, so the
        // best is a daily total, neither the largest row nor the overall 22.
        String[][] records = {{"5", "2026-01-01"}, {"7", "2026-01-01"}, {"10", "2026-01-02"}};
        for (String[] record : records) {
            ContentValues values = new ContentValues();
            values.put("count", record[0]);
            values.put("Testdate", record[1]);
            db.insert("member", null, values);
        }
        db.close();

        assertEquals("12", text(open(), R.id.Best_TV));
    }
}
