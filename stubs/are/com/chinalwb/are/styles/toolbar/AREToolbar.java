// Stand-in for the ARE rich-text editor (not served by any registry here): only the members this project calls, written from its callers.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;

import java.util.function.Supplier;

/**
 * A row of buttons that style the linked editor's selection: character styles toggle on the
 * selected text, paragraph styles on the selected lines. The image and video buttons insert
 * nothing (the app hides them).
 */
public class AREToolbar extends HorizontalScrollView {

    private static final int[] COLORS = {Color.RED, Color.BLUE, 0xFF2E7D32, Color.BLACK};

    private AREditText editText;
    private int colorIndex;
    private final LinearLayout row;
    private final ImageView fontsize, bold, italic, underline, strikethrough, hr, subscript, superscript,
            quote, fontColor, background, link, listNumber, listBullet, alignLeft, alignCenter,
            alignRight, insertImage, insertVideo;

    public AREToolbar(Context context) {
        super(context);
        row = new LinearLayout(context);
        addView(row);
        // This stub sets a fixed 1.5-times size on the selection. The ARE library's font size
        // button opens a size picker instead.
        fontsize = button(() -> new RelativeSizeSpan(1.5f));
        bold = button(() -> new StyleSpan(Typeface.BOLD));
        italic = button(() -> new StyleSpan(Typeface.ITALIC));
        underline = button(UnderlineSpan::new);
        strikethrough = button(StrikethroughSpan::new);
        hr = button(null);
        hr.setOnClickListener(v -> edit((text, start, end) -> text.insert(end, "\n――――――――\n")));
        subscript = button(SubscriptSpan::new);
        superscript = button(SuperscriptSpan::new);
        quote = paragraphButton(QuoteSpan::new);
        // The stub cycles through four fixed colours, one per tap (red, blue, green, black, then
        // red again). The ARE library opens a colour palette to choose from.
        fontColor = button(() -> new ForegroundColorSpan(COLORS[colorIndex++ % COLORS.length]));
        background = button(() -> new BackgroundColorSpan(Color.YELLOW));
        link = button(null);
        link.setOnClickListener(v -> edit((text, start, end) -> {
            if (start < end) text.setSpan(new URLSpan(text.subSequence(start, end).toString().trim()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }));
        listNumber = button(null);
        // This stub numbers each selected line by inserting literal "1. ", "2. " text, shifting
        // end by each prefix's length. The ARE library marks numbered lists with list spans rather
        // than typed text.
        listNumber.setOnClickListener(v -> edit((text, start, end) -> {
            int number = 1;
            for (int line = lineStart(text, start); line <= end && line <= text.length(); line = lineEnd(text, line) + 1) {
                String prefix = number++ + ". ";
                text.insert(line, prefix);
                end += prefix.length();
            }
        }));
        listBullet = paragraphButton(BulletSpan::new);
        alignLeft = paragraphButton(() -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL));
        alignCenter = paragraphButton(() -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
        alignRight = paragraphButton(() -> new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE));
        insertImage = button(null);
        insertVideo = button(null);
    }

    private interface Edit {
        void apply(Editable text, int start, int end);
    }

    private void edit(Edit edit) {
        if (editText == null || editText.getText() == null) return;
        edit.apply(editText.getText(), Math.max(0, editText.getSelectionStart()), Math.max(0, editText.getSelectionEnd()));
    }

    private static int lineStart(CharSequence text, int at) {
        while (at > 0 && text.charAt(at - 1) != '\n') at--;
        return at;
    }

    private static int lineEnd(CharSequence text, int at) {
        while (at < text.length() && text.charAt(at) != '\n') at++;
        return at;
    }

    /** A button toggling a character style made by span on the selection. */
    private ImageView button(Supplier<CharacterStyle> span) {
        ImageView view = new ImageView(getContext());
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        row.addView(view, new LinearLayout.LayoutParams(size, size));
        if (span != null) view.setOnClickListener(v -> edit((text, start, end) -> {
            if (start == end) return;
            CharacterStyle made = span.get();
            boolean had = false;
            for (Object old : text.getSpans(start, end, made.getClass()))
                if (!(made instanceof StyleSpan) || ((StyleSpan) old).getStyle() == ((StyleSpan) made).getStyle()) {
                    text.removeSpan(old);
                    had = true;
                }
            if (!had || made instanceof ForegroundColorSpan)
                text.setSpan(made, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }));
        return view;
    }

    /** A button toggling a paragraph style made by span on the selected lines. */
    private ImageView paragraphButton(Supplier<ParagraphStyle> span) {
        ImageView view = button(null);
        view.setOnClickListener(v -> edit((text, start, end) -> {
            int from = lineStart(text, start), to = lineEnd(text, end);
            if (to < text.length()) to++; // a paragraph span ends after its line break
            ParagraphStyle made = span.get();
            Class<?> type = made instanceof AlignmentSpan ? AlignmentSpan.class : made.getClass();
            Object[] found = text.getSpans(from, to, type);
            for (Object old : found) text.removeSpan(old);
            if (found.length == 0 || made instanceof AlignmentSpan)
                text.setSpan(made, from, to, Spanned.SPAN_PARAGRAPH);
        }));
        return view;
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    public ImageView getFontsizeImageView() {
        return fontsize;
    }

    public ImageView getBoldImageView() {
        return bold;
    }

    public ImageView getItalicImageView() {
        return italic;
    }

    public ImageView getUnderlineImageView() {
        return underline;
    }

    public ImageView getStrikethroughImageView() {
        return strikethrough;
    }

    public ImageView getHrImageView() {
        return hr;
    }

    public ImageView getSubscriptImageView() {
        return subscript;
    }

    public ImageView getSuperscriptImageView() {
        return superscript;
    }

    public ImageView getQuoteImageView() {
        return quote;
    }

    public ImageView getFontColorImageView() {
        return fontColor;
    }

    public ImageView getmBackgroundImageView() {
        return background;
    }

    public ImageView getLinkImageView() {
        return link;
    }

    public ImageView getRteListNumber() {
        return listNumber;
    }

    public ImageView getRteListBullet() {
        return listBullet;
    }

    public ImageView getRteAlignLeft() {
        return alignLeft;
    }

    public ImageView getRteAlignCenter() {
        return alignCenter;
    }

    public ImageView getRteAlignRight() {
        return alignRight;
    }

    public ImageView getRteInsertImage() {
        return insertImage;
    }

    public ImageView getRteInsertVideo() {
        return insertVideo;
    }
}
