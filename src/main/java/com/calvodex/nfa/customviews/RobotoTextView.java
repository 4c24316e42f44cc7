/*
 * A TextView that loads a Roboto font named by its fontName attribute and falls back to Regular,
 * so a missing attribute gives fonts/Roboto-Regular.ttf.
 */
package com.calvodex.nfa.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calvodex.nfa.R;
import com.calvodex.nfa_core.utils.NFAUtil;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
        String fontFile = ta.getString(R.styleable.RobotoTextView_fontName);
        String fontName = "fonts/Roboto-" +  ( fontFile == null?"Regular" : fontFile ) + ".ttf";
        // The attributes are recycled once the name is read, before the font is looked up.
        ta.recycle();
        setFont(context,fontName);

    }



    public void setFont(Context context, String fontname){
        // The layout editor preview skips the font lookup and keeps the default typeface.
        if(!isInEditMode()) {
            setTypeface( NFAUtil.INSTANCE.getTypeFace(fontname,context));
        }
    }

	public void setNotes(String string) {
		setText(string);
	}
}
