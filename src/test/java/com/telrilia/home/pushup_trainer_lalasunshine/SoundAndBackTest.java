/*
 * Checks the practice screen's sound button and its back handling. The button swaps the speaker
 * image and saves 1 for off and 0 for on under the "Sound" preference. One back press warns, and a
 * second one within two seconds closes the screen.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.open;
import static com.telrilia.home.pushup_trainer_lalasunshine.FreeModeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundAndBackTest {

    private static int image(PracticeModeActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.soundOn)).getDrawable()).getCreatedFromResId();
    }

    /**
     * -1 as the default tells an unset key apart from either saved value.
     */
    private static int savedSound() {
        return SharedPreferenceUtil.get(RuntimeEnvironment.getApplication(), "Sound", -1);
    }

    private static void tenTaps(PracticeModeActivity activity) {
        for (int i = 0; i < 10; i++) tap(activity.findViewById(R.id.RL_CTR));
    }

    @Test
    public void soundTurnsOffAndOnAndIsRemembered() {
        PracticeModeActivity activity = open();
        assertEquals(R.drawable.speaker, image(activity));
        tenTaps(activity);
        // Ten taps expect ten plays of the count sound on one pool and one play of the tenth-count
        // sound on the other.
        assertEquals(10, shadowOf(activity.pool).getResourcePlaybacks(R.raw.countsound).size());
        assertEquals(1, shadowOf(activity.pool2).getResourcePlaybacks(R.raw.countsound10).size());

        activity.findViewById(R.id.soundOn).performClick();
        assertEquals(R.drawable.speakeroff, image(activity));
        assertEquals(1, savedSound());

        activity.findViewById(R.id.soundOn).performClick();
        assertEquals(R.drawable.speaker, image(activity));
        assertEquals(0, savedSound());
        tenTaps(activity);
        assertEquals(10, shadowOf(activity.pool).getResourcePlaybacks(R.raw.countsound).size());
        assertEquals(1, shadowOf(activity.pool2).getResourcePlaybacks(R.raw.countsound10).size());

        activity.findViewById(R.id.soundOn).performClick();
        // Turning sound off and reopening the screen shows the off image, so the choice is read
        // back from the preference.
        assertEquals(R.drawable.speakeroff, image(open()));
    }

    @Test
    public void secondBackWithinTwoSecondsCloses() throws InterruptedException {
        PracticeModeActivity activity = open();
        activity.onBackPressed();
        assertEquals("뒤로 버튼을 한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The handler reads the wall clock, which Robolectric leaves running.
        Thread.sleep(2100);
        // More than two seconds after the first press, a second press only warns again, showing
        // the second toast.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // A third press right after it closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
