/*
 * Turns a received broadcast into a notification that opens MainActivity when tapped and dismisses
 * itself. The intent's boolean extras "vibration" and "alarmsound", each defaulting to true,
 * decide which default sound and vibration flags are applied. The notification is always posted
 * under id 1, so a new broadcast replaces the previous notification instead of adding another.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Broadcast extends BroadcastReceiver {

    //기기 작동시 인텐트 형식에 맞게 반응하기 위한 상수
    String INTENT_ACTION = Intent.ACTION_BOOT_COMPLETED;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean vibrate = intent.getBooleanExtra("vibration", true);
        boolean alarmsound = intent.getBooleanExtra("alarmsound", true);
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent with request code 0 and updates it if one
        // already exists, rather than creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        // These settings are common to every case; the branches below only add default sound and
        // vibration flags on top.
        builder.setTicker("Pushup Trainer").setWhen(System.currentTimeMillis()).setContentTitle("푸쉬업 트레이너").setContentText("푸쉬업할 시간입니다.").setContentIntent(pendingIntent).setAutoCancel(true);
        // The four branches cover every combination of the two flags: sound only, vibration only,
        // neither, and both.
        if(vibrate == false && alarmsound == true){
            builder.setDefaults(Notification.DEFAULT_SOUND).setContentIntent(pendingIntent).setAutoCancel(true);
            Log.v("진동입니다", "          !!!!!!\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147!!!!!!!!!!!!!!!!!!!!!1111");
        } else if(vibrate == true && alarmsound == false){
            builder.setDefaults(Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent).setAutoCancel(true);
            Log.v("진동입니다", "          !!!!!!\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147222222222222222222222222");
        } else if(vibrate == false && alarmsound == false){
            // With both flags false, setDefaults is never called, so the notification arrives
            // without sound or vibration.
            builder.setContentIntent(pendingIntent).setAutoCancel(true);
            Log.v("진동입니다", "          !!!!!!\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u31473333333333333333333333333");
        }else if(vibrate == true && alarmsound == true){
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent).setAutoCancel(true);
            Log.v("진동입니다", "          !!!!!!\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u3147\u31475555555555555");
        }
        manager.notify(1,builder.build());

    }
}
