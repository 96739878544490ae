/*
 * Indents the start of an HTML text so that it flows beside a view placed on its left, then
 * continues at full width below that view. tryFlowText measures the left-side view against the
 * display size and works out how many text lines fit beside it. It wraps the parsed HTML in a
 * MyLeadingMarginSpan2 that indents only those lines, and drops the text view's RIGHT_OF rule so
 * that later lines can start at the parent's left edge. The static flag set at class load decides
 * whether any of this runs.
 */
package iq.alkafeel.utils.managers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FlowTextHelper {
    /**
     * Set once when the class loads; if it is false, tryFlowText does nothing at all.
     */
    private static boolean mNewClassAvailable;
    static {
        try {
            // Probes for the nested LeadingMarginSpan2 interface by name. If the lookup throws,
            // flowing is switched off.
            Class.forName("android.text.style.LeadingMarginSpan$LeadingMarginSpan2");
            mNewClassAvailable = true;
        } catch(Exception ex) {
            mNewClassAvailable = false;
        }
    }

    public static void tryFlowText(String text, View leftSideObject,
                                   final TextView sourceTextView, Display display,
                                   int leftSideMarginDips)
    {
        if (mNewClassAvailable) {
            // The display width and height are passed in directly as measure specs, so the values
            // the view gets afterwards depend on how its own onMeasure reads those raw sizes.
            leftSideObject.measure(display.getWidth(),
                    display.getHeight());
            int lsoHeight = leftSideObject.getMeasuredHeight();
            int lsoWidth = leftSideObject.getMeasuredWidth();

            // The margin is added as given, so the indent equals the measured pixel width plus
            // leftSideMarginDips.
            int leftSideBound = lsoWidth + leftSideMarginDips;
            sourceTextView.measure(leftSideBound, lsoHeight);

            // Number of text lines that fit beside the left side object.
            float textSize = sourceTextView.getPaint().getTextSize();
            // The float division is rounded to whole lines. For example, a height of 120 with top
            // padding 8 and text size 28 gives 112 / 28 = 4 indented lines.
            int lineCount = Math.round((lsoHeight - sourceTextView.getTotalPaddingTop()) / textSize);

            // An empty string leaves the text view and its layout rules as they were.
            if (!text.equals("")) {
                // The cast only works if Html.fromHtml returns a SpannableStringBuilder instance;
                // setSpan below needs a mutable spannable.
                SpannableStringBuilder ssb = (SpannableStringBuilder) Html.fromHtml(text);

                // Indent the first lineCount lines by leftSideBound.
                LeadingMarginSpan.LeadingMarginSpan2 span = new MyLeadingMarginSpan2(lineCount, leftSideBound);

                // Make the span take up all the content.
                ssb.setSpan(span, 0, ssb.length(), 0);

                // Put text to the target TextView then clear its RIGHT_OF rule.
                sourceTextView.setText(ssb);
                // LinkMovementMethod makes links from the HTML respond to taps.
                sourceTextView.setMovementMethod(LinkMovementMethod.getInstance());
                final RelativeLayout.LayoutParams pa
                        = (RelativeLayout.LayoutParams)sourceTextView.getLayoutParams();
                // The rules array is changed in place. This removes the right-of anchor so the
                // view spans the parent's width, while the span keeps the first lines clear of the
                // left-side object.
                pa.getRules()[RelativeLayout.RIGHT_OF] = 0;
            }
        }
    }

    /**
     * A leading-margin span with no drawing. The layout asks for the margin on each line and uses
     * getLeadingMarginLineCount to decide how many of the paragraph's first lines count as
     * "first".
     */
    public static class MyLeadingMarginSpan2 implements LeadingMarginSpan.LeadingMarginSpan2 {
        private int margin;
        private int lines;

        public MyLeadingMarginSpan2(int lines, int margin) {
            this.margin = margin;
            this.lines = lines;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // With LeadingMarginSpan2, first is true for the paragraph's first
            // getLeadingMarginLineCount lines, so only those lines get the indent.
            if (first) {
                return margin;
            } else {
                return 0;
            }
        }

        @Override
        public int getLeadingMarginLineCount() {
            return lines;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            // Nothing to draw
        }
    }
}
