// Stand-in for the CircleImageView library's de.hdodenhof.circleimageview.CircleImageView: a plain ImageView
// (the round crop is not drawn).
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    /**
     * Reads none of the library's civ_border attributes.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
