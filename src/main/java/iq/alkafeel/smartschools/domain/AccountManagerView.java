/*
 * Collapsible account switcher that inflates a layout holding a RecyclerView of accounts and an
 * add-account item, and keeps an open flag that starts true. open, close and toggle flip that
 * flag, resize the list container and run the onOpen, onClose and onToggle callbacks. Opening
 * grows the container to WRAP_CONTENT inside a ChangeBounds transition started on the view given
 * to setParent; closing animates its height down to zero. Installing any adapter runs close(), and
 * every touch on this view is routed to the list container.
 */
package iq.alkafeel.smartschools.domain;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import iq.alkafeel.smartschools.customs.R;
import iq.alkafeel.smartschools.utils.exception.CrashListener;
import iq.alkafeel.utils.GlideUtils;
import iq.alkafeel.utils.widget.CircleImageView;

import java.util.List;

public class AccountManagerView extends FrameLayout{

    static int i = 0;


    //Adapter
    private RecyclerView.Adapter adapter;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Because open starts true, the first adapter installed collapses the container to zero height
     * and fires onClose; later calls collapse only if the list is open at that moment.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        close();
    }


    private ViewGroup parent;
    private LinearLayout listContainerLayout;
    private View addOpenedAccountView;
    private RecyclerView recyclerView;
    private CrashListener listener;
    private int parentHeight = 0;
    private ValueAnimator closeAnimator;
    public AccountManagerView(Context context) {
        super(context);
        init(null, 0);
        initView();
    }

    public AccountManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        initView();
    }

    public AccountManagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        initView();
    }


    private void initView(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.accounts_manager_view,this);
        listContainerLayout = rootView.findViewById(R.id.account_view_container);
        recyclerView = findViewById(R.id.nav_accounts_menu);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        addOpenedAccountView = rootView.findViewById(R.id.add_account_item);
        if(!isInEditMode()){

        }


    }


    public void setListener(CrashListener listener) {
        this.listener = listener;
    }

    public void setParent(ViewGroup group){
        parent = group;

    }

    /**
     * Unlike open() and close(), toggle also runs onToggle, after onOpen or onClose.
     */
    public void toggle(){
        if(isOpen()){
            closeList();
            setOpen(false);
            if (onClose != null)
                onClose.run();
            if (onToggle != null)
                onToggle.run();
        }else{
            openList();
            setOpen(true);
            if (onOpen != null)
                onOpen.run();
            if (onToggle != null)
                onToggle.run();
        }
    }

    /**
     * Does nothing and fires no callback when already open; onToggle is not run here.
     */
    public void open(){
        if(!isOpen()){

            setOpen(true);
            openList();
            if (onOpen != null)
                onOpen.run();
        }

    }

    /**
     * Does nothing and fires no callback when already closed; onToggle is not run here.
     */
    public void close(){
        if(isOpen()){

            setOpen(false);
            closeList();
            if (onClose != null)
                onClose.run();
        }

    }

    private void openList(){
        // Cancel a running collapse so its remaining frames do not overwrite the WRAP_CONTENT
        // height set below.
        if (closeAnimator != null) closeAnimator.cancel();
        try{
            ChangeBounds set = new ChangeBounds();
            set.setDuration(300);
            set.setInterpolator(new FastOutSlowInInterpolator());
            // Captures the current bounds under parent so the height change below animates over
            // 300 ms with a fast-out-slow-in curve.
            TransitionManager.beginDelayedTransition(parent,set);

            FrameLayout.LayoutParams layoutParams = (LayoutParams) listContainerLayout.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            listContainerLayout.setLayoutParams(layoutParams);
        }catch (Exception e){
            // If the transition setup throws, the error is printed and passed to the listener, and
            // the height is still set to WRAP_CONTENT so the list opens without animation.
            e.printStackTrace();
            listener.reportException(e);

            FrameLayout.LayoutParams layoutParams = (LayoutParams) listContainerLayout.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            listContainerLayout.setLayoutParams(layoutParams);
        }

    }

    private void closeList(){
        // One params object is changed on every frame and reassigned, so each setLayoutParams call
        // requests a new layout with the current height.
        final FrameLayout.LayoutParams layoutParams = (LayoutParams) listContainerLayout.getLayoutParams();
        // Starts from the current measured height, e.g. 240 px shrinks to 0 over 300 ms with
        // ValueAnimator's default interpolator; the animator is kept so openList can cancel it.
        ValueAnimator anim = ValueAnimator.ofInt(listContainerLayout.getMeasuredHeight(), 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.height = val;
                listContainerLayout.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(300);
        closeAnimator = anim;
        anim.start();
    }



    /**
     * Starts true so the first close(), such as the one in setAdapter, actually collapses the
     * container.
     */
    private boolean open = true;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }


    /**
     * Replaces any earlier click handler on the add-account item.
     */
    public void setOnAddClicked(OnClickListener listener){
        addOpenedAccountView.setOnClickListener(listener);
    }


    private void init(AttributeSet attrs, int defStyle) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return listContainerLayout.dispatchTouchEvent(ev);
    }

    /**
     * Optional callbacks; a null one is simply not run.
     */
    private Runnable onOpen, onClose, onToggle;
    public void setOnOpen(Runnable onOpen) {
        this.onOpen = onOpen;
    }
    public void setOnClose(Runnable onClose) {
        this.onClose = onClose;
    }
    public void setOnToggle(Runnable onToggle) {
        this.onToggle = onToggle;
    }

    /**
     * The list is stored by reference, not copied, so items show in its order and later changes to
     * it are read on the next bind.
     */
    public void setDefaultAdapter(Context context, List<OpenedAccount> accounts){
        setAdapter(new OpenedAccountListAdapter(context,accounts));
    }

    /**
     * Shows each account's name beside a person icon, styled differently when the account is
     * selected.
     */
    private class OpenedAccountListAdapter
            extends RecyclerView.Adapter<OpenedAccountListAdapter.Holder>{

        private Context context;
        private LayoutInflater layoutInflater;
        private List<OpenedAccount> accounts;
        OpenedAccountListAdapter(Context context, List<OpenedAccount> accounts){
            layoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.accounts = accounts;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(layoutInflater.inflate(R.layout.account_list_item,parent,false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.textView.setText(accounts.get(position).getName());
            // Selected accounts load the icon through GlideUtils into the CircleImageView's inner
            // imageView with the extra arguments 1 and 0xFF0000FF; others set the resource
            // directly, which also replaces whatever a recycled holder showed.
            if(accounts.get(position).isSelected()){
                GlideUtils.loadCircleImageResource(context, R.drawable.st_ic_person, holder.imageView.imageView,1,0xFF0000FF);
            }else{
                holder.imageView.setImageResource(R.drawable.st_ic_person);
            }
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }



        /**
         * Looks up the image and name views once per inflated item so binding does not repeat
         * findViewById.
         */
        class Holder extends RecyclerView.ViewHolder{
            View view;
            CircleImageView imageView;
            AppCompatTextView textView;
            public Holder(View itemView) {
                super(itemView);
                view = itemView;
                imageView = itemView.findViewById(R.id.account_list_item_image);
                textView = itemView.findViewById(R.id.account_list_item_name);
            }
        }
    }


}
