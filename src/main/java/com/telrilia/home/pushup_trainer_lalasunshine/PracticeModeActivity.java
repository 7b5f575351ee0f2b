/*
 * Runs a push-up counting screen in one of two modes: a free mode that counts until the user
 * chooses to save, and a set mode driven by an intent string list of rest-second and goal pairs.
 * Each repetition goes through makeRolling, triggered by a tap released on the center area or by a
 * near reading of the proximity sensor. makeRolling bumps a counter held in GlobalApplication and
 * updates three rolling digit views, the kcal label and the count sounds. A background thread
 * posts elapsed seconds to a main-thread Handler, which shows hh:mm:ss and keeps workTimeValue;
 * that value is stored with the count and date in the member table. In set mode makeStop shows a
 * rest overlay with a countdown between sets, and reaching the last goal saves the total and opens
 * Success.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class PracticeModeActivity extends Activity

{

    public Activity mActivity;
    public int countOfNum;
    /**
     * Index into ReceiveArr of the current set's goal entry; it starts at 1 and moves by 2, so
     * indexOfGoal / 2 is the set number (1 gives 0, 3 gives 1).
     */
    public int indexOfGoal;
    /**
     * Rest seconds per set, taken from the even entries of ReceiveArr; makeStop reads
     * restTime[lastFlag].
     */
    public int[] restTime;
    /**
     * Number of finished sets; it also selects the rest period shown before the next set.
     */
    public int lastFlag;
    private ArrayList<String> ReceiveArr;
    private SensorManager m_clsSensorManager;
    private TextView stopTV;
    /**
     * Sum of all set goals; this is what set mode saves and passes to Success as the record.
     */
    public int TotalGoal;
    /**
     * Loop condition for timeThread; clearing it stops the elapsed-time updates within about one
     * second.
     */
    public boolean threadFlag;
    public Thread thread = null;
    /**
     * Elapsed seconds from the last timer message; this, not the formatted label, is written to
     * the database.
     */
    public int workTimeValue;
    public TextView workTime;
    private BackPressCloseHandler backPressCloseHandler;
    private Activity activity;
    public TextView topTV[];
    public LinearLayout LL_Top;
    public LinearLayout LL_Center;
    public LinearLayout RL_Center;
    Button TodayRCBtn;
    TextView kCal;
    public TextView quitTV;
    public TextView kcalTV;
    public TextView setTV;
    public TextView pressbackTV;
    public TextView stopQuestionTV;
    public TextView saveQuestionTV;
    public TextView yesTV;
    public TextView noTV;
    private RelativeLayout stopLL;
    private CountDownTimer timer;
    private Button skipBTN;
    private Button RCBTN;
    private Sensor m_clsSensor;
    /**
     * Running kcal numerator in set mode; it grows by 18 per repetition and is never reset between
     * sets, so the label shows the whole session.
     */
    double PushCountDouble;
    int ModeFlag; // 일반모드 - 0 / 세트모드 - 1
    public AlertDialog.Builder builder;
    public GlobalApplication app;
    public RollingItem item1, item2, item3;
    private TextView BestRD;
    public SoundPool pool, pool2;
    int CountSound, CountSoundInterval;

    /*------------------------imagebutton---------------------------*/
    ImageButton SoundBtn;
    /**
     * Sound setting from the "Sound" preference: 0 means the speaker icon and loaded pools, 1
     * means the muted icon with pools released.
     */
    int imageBtn_index;

    /**
     * Seconds left in the current rest; onTick shows it and then decrements it.
     */
    private int timerValue;
    SQLiteDatabase sql;
    TestDB testDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.practicemodeview);

        // Keeps the display awake while this activity is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        app = (GlobalApplication) getApplication();
        builder = new AlertDialog.Builder(this);
        backPressCloseHandler = new BackPressCloseHandler(this);

        testDB = new TestDB(PracticeModeActivity.this);

        // Free mode is the default until a list with at least two entries switches to set mode
        // below.
        ModeFlag = 0;
        PushCountDouble = 0;

        // These key checks only feed the log lines below; they do not change behavior.
        boolean hasMenuKey = ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasBackKey) {
            Log.e("", "no hasMenuKey");
        } else {
            Log.e("", "hasMenuKey" + hasMenuKey + " " + hasBackKey);
            Log.e("", "hhhhhhhh" + getSoftMenuHeight());

        }

        quitTV = (TextView) findViewById(R.id.quitTV);
        kcalTV = (TextView) findViewById(R.id.kcalTV);
        setTV = (TextView) findViewById(R.id.setTV);
        stopQuestionTV = (TextView) findViewById(R.id.stopQuestionTV);
        saveQuestionTV = (TextView) findViewById(R.id.saveQuestionTV);
        yesTV = (TextView) findViewById(R.id.yesTV);
        noTV = (TextView) findViewById(R.id.noTV);
        pressbackTV = (TextView) findViewById(R.id.pressbackTV);

        BestRD = (TextView) findViewById(R.id.Best_TV);
        // Shows the best single-day total from the database before counting starts.
        String BestRecord = String.valueOf(AcquireBestDay());
        BestRD.setText(BestRecord);

        RCBTN = (Button) findViewById(R.id.btn_RC);
        RL_Center = (LinearLayout) findViewById(R.id.RL_CTR);

        final Intent receive = getIntent();
        ReceiveArr = receive.getStringArrayListExtra("ArrayList");

        TextView Mode = (TextView) findViewById(R.id.Mode);
        workTime = (TextView) findViewById(R.id.Work_time);

        // The thread starts at creation, so the first message carries 0 and the clock reads
        // 00:00:00; rest periods are included in the elapsed time.
        threadFlag = true;
        thread = new Thread(new timeThread());
//        Start Thread
        thread.start();
        TotalGoal = 0;
        // A null extra means free mode. A non-null list with fewer than two entries matches
        // neither branch, so ModeFlag stays 0 but the white backgrounds and mode label are not
        // set.
        if (ReceiveArr == null) {
            LinearLayout pushup = (LinearLayout) findViewById(R.id.Pushup_LL);
            pushup.setBackgroundColor(Color.WHITE);
            LinearLayout goalLL = (LinearLayout) findViewById(R.id.LL_Goal);
            goalLL.setBackgroundColor(Color.WHITE);

            ModeFlag = 0;
            Mode.setText("자유 모드");

        } else if (ReceiveArr.size() > 1) {
//            Here is SetMode *****************************

            indexOfGoal = 1;
            // No set is finished yet, so makeStop at the end of onCreate uses restTime[0].
            lastFlag = 0;

            TextView pushLL = (TextView) findViewById(R.id.Pushup_label);
            LL_Top = (LinearLayout) findViewById(R.id.LL_Goal);

            // Entries come in pairs: the even index holds rest seconds, the odd index holds the
            // goal. A list of four gives two sets, and an odd trailing entry is ignored by the
            // integer division.
            topTV = new TextView[ReceiveArr.size()/2];
            restTime = new int[ReceiveArr.size()/2];
            Mode.setText("세트 모드");
            RCBTN.setText(quitTV.getText().toString());
            pushLL.setText(setTV.getText().toString());

            for (int i = 0; i < ReceiveArr.size()/2; i++) {
                LinearLayout.LayoutParams params;
                topTV[i] = new TextView(this);
                topTV[i].setTextSize(18);
                topTV[i].setBackgroundResource(R.drawable.border2);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(7, 3, 0, 3);
                topTV[i].setLayoutParams(params);

                topTV[i].setTextColor(0xff6B6969);
                topTV[i].setText(ReceiveArr.get(i * 2 + 1));
                LL_Top.addView(topTV[i]);
                // For ["5","10","30","15"], TotalGoal is 25 and restTime is {5, 30}. A non-numeric
                // entry throws NumberFormatException here.
                TotalGoal += Integer.parseInt(ReceiveArr.get(i * 2 + 1));
                restTime[i] = Integer.parseInt(ReceiveArr.get(i * 2));
            }
            // The first set's box starts highlighted; makeRolling moves the highlight as sets
            // finish.
            topTV[0].setBackgroundResource(R.drawable.border_focus);
            topTV[0].setTextColor(0xff0A0200);
            ModeFlag = 1;
        }

        // makeRolling reads the count back from GlobalApplication, so the shared counter must be
        // zeroed here as well as the field.
        countOfNum = 0;
        ((GlobalApplication) getApplication()).setCountOfNum(countOfNum);

        item1 = (RollingItem) findViewById(R.id.MainRollingItem1);
        item2 = (RollingItem) findViewById(R.id.MainRollingItem2);
        item3 = (RollingItem) findViewById(R.id.MainRollingItem3);

        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        CountSound = pool.load(this, R.raw.countsound, 1);
        pool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        CountSoundInterval = pool2.load(this, R.raw.countsound10, 1);

        // initialize
        imageBtn_index = SharedPreferenceUtil.get(PracticeModeActivity.this, "Sound", 0);

        SoundBtn = (ImageButton) findViewById(R.id.soundOn);

        // apply the saved sound setting to the button and sound pools
        makeSoundButton();

        SoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sound on -> turn off
                if (imageBtn_index == 0) {
                    // Saving and then reading back leaves imageBtn_index at 1, so the next click
                    // takes the other branch.
                    SharedPreferenceUtil.save(PracticeModeActivity.this, "Sound", 1);
                    imageBtn_index = SharedPreferenceUtil.get(PracticeModeActivity.this, "Sound", 1);
                    SoundBtn.setImageResource(R.drawable.speakeroff);

                    pool.release();
                    pool2.release();

                }
                // sound off -> turn on
                else if (imageBtn_index == 1) {
                    SharedPreferenceUtil.save(PracticeModeActivity.this, "Sound", 0);
                    imageBtn_index = SharedPreferenceUtil.get(PracticeModeActivity.this, "Sound", 0);
                    SoundBtn.setImageResource(R.drawable.speaker);

                    // Pools are rebuilt because the off branch released them; a released pool
                    // cannot load again.
                    pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                    CountSound = pool.load(v.getContext(), R.raw.countsound, 1);
                    pool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                    CountSoundInterval = pool2.load(v.getContext(), R.raw.countsound10, 1);
                }
            }
        });

        /**
         * makeRolling롤링시키는 함수
         */
        RL_Center.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Counting happens only on ACTION_UP, so one tap gives one repetition. Returning
                // true consumes ACTION_DOWN, which is what lets the UP of the same gesture arrive
                // here.
                if (event.getAction() == MotionEvent.ACTION_UP) makeRolling();

                return true;
            }
        });


        kCal = (TextView) findViewById(R.id.kCal_TV);

        TodayRCBtn = (Button) findViewById(R.id.btn_RC);
        TodayRCBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ModeFlag == 0) makeDialog();
                else if (ModeFlag == 1) makeCancel();
            }
        });

        /**
         * Sensor 설정
         */
        m_clsSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The listener is registered in onResume and removed in onPause, during rest ticks and
        // after the last set.
        m_clsSensor = m_clsSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        mySensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                float distance;
                distance = event.values[0];
                // Readings above 2.0 are only logged; any reading at or below 2.0 counts one
                // repetition.
                if (distance > 2.0) {
                    Log.d("Sensor 1 이상", "distance(" + distance + ")");

                } else {
                    makeRolling();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        // In set mode the rest before the first set begins at once; a rest value of 0 skips the
        // overlay.
        if (ModeFlag == 1) makeStop();

    }

    private SensorEventListener mySensorListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets timeThread leave its loop; the timer is cancelled next, so a pending onFinish
        // cannot touch the destroyed window.
        threadFlag = false;
        if (timer != null) timer.cancel();
        pool.release();
        pool2.release();
        m_clsSensorManager.unregisterListener(mySensorListener);
        if (ModeFlag == 1)
            ReceiveArr.clear();
        else if (ModeFlag == 0) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens here, not in onCreate, so it matches the unregister in onPause
        // across every pause and resume.
        m_clsSensorManager.registerListener(mySensorListener, m_clsSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (ModeFlag == 0) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_clsSensorManager.unregisterListener(mySensorListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The back-press message text comes from a layout TextView and is handed to the handler
        // before it processes the press.
        backPressCloseHandler.getTextToast(pressbackTV.getText().toString());
        backPressCloseHandler.onBackPressed();
    }

    /**
     * The free-mode finish dialog. Confirming stores the current count, today's date and elapsed
     * seconds, then opens Success; declining closes the screen without saving.
     */
    public void makeDialog() {
        new SweetAlertDialog(PracticeModeActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(saveQuestionTV.getText().toString())
                .setConfirmText(yesTV.getText().toString())
                .setCancelText("아니오")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        sql = testDB.getWritableDatabase();
                        // The row is id (null), count, date and seconds; doYearMonthDay gives a
                        // yyyy-MM-dd string, which AcquireBestDay groups by.
                        sql.execSQL("INSERT INTO member VALUES(null,'" + countOfNum + "','"
                                + doYearMonthDay().trim() + "','" + workTimeValue + "');");
                        sql.close();

                        // FLAG_ACTIVITY_NO_HISTORY keeps Success off the back stack once the user
                        // leaves it.
                        PracticeModeActivity.this.finish();
                        Intent it = new Intent(getApplicationContext(), Success.class);
                        it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        it.putExtra("Record", countOfNum);
                        it.putExtra("Timer", workTime.getText().toString().trim());
                        startActivity(it);

                    }
                })
                .setCancelButton(noTV.getText().toString(), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        PracticeModeActivity.this.finish();
                    }
                })
                .show();
    }

    /**
     * The set-mode stop dialog. Confirming closes the screen without saving; declining only
     * dismisses the dialog, so counting continues.
     */
    public void makeCancel() {
        new SweetAlertDialog(PracticeModeActivity.this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(stopQuestionTV.getText().toString())
                .setConfirmText(yesTV.getText().toString())
                .setCancelText("아니오")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        PracticeModeActivity.this.finish();
                    }
                })
                .setCancelButton(noTV.getText().toString(), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    /**
     * Brings the button image and sound pools in line with imageBtn_index. The pools must already
     * exist, as both branches release them.
     */
    private void makeSoundButton() {

        if (imageBtn_index == 1) {
            // sound off
            {
                // Writing the preference back keeps it at 1 even when the value was only read at
                // startup.
                SharedPreferenceUtil.save(PracticeModeActivity.this, "Sound", 1);
                imageBtn_index = SharedPreferenceUtil.get(PracticeModeActivity.this, "Sound", 1);
                SoundBtn.setImageResource(R.drawable.speakeroff);
                Log.v("aaaaaa@@@@@", "false dddddddddddddddddddd");

                pool.release();
                pool2.release();

            }

        } else if (imageBtn_index == 0) {
            {
                SharedPreferenceUtil.save(PracticeModeActivity.this, "Sound", 0);
                imageBtn_index = SharedPreferenceUtil.get(PracticeModeActivity.this, "Sound", 0);
                SoundBtn.setImageResource(R.drawable.speaker);
                Log.v("aaaaaa@@@@@", "true dddddddddddddddddddd");

                // The pools created in onCreate are released and loaded afresh, so this branch
                // works whether or not they were loaded before.
                pool.release();
                pool2.release();
                pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                CountSound = pool.load(PracticeModeActivity.this, R.raw.countsound, 1);
                pool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                CountSoundInterval = pool2.load(PracticeModeActivity.this, R.raw.countsound10, 1);
            }
        }
    }


    /**
     * Free mode and set mode share the counter update and digit rolls; only set mode checks goals.
     * The digit arguments follow the count: at 23 only item3 gets 2; at 30, item2 gets 2 and item3
     * gets -1; at 100, item1 gets 0 and item2 and item3 get -1.
     */
    public void makeRolling() {  // make count
        switch (ModeFlag) {
            case 0:
                ((GlobalApplication) getApplication()).setCountOfNumPlus();
                countOfNum = ((GlobalApplication) getApplication()).getCountOfNum();

                pool.play(CountSound, 1, 1, 0, 0, 1);
                // At multiples of 100 both conditions hold, so the interval sound is requested
                // twice.
                if (countOfNum % 100 == 0) {
                    pool2.play(CountSoundInterval, 1, 1, 0, 0, 1);
                    item1.roll(countOfNum / 100 - 1);
                }
                if (countOfNum % 10 == 0) {
                    pool2.play(CountSoundInterval, 1, 1, 0, 0, 1);
                    item2.roll(countOfNum / 10 % 10 - 1);
                }

                item3.roll(countOfNum % 10 - 1);

                // The cast to double comes before the multiply, so 25 repetitions give 450.0 / 100
                // = 4.5 rather than a truncated integer.
                double kcal = (double) countOfNum * 18 / 100;
                kCal.setText(Double.toString(kcal));

                break;
            case 1:
                ((GlobalApplication) getApplication()).setCountOfNumPlus();
                countOfNum = ((GlobalApplication) getApplication()).getCountOfNum();
                pool.play(CountSound, 1, 1, 0, 0, 1);
                if (countOfNum % 100 == 0) item1.roll(countOfNum / 100 - 1);
                if (countOfNum % 10 == 0) item2.roll(countOfNum / 10 % 10 - 1);
                item3.roll(countOfNum % 10 - 1);
                PushCountDouble += 18;
                kCal.setText(Double.toString(PushCountDouble / 100.0));
                // The goal for the current set is read from its odd entry. With goals 10 then 15,
                // the tenth repetition ends set 0 and the fifteenth after the reset ends set 1.
                if (Integer.parseInt(ReceiveArr.get(indexOfGoal)) == countOfNum) {

                    pool2.play(CountSoundInterval, 1, 1, 0, 0, 1);
                    lastFlag += 1;
                    Log.d("Sensor!!!!!!!!!!!", "distance(         " + indexOfGoal + ")!!!!!!!@@@@@@@@$$$$$$$$$$$$$$!!!&&&&&&&&&&&&&&&&&&&$$11111111");
                    // All set boxes go back to the plain style; below, either the final box or the
                    // next box is highlighted again.
                    for (int i = 0; i < ReceiveArr.size()/2; i++) {
                        topTV[i].setBackgroundResource(R.drawable.border2);
                        topTV[i].setTextColor(0xff6B6969);
                    }

                    Log.d("Sensor!!!!!!!!!!!", "distance(         " + indexOfGoal + ")!!!!!!!@@@@@@@@$$$$$$$$$$$$$$$$222222222222");

                    // The counter restarts from 0 for the next set, and the rolls below pass -1 to
                    // all three digits.
                    countOfNum = 0;
                    ((GlobalApplication) getApplication()).setCountOfNum(countOfNum);
                    if (countOfNum % 100 == 0) item1.roll(countOfNum / 100 - 1);
                    if (countOfNum % 10 == 0) item2.roll(countOfNum / 10 % 10 - 1);
                    item3.roll(countOfNum % 10 - 1);
                    Log.d("Sensor!!!!!!!!!!!", "distance(         " + indexOfGoal + ")!!!!!!!@@@@@@@@$$$$$$$$$$$$$$$$333333333333333");

                    // All sets are done once lastFlag equals the pair count. Input is then shut
                    // off, the total is saved, and Success opens after a 130 ms delay.
                    if (lastFlag == ReceiveArr.size() / 2) {
                        // Stops the elapsed-time thread, so workTimeValue keeps the value saved
                        // below and the value shown by Success.
                        threadFlag = false;

                        RL_Center.setClickable(false);
                        RL_Center.setEnabled(false);
                        RL_Center.setFocusable(false);

                        m_clsSensorManager.unregisterListener(mySensorListener);
                        RL_Center.setClickable(false);
                        // indexOfGoal still points at the last set here, so the final box stays
                        // highlighted during the delay.
                        topTV[indexOfGoal / 2].setBackgroundResource(R.drawable.border_focus);
                        topTV[indexOfGoal / 2].setTextColor(0xff0A0200);

                        sql = testDB.getWritableDatabase();
                        // Set mode saves TotalGoal rather than countOfNum, which is already back
                        // at 0.
                        sql.execSQL("INSERT INTO member VALUES(null,'" + TotalGoal + "','"
                                + doYearMonthDay().trim() + "','" + workTimeValue + "');");
                        sql.close();

                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PracticeModeActivity.this.finish();
                                Intent it = new Intent(getApplicationContext(), Success.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                it.putExtra("Record", TotalGoal);
                                it.putExtra("Timer", workTime.getText().toString().trim());
                                startActivity(it);
                            }
                        }, 130);
                    }
                    // With goals at indices 1 and 3, finishing the first set highlights box 1,
                    // moves indexOfGoal to 3 and starts the rest taken from restTime[1].
                    if (lastFlag != ReceiveArr.size() / 2) {
                        topTV[indexOfGoal / 2 + 1].setBackgroundResource(R.drawable.border_focus);
                        topTV[indexOfGoal / 2 + 1].setTextColor(0xff0A0200);
                        indexOfGoal += 2;
                        makeStop();
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Shows a full-window rest overlay for restTime[lastFlag] seconds. It must run on the main
     * thread, since it inflates views and creates a CountDownTimer.
     */
    public void makeStop() {   // rest countdown between sets

        timerValue = restTime[lastFlag];

        if (timerValue == 0) {
            return;
        }

        // The overlay is added on top of the content, so its views can be found through the
        // activity's findViewById.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout restOverlay = (RelativeLayout) inflater.inflate(R.layout.stop, null);
        getWindow().addContentView(restOverlay, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        stopTV = (TextView) findViewById(R.id.Rest_Sec);
        stopLL = (RelativeLayout) findViewById(R.id.stopLinearLayout);

        skipBTN = (Button) findViewById(R.id.btn_SKIP);

        // A disabled view does not pass touches to its OnTouchListener, so taps and the finish
        // button are blocked until onFinish.
        RL_Center.setEnabled(false);
        TodayRCBtn.setEnabled(false);

        final int restMillis = 1000 * timerValue;

        // The extra 200 ms keeps the remaining time above each whole second, so a 5-second rest
        // shows ticks from 5s down to 1s before finishing.
        timer = new CountDownTimer(restMillis + 200, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // called every second
                Log.d("myaaaa", Integer.toString(timerValue));
                stopTV.setText(timerValue + "s");
                timerValue--;
                // The listener is removed on every tick, which also undoes the registration made
                // by onResume while the rest overlay is up.
                m_clsSensorManager.unregisterListener(mySensorListener);
            }

            @Override
            public void onFinish() {

                // remove the rest overlay and resume counting
                ((ViewManager) stopLL.getParent()).removeView(stopLL);
                // Counting input comes back only after the overlay is gone, for both the timer and
                // the skip button.
                m_clsSensorManager.registerListener(mySensorListener, m_clsSensor, SensorManager.SENSOR_DELAY_NORMAL);
                TodayRCBtn.setEnabled(true);
                RL_Center.setEnabled(true);
            }
        };
        timer.start();
        skipBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timer.cancel();
                // Cancelling first stops further ticks; calling onFinish directly then runs the
                // same cleanup as a natural finish.
                timer.onFinish();

            }
        });

    }

    /**
     * Sends one message per second with a running count of seconds, beginning at 0. An interrupt
     * ends the loop quietly.
     */
    public class timeThread implements Runnable {
        public void run() {
            int i = 0;

            while (threadFlag) {
                Message msg = new Message();
                msg.arg1 = i++;
                myTimer.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Created during field initialization on the thread that constructs the activity, so the
     * messages are handled there and can update views.
     */
    Handler myTimer = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The message carries seconds; for example, 3725 becomes hour 1, minute 2, second 5,
            // shown as 01:02:05.
            int sec = msg.arg1 % 60;
            int min = (msg.arg1 / 60) % 60;
            int hour = msg.arg1 / 3600;

            String result = String.format("%02d:%02d:%02d", hour, min, sec);

            workTime.setText(result);
            workTimeValue = msg.arg1;
        }
    };

    /**
     * Returns today's date as yyyy-MM-dd; adding zero months leaves the date unchanged.
     */
    public String doYearMonthDay() {
        Date doSDate;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);

        doSDate = cal.getTime();
        String str = null;
        SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd");
        str = sdfNow.format(doSDate);
        return str;
    }

    /**
     * Sums the stored counts for each Testdate and returns the largest sum, or 0 when the table
     * has no rows. Rows (10, day A), (15, day A) and (20, day B) give sums 25 and 20, so the
     * result is 25.
     */
    public int AcquireBestDay() {
        ArrayList<Integer> ListC = new ArrayList<Integer>();    // 카운트한 count값들 저장 가능.
                int BestDay=0;
        SQLiteDatabase sql = testDB.getReadableDatabase();
        Cursor cursor = sql.rawQuery("SELECT IFNULL((SUM(Member.count)),0) FROM MEMBER Group by member.Testdate", null);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);   // 카운트한 count값 저장.
            ListC.add(count);   // arraylist전달
        }

        if (!ListC.isEmpty()) {
            BestDay = Collections.max(ListC);
            ListC.clear();
        }
        cursor.close();
        sql.close();
        return BestDay;
    }

    /*
    * 소프트 네비게이션 버튼 체크
    * */
    private boolean hasSoftMenu() {
        // Returns true only when the device has neither a permanent menu key nor a back key.
        boolean hasMenuKey = ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        return !hasMenuKey && !hasBackKey;

    }

    /*
    * 소프트 네비게이션 높이 가져오기
    * */
    private int getSoftMenuHeight() {

        // Looks up the platform dimension navigation_bar_height; if the resource is not found, the
        // id is 0 and the method returns 0.
        Resources resources = getResources();
        int resourceID = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        int softHeight = 0;
        if(resourceID > 0){
            softHeight = resources.getDimensionPixelSize(resourceID);
        }
        return softHeight;
    }
}
