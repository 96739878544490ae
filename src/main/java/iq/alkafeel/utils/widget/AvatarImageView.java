/*
 * A circular avatar view that shows either a round-cropped image or coloured initials.
 * setImageDrawable only stores the drawable. setImageWhenReady waits until the view has a non-zero
 * size, draws the drawable into a bitmap, clips it to a circle of the view's width and hands it to
 * the inner imageView. When there is no drawable, the circle background stays and onDraw paints
 * the initials held in name. setName hashes the full name to pick a hue, tints the background with
 * it and keeps one or two initials.
 */
package iq.alkafeel.utils.widget;

import static androidx.core.graphics.ColorUtils.HSLToColor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import iq.alkafeel.utils.image_handler.OpenImageView;
import iq.kf.R;

public class AvatarImageView extends OpenImageView
{
    /**
     * Holds the last drawable given to the view until its size is known; it is null when the
     * initials are shown instead.
     */
    private Drawable mDrawable;
    private Paint mPaint;
    /**
     * Half of (descent + ascent) is negative, so subtracting it from the centre line moves the
     * baseline down and centres the glyphs vertically.
     */
    private int mYOffset;
    private String name;

    /**
     * When true, onMeasure replaces the measured size with a square based on the height.
     */
    private boolean adjustWidthToHeight = false;


    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor no paint is created; onDraw checks isInEditMode before it uses
        // mPaint.
        if (!isInEditMode()) {
            mPaint = new Paint();

            float density = getResources().getDisplayMetrics().density;
            mPaint.setTextSize(16 * density);
            mPaint.setTextAlign(Align.CENTER);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.WHITE);
            mPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "notokufiarabic_bold.ttf"));
            mYOffset = (int) ((mPaint.descent() + mPaint.ascent()) / 2);

            // A background set in XML is kept; the default circle drawable is used only when none
            // exists.
            if (getBackground()==null) {
                setBackgroundResource(R.drawable.avatar_image_viewcircle);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(adjustWidthToHeight) {
            int width = getDefaultSize(getSuggestedMinimumWidth(),
                    widthMeasureSpec);
            int height = getDefaultSize(getSuggestedMinimumHeight(),
                    heightMeasureSpec);

            // The square's side comes from the height spec, so the width follows the height.
            int size = height;
            setMeasuredDimension(size, size);
        }
    }

    public void setAdjustWidthToHeight(boolean adjustWidthToHeight) {
        this.adjustWidthToHeight = adjustWidthToHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circular bitmap is rendered at the view's width, so a size change has to render it
        // again.
        setImageWhenReady();
    }
    @Override
    public void setImageDrawable(Drawable drawable)
    {
        mDrawable = drawable;
        // If the view has not been laid out yet, this does nothing, and onSizeChanged renders the
        // drawable later.
        setImageWhenReady();
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is painted into a
     * new ARGB_8888 bitmap, and null is returned when the drawable is null or memory runs out.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if(drawable == null) {
            return null;
        }
        if(drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if(drawable instanceof ColorDrawable) {
                // A ColorDrawable is a single solid colour, so a 2x2 bitmap is enough before it is
                // scaled up to the circle.
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                // Drawables with no intrinsic size, such as shapes, fall back to the view's
                // current size.
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                bitmap = Bitmap.createBitmap(w, h, BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) { // in case of OOM error
            return null;
        }
    }
    private static final int COLORDRAWABLE_DIMENSION = 2;
    private static final Config BITMAP_CONFIG = Config.ARGB_8888;
    private void setImageWhenReady(){
        if(isInEditMode())
        {
            imageView.setImageDrawable(mDrawable);
            return;
        }
        // Before layout the width is 0, so the work is put off until onSizeChanged calls this
        // again.
        if (getWidth() > 0 && getHeight() > 0)
        {
            if(mDrawable!=null)
            {
                try
                {
                    Bitmap bm = getBitmapFromDrawable(mDrawable);
                    bm = getCircleBitmap(bm,getWidth());
                    imageView.setImageDrawable(new BitmapDrawable(getResources(), bm));
                    // The transparent background stops the default circle from showing around the
                    // anti-aliased edge of the clipped image.
                    setBackgroundColor(Color.TRANSPARENT);

                }
                catch (java.lang.OutOfMemoryError e)
                {
                    // Clearing the drawable after an out-of-memory error sends the view back
                    // through the null branch, so it shows the circle and initials instead.
                    setImageDrawable(null);
                }
            }else
            {
                imageView.setImageDrawable(mDrawable);
                // With no image, the circle background returns so the initials have a coloured
                // disc behind them.
                setBackgroundResource(R.drawable.circle);
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Initials are drawn only when the inner image is empty, so a loaded image always hides
        // them.
        if (imageView.getDrawable() == null && !isInEditMode())
        {
            // Draw the text in the center
            int x = getWidth() / 2;
            int y = getHeight() / 2 - mYOffset;

            // Draw depending on nick property
            if(name != null && name.length() > 0 ){
                canvas.drawText(name + "", x, y, mPaint);
            }
        }
    }

    /**
     * Builds a 31-based rolling hash, since (l << 5) - l equals 31 * l, and takes it modulo 360 as
     * the hue. For "AB": 65, then 66 + 31 * 65 = 2081, and 2081 % 360 = 281. With saturation 50
     * and lightness 45 this gives s = 0.5 and l = 0.45 * 0.4 + 0.5 = 0.68.
     */
    private int nameColor(String name, long saturation, long lightness) {
        long l = 0L;

        for (int i = 0; i < name.length(); i = i + 1) {
            l = name.charAt(i) + ((l << 5) - l);
        }
        // Long overflow can make the hash negative, and Java's % keeps the sign, so abs keeps the
        // hue within 0 to 359.
        float h = Math.abs(l % 360);
        float s = saturation / 100f;
        float ll = lightness / 100f * 0.4f + 0.5f;

        return HSLToColor(new float[]{h, s, ll});
    }

    public Drawable getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public String getName() {
        return name;
    }

    /**
     * Last colour computed from a name; it is also applied as the background tint.
     */
    private int bgColor;

    /**
     * The colour is taken from the full name before it is shortened. "Ali Hassan Kareem" becomes
     * "A.K", and a single word becomes its first letter. If splitting yields an empty first piece,
     * as with a leading space, or no pieces, as with only spaces, the exception is swallowed and
     * the full string is kept. Null or empty input stores "".
     */
    public void setName(String name) {
        if (name != null && !name.isEmpty()) {
            // Set color

            bgColor = nameColor(name,50, 45);
            setBackgroundTintList(ColorStateList.valueOf(bgColor));
            // Set name
            try
            {
                String[] split = name.split(" ");
                if(split.length<2)
                {
                    name = split[0].substring(0, 1);
                }else {
                    name = split[0].substring(0, 1) + "." + split[split.length - 1].substring(0, 1);
                }
            }catch (Exception ignore){}
        }else {
            name = "";
        }

        this.name = name;
        invalidate(); // Make invalidate

    }

    /**
     * First scales the bitmap without filtering so that its shorter side equals size; a 200x100
     * bitmap with size 50 has factor 2 and becomes 100x50. It then draws an opaque circle and
     * paints the bitmap over it with SRC_IN, so only pixels inside the circle remain. The source
     * rect starts at 0,0, so a non-square image is cropped from its top-left corner.
     */
    public Bitmap getCircleBitmap(Bitmap bitmap,int size)
    {
        if(bitmap.getWidth()!=size ||bitmap.getHeight()!=size)
        {
            float factor =  Math.min(bitmap.getWidth(), bitmap.getHeight()) /(float)size;

            int widthFull=(int) (bitmap.getWidth()/factor);
            int heightFull=(int) (bitmap.getHeight()/factor);

            bitmap = Bitmap.createScaledBitmap(bitmap, widthFull, heightFull, false);
        }

        final Bitmap output = Bitmap.createBitmap(size, size, Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, size, size);

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Starts from a fully transparent bitmap, so the corners outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);

        // Only the circle's alpha matters; under SRC_IN, the bitmap's colours replace this fill.
        paint.setColor(getContext().getResources().getColor(R.color.nav_green_color));
        canvas.drawCircle((float) (size / 2), (float) (size / 2),
                (float) (size / 2), paint);
        // SRC_IN keeps the source pixels only where the destination, the circle, is already
        // opaque.
        paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Creates a circular gradient background with 2 colors.
     *
     * @param name The name text to generate the background color.
     * @return A Drawable with a circular gradient.
     */
    private GradientDrawable createCircularGradientBackground(String name,long saturation, long lightness) {
        long l = 0L;
        long L = 0L;

        for (int i = 0; i < name.length(); i++) {
            l = name.charAt(i) + ((l << 5) - l);
            // The second hash adds 31 for each character, so the end colour's hue differs from the
            // start colour's hue for the same name.
            L = name.charAt(i) + 31 + ((L << 5) - L);
        }
        float h = Math.abs(l % 360);
        float H = Math.abs(L % 360);
        float s = saturation / 100f;
        // For lightness 45 this is 0.135, which gives a start lightness of 0.835 and an end
        // lightness of 0.535.
        float ll = lightness / 100f * 0.3f ;

        int startColor = HSLToColor(new float[]{h, s, ll + 0.7f});
        int endColor   = HSLToColor(new float[]{H, s, ll + 0.4f});

        // In a radial gradient the first colour sits at the centre, so the darker end colour is
        // placed at the bottom-middle centre set below.
        int[] colors = {endColor, startColor};

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(500);
        gradientDrawable.setGradientCenter(0.5f, 1f);
        gradientDrawable.setColors(colors);

        return gradientDrawable;
    }


}
