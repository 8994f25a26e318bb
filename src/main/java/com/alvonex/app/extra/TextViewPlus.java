package com.alvonex.app.extra;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.alvonex.app.R;

/**
 * Text view that loads its font from the assets
 */

public class TextViewPlus extends TextView {
    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that receive attributes read the custom font. The one-argument
        // constructor keeps the default typeface.
        this.initAttributes(context, attrs);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Obtaining handler to textview styleable
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);

        // Getting custom font name and setting
        String customFont = attributeArray.getString(R.styleable.TextViewPlus_customFont);
        this.setFontFromAsset(context, customFont);

        // Recycling
        attributeArray.recycle();
    }

    /**
     * Returns false and keeps the current typeface when the asset cannot be loaded. Returns true
     * after applying the new one.
     */
    public boolean setFontFromAsset(Context context, String fontName) {
        // Custom font typeface installing
        Typeface typeface;

        // Getting selected font to typeface
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception exception) {
            Log.e("TextView", "Unable to load typeface: " + exception.getMessage());
            return false;
        }

        // Applying selected typeface to textview
        this.setTypeface(typeface);
        return true;
    }
}
