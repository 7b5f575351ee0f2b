/*
 * Checks that each of the launcher's two buttons starts the right screen, and that each started
 * screen builds with its main view present.
 */
package com.telrilia.home.pushup_trainer_lalasunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void modeButtonsOpenFreeAndSetMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_FM).performClick();
        Intent free = shadowOf(main).getNextStartedActivity();
        assertEquals(PracticeModeActivity.class.getName(), free.getComponent().getClassName());
        // Free mode should carry FMFlag as -1; the default of 0 passed to the read would show that
        // the extra is missing.
        assertEquals(-1, free.getIntExtra("FMFlag", 0));
        // Building the started activity from the recorded intent confirms that it inflates its
        // layout with the counter area.
        assertNotNull(Robolectric.buildActivity(PracticeModeActivity.class, free).setup().get().findViewById(R.id.RL_CTR));

        main.findViewById(R.id.btn_CM).performClick();
        Intent custom = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomModeActivity.class.getName(), custom.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(CustomModeActivity.class, custom).setup().get().findViewById(R.id.listView));
    }
}
