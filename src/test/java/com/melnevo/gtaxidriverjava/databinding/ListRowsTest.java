/*
 * Inflates two list-row bindings with Robolectric's application and checks what their setters put
 * into the views: the image of the document row and the two texts of the service row.
 */
package com.melnevo.gtaxidriverjava.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.bumptech.glide.request.Request;
import com.com.thegoldb.common.models.Media;
import com.com.thegoldb.common.models.Service;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * One inflater serves both tests, and each row is inflated with no parent.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void itemDocumentLoadsItsMediaAndKeepsTheDefaultWithout() {
        ItemDocumentBinding row = ItemDocumentBinding.inflate(inflater);
        // The drawable from the layout is kept so the test can show that a null media leaves it in
        // place and starts no request, since the tag stays null.
        Drawable placeholder = row.image.getDrawable();
        row.setMedia(null);
        assertSame(placeholder, row.image.getDrawable());
        assertNull(row.image.getTag());

        // A media with an address must leave a Glide Request as the image's tag; only its type is
        // checked, not whether the load finishes.
        row.setMedia(new Gson().fromJson("{address:'media/car.png'}", Media.class));
        assertTrue(row.image.getTag() instanceof Request);
    }

    @Test
    public void itemServiceShowsItsService() {
        ItemServiceBinding row = ItemServiceBinding.inflate(inflater);
        row.setService(new Gson().fromJson("{title:'Taxi',subtitle:'Up to 4 people'}", Service.class));
        assertEquals("Taxi", row.title.getText().toString());
        assertEquals("Up to 4 people", row.subtitle.getText().toString());
    }
}
