/*
 * A Button that uses a Roboto font chosen by the fontName attribute of the RobotoTextView
 * styleable.
 */
package com.calvodex.nfa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.calvodex.nfa.R;
import com.calvodex.nfa.utils.NFAUtil;

public class RobotoButton extends Button {

    public RobotoButton(Context context) {
        super(context);
    }

    public RobotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        String fontFile = ta.getString(R.styleable.RobotoTextView_fontName);
        // A missing attribute gives Medium, and fontName "Bold" gives fonts/Roboto-Bold.ttf. The
        // one-argument constructor sets no font.
        String fontName = "fonts/Roboto-" +  ( fontFile == null?"Medium":fontFile ) + ".ttf";
        setFont(context, fontName);

        ta.recycle();
    }



    protected void setFont(Context context, String fontname){
        // The layout editor preview skips the font lookup and keeps the default typeface.
        if(!isInEditMode()) {
           setTypeface(NFAUtil.INSTANCE.getTypeFace(fontname));
        }
    }

}
