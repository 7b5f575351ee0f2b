package com.telrilia.home.pushup_trainer_lalasunshine;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One digit of the push-up counter. roll(k) shows the digit k + 1, so roll(-1) shows 0.
 */
public class RollingItem extends TextView {

    public RollingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        roll(-1);
    }

    public void roll(int k) {
        setText(String.valueOf(k + 1));
    }
}
