package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher, and the screen that the reminder opens. Its two buttons pick free or set mode.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BtnOnClickListener listener = new BtnOnClickListener(this);
        findViewById(R.id.btn_FM).setOnClickListener(listener);
        findViewById(R.id.btn_CM).setOnClickListener(listener);
    }
}
