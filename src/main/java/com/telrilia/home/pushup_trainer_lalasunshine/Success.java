package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the record ("Record") and the time ("Timer") of the session that has just ended.
 */
public class Success extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success);

        ((TextView) findViewById(R.id.Record_TV)).setText(String.valueOf(getIntent().getIntExtra("Record", 0)));
        ((TextView) findViewById(R.id.Timer_TV)).setText(getIntent().getStringExtra("Timer"));
    }
}
