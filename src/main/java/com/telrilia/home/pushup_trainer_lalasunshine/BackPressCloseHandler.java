/*
 * Implements press back twice to exit. The first back press records the time and shows a toast
 * with toastText, and a second press within 2000 ms finishes the activity and cancels that toast.
 * Call getTextToast before the first press so the toast has text.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Activity;
import android.widget.Toast;

public class BackPressCloseHandler {

    private long backKeyPressedTime = 0;
    private Toast toast;
    public String toastText;

    private Activity activity;


    public BackPressCloseHandler(Activity context) {
        this.activity = context;
    }

    //텍스트 넣어 주는 함수
    void getTextToast(String text) {
        toastText = text;
    }

    public void onBackPressed() {
        // backKeyPressedTime starts at 0, so the first press always lands here and showGuide
        // creates toast before the finish branch can cancel it.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            showGuide();
            return;
        }
        if (System.currentTimeMillis() <= backKeyPressedTime + 2000) {
            activity.finish();
            toast.cancel();
        }

    }

    public void showGuide() {
        toast = Toast.makeText(activity, toastText, Toast.LENGTH_SHORT);
        toast.show();
    }
}
