package com.com.thegoldb.common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.com.thegoldb.common.R;
import com.com.thegoldb.common.models.Media;

/**
 * Binding adapters of the layouts.
 */
public class DataBinder {

    /** Loads the media from the server into the view; without media the view keeps its image. */
    public static void setMedia(ImageView view, Media media) {
        if (media == null) {
            return;
        }
        // The path is joined as is, so server_address and the address must supply the slash
        // between them.
        Glide.with(view.getContext())
                .load(view.getContext().getString(R.string.server_address) + media.getAddress())
                .into(view);
    }
}
