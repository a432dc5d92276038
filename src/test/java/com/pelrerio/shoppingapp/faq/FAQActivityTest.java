/*
 * Builds the FAQ and Customer Service screens in turn and checks each one's header title, its
 * hidden cart icon, and that the back icon finishes it.
 */
package com.pelrerio.shoppingapp.faq;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.contactus.ContactusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.TestBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FAQ and Customer Service screens (declared, started by nothing in the app) share one layout. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static void assertHeaderAndBack(Activity screen, String title) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.txtHeader)).getText().toString());
        // Both screens share one layout whose cart icon must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.imgCart).getVisibility());
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void faqAndCustomerServiceShowHeaderAndBackCloses() {
        assertHeaderAndBack(Robolectric.buildActivity(FAQActivity.class).setup().get(), "FAQs");
        assertHeaderAndBack(Robolectric.buildActivity(ContactusActivity.class).setup().get(), "Customer Service");
    }
}
