package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in: no served artifact holds this package, so the view hands on to the served
 * com.github.chrisbanes.photoview:library 1.2.4, which has the same view as
 * uk.co.senab.photoview.PhotoView.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
