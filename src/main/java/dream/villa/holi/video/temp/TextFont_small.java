/*
 * Text view that, when inflated with attributes, replaces its typeface with a font loaded from an
 * asset file; instances built from code alone pass null and keep the default typeface.
 */
package dream.villa.holi.video.temp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import dream.villa.holi.video.R;

public class TextFont_small extends AppCompatTextView {

    public TextFont_small(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TextFont_small(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextFont_small(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MyMainTextView);

            // createFromAsset loads the font file again for every instance built with attributes.
            Typeface myTypeface = Typeface.createFromAsset(getContext()
                            .getAssets(),
                    "TCM_____.TTF");
            setTypeface(myTypeface);
            a.recycle();
        }
    }
}
