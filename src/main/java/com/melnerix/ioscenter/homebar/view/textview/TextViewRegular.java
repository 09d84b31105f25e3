/*
 * A text view that sets the default normal typeface in each constructor after the superclass
 * constructor runs, so it replaces any typeface given by XML attributes or a style.
 */
package com.melnerix.ioscenter.homebar.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewRegular extends AppCompatTextView {
    public TextViewRegular(Context context) {
        super(context);
        setTypeface(Typeface.DEFAULT);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.DEFAULT);
    }
}
