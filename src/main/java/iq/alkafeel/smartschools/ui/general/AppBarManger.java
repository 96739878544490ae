/*
 * Wraps a toolbar layout so that screens can change its title, subtitle, avatar icon and morphing
 * menu/back button through one object. The constructor looks up the child views by id once, so the
 * toolbar must contain those ids or later calls fail on null views. Visibility changes run through
 * short AutoTransitions on the toolbar. The current icon is tracked in menuIconState so the click
 * listener can report whether menu or back was showing. The anim and set methods keep that field
 * in step with the button.
 */
package iq.alkafeel.smartschools.ui.general;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.wnafee.vector.MorphButton;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.utils.widget.AvatarImageView;

public class AppBarManger {
    private Activity context;
    private ImageView toggleIcon;
    // menu , back
    private int menuIconState = 1;
    private OnMenuIconClick onMenuIconClick;

    /**
     * Icon and subtitle heights measured on the first layout pass only; both stay 0 until that
     * pass happens.
     */
    private int iconHeight = 0, subTitleHeight = 0;

    private Toolbar toolbar;
    private AvatarImageView titleIcon;
    private AppCompatTextView titleTextView;
    private AppCompatTextView subTitleTextView;
    private MorphButton morphButton;

    /**
     * Address for the title icon; the setter only stores it and does not load any image.
     */
    private String titleIconUrl;

    public AppBarManger(Activity context , Toolbar toolbar) {
        this.context = context;
        this.toolbar = toolbar;
        morphButton = toolbar.findViewById(R.id.st_toolbar_menu_toggle);
        titleIcon = toolbar.findViewById(R.id.st_toolbar_icon);
        titleIcon.setAdjustWidthToHeight(true);
        titleTextView = toolbar.findViewById(R.id.st_toolbar_title);
        subTitleTextView = toolbar.findViewById(R.id.st_toolbar_subtitle);

        // Each listener removes itself after its first layout change, so later resizes never
        // update the stored heights.
        titleIcon.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                iconHeight = bottom - top;
                titleIcon.removeOnLayoutChangeListener(this);
            }
        });
        subTitleTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                subTitleHeight = bottom - top;
                subTitleTextView.removeOnLayoutChangeListener(this);
            }
        });
        if (titleIconUrl != null)
            titleIcon.setData(context, titleIconUrl, titleIconUrl, R.drawable.gl_placeholder_image, R.drawable.gl_placeholder_image, null, true, true, () -> null);

    }

    /**
     * set title text
     *
     * @param text text to set to title
     */
    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public String getTitleText() {
        return titleTextView.getText().toString();
    }

    /**
     * set sub title text and make it visible
     *
     * @param text text to set to sub title
     */
    public void setSubTitleText(String text) {
        // Setting text also forces the subtitle visible, without a transition, unlike
        // showSubTitle.
        subTitleTextView.setText(text);
        subTitleTextView.setVisibility(View.VISIBLE);
    }

    public String getSubTitleText() {
        return subTitleTextView.getText().toString();
    }

    /**
     * set icon image
     *
     * @param bitmap set icon image from bitmap
     */
    public void setIcon(Bitmap bitmap) {
        // The bitmap and resource overloads write into the inner imageView, while the drawable
        // overload calls setImageDrawable on the AvatarImageView itself.
        titleIcon.imageView.setImageBitmap(bitmap);
    }

    /**
     * set icon image
     *
     * @param drawable set icon image from drawable vector or bitmap
     */
    public void setIcon(Drawable drawable) {
        titleIcon.setImageDrawable(drawable);
    }

    /**
     * set icon image
     *
     * @param resource set icon image from resource id
     */
    public void setIcon(int resource) {
        titleIcon.imageView.setImageResource(resource);
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public void setTitleIconUrl(String titleIconUrl) {
        this.titleIconUrl = titleIconUrl;
    }

    /**
     * show animated title icon and sub title
     */
    public void showIconSubTitle() {
        // Runs both visibility changes in one 100 ms transition and checks no current state, so a
        // transition starts even when both views are already visible.
        AutoTransition transition = new AutoTransition();
        transition.setDuration(100L);
        TransitionManager.beginDelayedTransition(toolbar, transition);
        titleIcon.setVisibility(View.VISIBLE);
        subTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * show animated title icon
     */
    public void showIcon() {
        // Acts only when the icon is GONE, so an INVISIBLE icon is left as it is; this transition
        // lasts 10 ms rather than 100 ms.
        if (titleIcon.getVisibility() == View.GONE) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(10L);
            TransitionManager.beginDelayedTransition(toolbar, transition);
            titleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide animated title icon
     */
    public void hideIcon() {
        // Hides only a VISIBLE icon, so repeated calls do not restart the transition.
        if (titleIcon.getVisibility() == View.VISIBLE) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(100L);
            TransitionManager.beginDelayedTransition(toolbar, transition);
            titleIcon.setVisibility(View.GONE);
        }
    }

    /**
     * show animated sub title
     */
    public void showSubTitle() {
        if (subTitleTextView.getVisibility() == View.GONE) {
            // Uses AutoTransition's default duration, whereas the icon methods set their own.
            TransitionManager.beginDelayedTransition(toolbar, new AutoTransition());
            subTitleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide animated sub title
     */
    public void hideSubTitle() {
        if (subTitleTextView.getVisibility() == View.VISIBLE) {
            TransitionManager.beginDelayedTransition(toolbar, new AutoTransition());
            subTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * set {@link AppBarManger#morphButton} to back icon with animation
     */
    public void animMenuToBack() {
        // The early return avoids replaying the morph when the back icon is already shown.
        if (menuIconState == 2) return;
        menuIconState = 2;
        morphButton.setState(MorphButton.MorphState.END, true);
    }

    /**
     * set {@link AppBarManger#morphButton} to menu icon with animation
     */
    public void animMenuToToggle() {
        // Same guard for the menu icon, which is also the starting state given by the field's
        // initial value 1.
        if (menuIconState == 1) return;
        menuIconState = 1;
        morphButton.setState(MorphButton.MorphState.START,true);
    }

    /**
     * set {@link AppBarManger#morphButton} to back icon
     */
    public void setMenuToBack() {
        // Switches to back immediately, without the morph animation and without the early-return
        // check.
        menuIconState = 2;
        morphButton.setState(MorphButton.MorphState.END);
    }

    /**
     * set {@link AppBarManger#morphButton} to menu icon
     */
    public void setMenuToToggle() {
        if (menuIconState == 1) return;
        menuIconState = 1;
        morphButton.setState(MorphButton.MorphState.START);
    }

    public AvatarImageView getTitleIcon() {
        return titleIcon;
    }

    public OnMenuIconClick getOnMenuIconClick() {
        return onMenuIconClick;
    }

    /**
     * set click listener to {@link AppBarManger#morphButton}
     *
     * @param onMenuIconClick set click listener
     */
    public void setOnMenuIconClick(OnMenuIconClick onMenuIconClick) {
        this.onMenuIconClick = onMenuIconClick;
        // The lambda reads menuIconState at click time, so the listener receives the state current
        // at the tap; each call replaces the button's previous listener.
        morphButton.setOnClickListener(v -> onMenuIconClick.onMenuClick(menuIconState));
    }

    // returns the current state of menu states (1=menu,2=back)
    public int getMenuIconState() {
        return menuIconState;
    }

    private int integer(int int_val) {
        return context.getResources().getInteger(int_val);
    }
    /**
     * Converts dp to pixels by multiplying by display density and truncating; for example, 4 dp at
     * density 2.75 gives 11 px.
     */
    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Receives menuIconState as it is read when the button is clicked.
     */
    public interface OnMenuIconClick {
        void onMenuClick(int state);
    }

}
