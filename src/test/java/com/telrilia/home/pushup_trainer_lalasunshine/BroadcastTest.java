/*
 * Checks the reminder posted after boot: each case sends a boot broadcast, runs the main looper so
 * the receiver handles it, then reads notification id 1 for its title, text, sound and vibration
 * flags and the screen it opens.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * Returns the notification now posted under id 1; posting again under the same id replaces it,
     * so each call sees only the latest one.
     */
    private static Notification boot(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void bootPostsTheReminderThatOpensMain() throws Exception {
        Notification reminder = boot(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("푸쉬업 트레이너", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("푸쉬업할 시간입니다.", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, reminder.defaults);

        // Firing the content intent should start MainActivity, which shows up as the application's
        // next started activity.
        reminder.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void extrasChooseSoundAndVibration() {
        // The same Intent is reused, so extras pile up: vibration false gives sound only; adding
        // alarmsound false gives 0; vibration true with alarmsound still false gives vibrate only.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(Notification.DEFAULT_SOUND, boot(boot.putExtra("vibration", false)).defaults);
        assertEquals(0, boot(boot.putExtra("alarmsound", false)).defaults);
        assertEquals(Notification.DEFAULT_VIBRATE, boot(boot.putExtra("vibration", true)).defaults);
    }
}
