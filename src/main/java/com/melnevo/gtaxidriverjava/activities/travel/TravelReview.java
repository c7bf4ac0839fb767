/*
 * Shows the end-of-trip screen where the driver rates a rider with a star bar and optional canned
 * suggestions, then sends the result and returns to the main screen. The rider's id, name and
 * profile image path come from intent extras read in onCreate. Moving the rating bar clears any
 * selected suggestions via resetButtons, then loads the suggestion strings for the whole number of
 * stars and shows them through setSugestions. Each of the five suggestion buttons toggles its text
 * in or out of a comma-separated string, and a flag in cont records whether it is selected. Saving
 * posts a ReviewRider event on the shared event bus and restarts MainActivity in a new task.
 */
package com.melnevo.gtaxidriverjava.activities.travel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.models.ReviewRider;
import com.com.thegoldb.common.models.Travel;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.databinding.FragmentTravelReviewBinding;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

public class TravelReview extends DriverBaseActivity {

    FragmentTravelReviewBinding binding;
    /**
     * Parsed from the riderId string extra and sent back unchanged in the ReviewRider event.
     */
    private int riderId;
    private String name;
    private String image;
    /**
     * Selected suggestion texts, each followed by ", ", e.g. "A, B, ". It starts null and becomes
     * "" in resetButtons, which the rating listener runs before the suggestion buttons are shown,
     * so appends start from an empty string once that flow is followed.
     */
    private String sugestion;
    /**
     * Last raw value from the rating bar. The save handler only checks that it is above zero,
     * while the submitted score is read again from the bar and rounded.
     */
    private double reviewValue;
    private String variableInicio = "";
    /**
     * Strings for the current star count. setSugestions and the click handlers read indexes 0 to
     * 4, so each array resource needs at least five entries.
     */
    private String [] sugestions;
    /**
     * Selection flags, 1 for a selected suggestion button and 0 otherwise. Index i belongs to
     * button i+1, and resetButtons clears every entry.
     */
    int[] cont = {0,0,0,0,0,0,0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.isInBackground = false;
        setImmersive(true);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_travel_review);


        Bundle datos = this.getIntent().getExtras();
        if (datos != null) {
            // Integer.parseInt throws if the extra is missing or not a number, so the caller must
            // pass riderId as a numeric string.
            riderId = Integer.parseInt(datos.getString("riderId"));
            name = datos.getString("name");
            if (datos.getString("imageProfile") != null)
                image = datos.getString("imageProfile");
        }
        // Runs even without extras, in which case name is null and is formatted into the text as
        // "null".
        binding.pleaseRate.setText(getString(R.string.rating_to, name));


        // Image paths are relative to the server_address string, and double quotes are stripped
        // from the stored value before Glide loads it.
        if (image != null && !image.isEmpty())
            Glide.with(this)
                    .load(getString(R.string.server_address) + image.replace("\"",""))
                    .into(binding.profileImage);

        binding.ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // Any change of stars discards the previous suggestion choices, since the list of
            // suggestions is about to be replaced.
            resetButtons();
            reviewValue = rating;

            // Zero stars outlines the save button and hides the suggestions, while any positive
            // rating fills the button and shows them.
            if (rating <= 0.0f) {
                binding.buttonSaveReview.setBackground(getDrawable(R.drawable.roundbuttonborder));
                binding.buttonSaveReview.setTextColor(getResources().getColor(R.color.amarillo_gme));
                binding.reviews.setVisibility(View.INVISIBLE);
            } else {
                binding.buttonSaveReview.setBackground(getDrawable(R.drawable.roundbutton));
                binding.buttonSaveReview.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                binding.reviews.setVisibility(View.VISIBLE);
                // Snap half-star ratings to a whole number of stars
                if (((binding.ratingBar.getRating() * 10) % 10) != 0)
                    binding.ratingBar.setRating(Math.round(binding.ratingBar.getRating()));
                // The suggestion list follows the whole number of stars the bar is snapped to.
                switch (Math.round(rating)) {
                    // Example: a drag to 3.5 stars gives 35 % 10 = 5, so the bar is set to
                    // Math.round(3.5f) = 4, and the same rounding picks the four-star list here.
                    case 1:
                        sugestions = getResources().getStringArray(R.array.review_one_start_driver);
                        break;
                    case 2:
                        sugestions = getResources().getStringArray(R.array.review_two_start_driver);
                        break;
                    case 3:
                        sugestions = getResources().getStringArray(R.array.review_tree_start_driver);
                        break;
                    case 4:
                        sugestions = getResources().getStringArray(R.array.review_four_start_driver);
                        break;
                    case 5:
                        sugestions = getResources().getStringArray(R.array.review_five_start_driver);
                        break;
                }
                // Relabels all five buttons, whose selection state was already cleared by
                // resetButtons at the start of this listener.
                setSugestions();
            }

        });

        binding.buttonSaveReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-positive rating only shows a dialog, so nothing is sent and the screen
                // stays open.
                if (reviewValue <= 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(TravelReview.this, R.style.AppCompatAlertDialogStyle);
                    // Not cancelable, so the dialog can only be closed with its OK button.
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.dialog_review_description));
                    builder.setNegativeButton(getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing, but close the dialog
                        }
                    });
                    builder.show();
                } else {
                    // The score is the bar value rounded to whole stars. sugestion is sent with
                    // its trailing ", " and is "" when nothing was picked.
                    BaseActivity.eventBus.post(new ReviewRider(riderId, Math.round(binding.ratingBar.getRating()), sugestion));
                    // MainActivity is started in a fresh task, so this screen and everything
                    // behind it leave the back stack.
                    Intent intent = new Intent(TravelReview.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Passes a new, default-constructed Travel to setTravel before leaving this
                    // screen.
                    setTravel(new Travel());
                    startActivity(intent);
                }
            }
        });

        binding.sugestion1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap appends this suggestion to sugestion and marks the button
                // selected, and the next tap rebuilds sugestion without it.
                if (cont[0] == 0) {
                    sugestion = sugestion + sugestions[0]+", ";
                    binding.sugestion1.setBackground(getDrawable(R.drawable.roundbutton));
                    binding.sugestion1.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                    cont[0] = 1;
                } else {
                    // Example: "A, B, " splits into A and B because split drops trailing empty
                    // strings, and removing A rebuilds "B, ". Every entry equal to this text is
                    // dropped, so identical texts are removed together.
                    String[] chosen = sugestion.split(", ");
                    sugestion = "";
                    for (int i = 0; i < chosen.length; i++) {
                        if (!chosen[i].equals(sugestions[0]))
                            sugestion = sugestion + chosen[i] + ", ";
                    }
                    binding.sugestion1.setBackground(getDrawable(R.color.transparent));
                    binding.sugestion1.setTextColor(getResources().getColor(R.color.newgris_gme));
                    cont[0] = 0;
                }
            }
        });
        // Same toggle as the first button, using index 1 of sugestions and cont.
        binding.sugestion2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont[1] == 0) {
                    sugestion = sugestion + sugestions[1]+", ";
                    binding.sugestion2.setBackground(getDrawable(R.drawable.roundbutton));
                    binding.sugestion2.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                    cont[1] = 1;
                } else {
                    String[] chosen = sugestion.split(", ");
                    sugestion = "";
                    for (int i = 0; i < chosen.length; i++) {
                        if (!chosen[i].equals(sugestions[1]))
                            sugestion = sugestion + chosen[i] + ", ";
                    }
                    binding.sugestion2.setBackground(getDrawable(R.color.transparent));
                    binding.sugestion2.setTextColor(getResources().getColor(R.color.newgris_gme));
                    cont[1] = 0;
                }
            }
        });
        // Same toggle as the first button, using index 2 of sugestions and cont.
        binding.sugestion3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont[2] == 0) {
                    sugestion = sugestion + sugestions[2]+", ";
                    binding.sugestion3.setBackground(getDrawable(R.drawable.roundbutton));
                    binding.sugestion3.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                    cont[2] = 1;
                } else {
                    String[] chosen = sugestion.split(", ");
                    sugestion = "";
                    for (int i = 0; i < chosen.length; i++) {
                        if (!chosen[i].equals(sugestions[2]))
                            sugestion = sugestion + chosen[i] + ", ";
                    }
                    binding.sugestion3.setBackground(getDrawable(R.color.transparent));
                    binding.sugestion3.setTextColor(getResources().getColor(R.color.newgris_gme));
                    cont[2] = 0;
                }
            }
        });
        // Same toggle as the first button, using index 3 of sugestions and cont.
        binding.sugestion4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont[3] == 0) {
                    sugestion = sugestion + sugestions[3]+", ";
                    binding.sugestion4.setBackground(getDrawable(R.drawable.roundbutton));
                    binding.sugestion4.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                    cont[3] = 1;
                } else {
                    String[] chosen = sugestion.split(", ");
                    sugestion = "";
                    for (int i = 0; i < chosen.length; i++) {
                        if (!chosen[i].equals(sugestions[3]))
                            sugestion = sugestion + chosen[i] + ", ";
                    }
                    binding.sugestion4.setBackground(getDrawable(R.color.transparent));
                    binding.sugestion4.setTextColor(getResources().getColor(R.color.newgris_gme));
                    cont[3] = 0;
                }
            }
        });
        // Same toggle as the first button, using index 4 of sugestions and cont.
        binding.sugestion5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont[4] == 0) {
                    sugestion = sugestion + sugestions[4]+", ";
                    binding.sugestion5.setBackground(getDrawable(R.drawable.roundbutton));
                    binding.sugestion5.setTextColor(getResources().getColor(R.color.azul_claro_gme));
                    cont[4] = 1;
                } else {
                    String[] chosen = sugestion.split(", ");
                    sugestion = "";
                    for (int i = 0; i < chosen.length; i++) {
                        if (!chosen[i].equals(sugestions[4]))
                            sugestion = sugestion + chosen[i] + ", ";
                    }
                    binding.sugestion5.setBackground(getDrawable(R.color.transparent));
                    binding.sugestion5.setTextColor(getResources().getColor(R.color.newgris_gme));
                    cont[4] = 0;
                }
            }
        });

    }

    /**
     * Requires sugestions to be set, and labels the five buttons from its indexes 0 to 4 in order.
     */
    public void setSugestions() {
        binding.sugestion1.setText(sugestions[0]);
        binding.sugestion2.setText(sugestions[1]);
        binding.sugestion3.setText(sugestions[2]);
        binding.sugestion4.setText(sugestions[3]);
        binding.sugestion5.setText(sugestions[4]);
    }

    /**
     * Returns every suggestion button to the unselected look, zeroes all flags and empties
     * sugestion. Keeping these three in step means the next tap on any button appends rather than
     * removes.
     */
    public void resetButtons() {
        binding.sugestion1.setBackground(getDrawable(R.color.transparent));
        binding.sugestion2.setBackground(getDrawable(R.color.transparent));
        binding.sugestion3.setBackground(getDrawable(R.color.transparent));
        binding.sugestion4.setBackground(getDrawable(R.color.transparent));
        binding.sugestion5.setBackground(getDrawable(R.color.transparent));
        binding.sugestion1.setTextColor(getResources().getColor(R.color.newgris_gme));
        binding.sugestion2.setTextColor(getResources().getColor(R.color.newgris_gme));
        binding.sugestion3.setTextColor(getResources().getColor(R.color.newgris_gme));
        binding.sugestion4.setTextColor(getResources().getColor(R.color.newgris_gme));
        binding.sugestion5.setTextColor(getResources().getColor(R.color.newgris_gme));
        for (int i = 0; i < cont.length; i++) {
            cont[i] = 0;
        }
        sugestion = "";
    }

    /**
     * Back does nothing, so this screen is left only through a successful save.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
