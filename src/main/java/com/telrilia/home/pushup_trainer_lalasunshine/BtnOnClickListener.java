/*
 * Handles clicks on the mode buttons. btn_FM opens PracticeModeActivity with the extra FMFlag set
 * to -1, and btn_CM opens CustomModeActivity. The constructor creates a one-stream SoundPool and
 * loads the countsound resource, keeping the returned sound id in CountSound.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;

public class BtnOnClickListener extends Activity implements View.OnClickListener {

    Context mContext;
    Intent intentFM;
    Intent intentCM;

    Intent intentDM;
    Thread thread;
    SoundPool pool;
    int countOfNum;
    int CountSound;

    public BtnOnClickListener(Context context) {
        mContext = context;
        pool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);//SoundPool 객체 생성
        loadSound(mContext);
    }

    //사운드 로드 함수
    private void loadSound(Context con) {
        CountSound = pool.load(con, R.raw.countsound, 1);
    }

    @Override
    public void onClick(View view) {

        //Fix Mode
        if (view.getId() == R.id.btn_FM) {
            intentFM = new Intent(mContext, PracticeModeActivity.class);
            intentFM.putExtra("FMFlag", -1);
            // NEW_TASK is needed because startActivity is called on the stored Context, which does
            // not have to be an Activity.
            intentFM.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentFM);
        }

        //Custom Mode
        if (view.getId() == R.id.btn_CM) {
            intentCM = new Intent(mContext, CustomModeActivity.class);
            intentCM.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentCM);
        }



    }
}
