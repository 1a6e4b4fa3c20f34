/*
 * A TextView that sets its typeface from the fontName XML attribute, loading font files from the
 * assets "fonts/" folder. Every constructor hands its attributes to init. The three Roboto faces
 * are cached in static fields that all instances and getRobotoRegular share. Any other font name
 * is read from assets again for each new view.
 */
package com.health.wellness.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.health.wellness.R;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView {
    private static String TAG = "CustomTV";
    // Typefaces are shared by all instances and loaded on first use.
    static Typeface robotoRegular = null;
    static Typeface robotoLight = null;
    static Typeface robotoBold = null;

    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * The four-argument TextView constructor exists only from Lollipop on, so this constructor can
     * be used only on those platform versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Applies the font named by the fontName attribute. With null attrs (code-only
     * construction) no typeface is set and the platform default stays.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // This styled-attribute array is released by the recycle call at the end of the attrs
            // branch.
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);

            String fontName = arr.getString(R.styleable.CustomTextView_fontName);

            if (fontName != null) {
                switch (fontName) {
                    case "roboto.regular.ttf":
                        // The face is created on first use and reused by every later view that
                        // asks for it.
                        if (robotoRegular == null) {
                            robotoRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                        }
                        setTypeface(robotoRegular);
                        break;
                    case "roboto.light.ttf":
                        if (robotoLight == null) {
                            robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                        }
                        setTypeface(robotoLight);
                        break;
                    case "roboto.bold.ttf":
                        if (robotoBold == null) {
                            robotoBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                        }
                        setTypeface(robotoBold);
                        break;
                    default:
                        // An unlisted name such as "foo.ttf" resolves to "fonts/foo.ttf" and is
                        // never cached, so each view reads the asset again.
                        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
                        break;
                }
            } else {
                // If the attribute is missing, the view falls back to regular Roboto, whereas null
                // attrs keep the platform default.
                if (robotoRegular == null) {
                    robotoRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + "roboto.regular.ttf");
                }
                setTypeface(robotoRegular);
            }
            arr.recycle();
        }

    }

    /**
     * This shares the regular-Roboto cache with init, so whichever runs first loads the file.
     */
    public static Typeface getRobotoRegular(Context context) {
        if (robotoRegular == null) {
            robotoRegular = Typeface.createFromAsset(context.getAssets(), "fonts/" + "roboto.regular.ttf");
        }
        return robotoRegular;
    }
}
