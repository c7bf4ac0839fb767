/*
 * Tests TravelReview, the rating screen opened with riderId and name extras. A Posted listener
 * starts before each test and stops after it, so posted.of sees only what that test posts. The
 * star count picks the chip labels, and clicking a chip toggles it. Saving posts a ReviewRider
 * whose riderId is the number from the string extra, with the score and each chosen label followed
 * by ", ", then starts MainActivity with a new, cleared task.
 */
package com.melnevo.gtaxidriverjava.activities.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.com.thegoldb.common.models.ReviewRider;
import com.melnevo.gtaxidriverjava.Posted;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TravelReviewTest {
    private Posted posted;
    private TravelReview review;

    @Before
    public void open() {
        posted = Posted.listen();
        Intent intent = new Intent().putExtra("riderId", "7").putExtra("name", "Ana");
        review = Robolectric.buildActivity(TravelReview.class, intent).setup().get();
    }

    @After
    public void close() {
        posted.stop();
    }

    @Test
    public void starsFillTheChipsAndSavingPostsTheReview() {
        assertEquals("Please rate Ana", review.binding.pleaseRate.getText().toString());
        review.binding.ratingBar.setRating(4);
        assertEquals(View.VISIBLE, review.binding.reviews.getVisibility());
        assertEquals("Friendly", review.binding.sugestion1.getText().toString());
        assertEquals("Respectful", review.binding.sugestion5.getText().toString());
        // Chip 3 is clicked twice and so ends unchosen, leaving "Friendly, Respectful, " from
        // chips 1 and 5.
        review.binding.sugestion1.performClick();
        review.binding.sugestion3.performClick();
        review.binding.sugestion5.performClick();
        review.binding.sugestion3.performClick();

        review.binding.buttonSaveReview.performClick();

        ReviewRider sent = posted.of(ReviewRider.class).get(0);
        assertEquals(7, sent.riderId);
        assertEquals(4, sent.score);
        assertEquals("Friendly, Respectful, ", sent.review);
        Intent main = shadowOf(review).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void aNewRatingClearsTheChipsPicked() {
        // Changing the rating clears earlier picks: chip 2 from five stars is dropped, and only
        // chip 4 of the one-star set is sent as "Dirty, ".
        review.binding.ratingBar.setRating(5);
        review.binding.sugestion2.performClick();
        review.binding.ratingBar.setRating(1);
        review.binding.sugestion4.performClick();
        review.binding.buttonSaveReview.performClick();
        ReviewRider sent = posted.of(ReviewRider.class).get(0);
        assertEquals(1, sent.score);
        assertEquals("Dirty, ", sent.review);
    }

    @Test
    public void aHalfStarIsSnappedToTheStarsWhoseChipsItShows() {
        // 1.5 stars reads back as 2, and the chips show that snapped value's labels.
        review.binding.ratingBar.setRating(1.5f);
        assertEquals(2, review.binding.ratingBar.getRating(), 0);
        assertEquals("Impolite", review.binding.sugestion1.getText().toString());
    }

    @Test
    public void savingWithoutStarsShowsTheDialogAndPostsNothing() {
        // Saving with no stars shows a dialog, posts no review and starts no activity.
        review.binding.buttonSaveReview.performClick();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(posted.of(ReviewRider.class).isEmpty());
        assertEquals(null, shadowOf(review).getNextStartedActivity());
    }
}
