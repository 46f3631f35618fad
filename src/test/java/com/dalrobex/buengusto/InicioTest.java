/*
 * Robolectric tests for the first-run intro and the city picker. Each test builds its activity
 * with setup(), so it is already resumed, then checks the results through shadows and default
 * shared preferences: which activity was started next, whether this one is finishing, and what was
 * stored. The "firstTimeRun" boolean decides whether Intro shows its slides or forwards at once to
 * Principal. "CIUDAD" holds the short code of the chosen city.
 */
package com.dalrobex.buengusto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.dalrobex.buengusto.activities.Intro;
import com.dalrobex.buengusto.activities.MenuTipo;
import com.dalrobex.buengusto.activities.Principal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding slides and picking a city. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * These are the application's default preferences, the same store the activities write, so the
     * assertions read exactly what the screens stored.
     */
    private final SharedPreferences preferencias =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void doneOnTheLastSlideStoresTheFlagAndOpensPrincipal() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        assertFalse(intro.isFinishing());
        // Moving the pager to index 4 before clicking done makes the click happen on the last
        // slide, as the test name requires.
        intro.getPager().setCurrentItem(4);
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();

        // The default of true means a key that was never written fails here; only a stored false
        // passes.
        assertFalse(preferencias.getBoolean("firstTimeRun", true));
        assertEquals(Principal.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void aLaterLaunchGoesStraightToPrincipal() {
        // commit() writes synchronously, so the flag is in place before the activity is built
        // below.
        preferencias.edit().putBoolean("firstTimeRun", false).commit();
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();

        // No click is made here: the start of Principal and the finish must both have happened
        // during setup().
        assertEquals(Principal.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void selectingThenDeselectingABubbleStoresItsCityAndOpensMenuTipo() {
        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        ViewGroup picker = principal.findViewById(R.id.picker);
        // Ten bubbles are expected, and the one at index 2 must hold the text "Santa Cruz" exactly
        // once, so the position clicked below is tied to that city.
        assertEquals(10, picker.getChildCount());
        ArrayList<View> nombre = new ArrayList<>();
        picker.getChildAt(2).findViewsWithText(nombre, "Santa Cruz", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, nombre.size());

        // The first click only selects the bubble and starts nothing. The second click, on the
        // same bubble, stores "scz" and starts MenuTipo.
        picker.getChildAt(2).performClick();
        assertNull(shadowOf(principal).getNextStartedActivity());
        picker.getChildAt(2).performClick();
        assertEquals("scz", preferencias.getString("CIUDAD", ""));
        Intent abierta = shadowOf(principal).getNextStartedActivity();
        assertEquals(MenuTipo.class.getName(), abierta.getComponent().getClassName());

        // The same select-then-click pair on index 4 must replace the stored code with "bni"
        // instead of keeping the first choice.
        picker.getChildAt(4).performClick();
        picker.getChildAt(4).performClick();
        assertEquals("bni", preferencias.getString("CIUDAD", ""));
        assertEquals(MenuTipo.class.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
    }
}
