/*
 * Binds drawer menu items to rows that show an icon and a name, and forwards each tap to the
 * hosting context through MainCallbacks.onDrawerItemClick. Items whose state is above 1 are drawn
 * greyed out and disabled. Each Holder records the row's original background and text colours, so
 * binding can restore them when a row is recycled.
 */
package iq.alkafeel.smartschools.ui.general.widget.base_menu_drawer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem;
import iq.alkafeel.smartschools.domain.MainCallbacks;

import java.util.List;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.Holder> {


    private List<MenuItem> menuItems;
    private Context context;
    private LayoutInflater layoutInflater;
    private MainCallbacks callbacks;

    private View selectedView;
    private MenuItem selectedTItem;
    private int selectedPosition;

    private boolean isSecMenu = false;

    /**
     * Fails fast with a RuntimeException naming the context class when the context does not
     * implement MainCallbacks, instead of failing later on the first tap.
     */
    public NavMenuAdapter(Context context, List<MenuItem> menuItems) {
        this.menuItems = menuItems;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        if (this.callbacks == null && context != null) {
            if (context instanceof MainCallbacks) {
                callbacks = (MainCallbacks) context;
            } else {
                // Throw something nasty and let the domain know the callbacks aren't there
                throw new RuntimeException(context.getClass().getName() + " must implement " + MainCallbacks.class.getName());
            }
        }

    }

    /**
     * Delegates to the two-argument constructor, so the same MainCallbacks check applies, then
     * records the isSecMenu flag.
     */
    public NavMenuAdapter(Context context, List<MenuItem> menuItems,boolean isSecMenu) {
        this(context,menuItems);
        this.isSecMenu = isSecMenu;
    }



    @NonNull
    @Override
    public NavMenuAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = layoutInflater.inflate(R.layout.st_nav_menu_item,parent,false);

        return new Holder(layout);

    }

    @Override
    public void onBindViewHolder(@NonNull NavMenuAdapter.Holder holder, int position) {
        MenuItem item = menuItems.get(holder.getBindingAdapterPosition());
        Log.e("MenuItem",item.toString());
        holder.text.setText(item.getName());

        // An icon id of 0 means no icon resource was set, so the default person drawable is shown
        // instead.
        if(item.getIcon()==0){
            holder.icon.setImageResource(iq.alkafeel.smartschools.customs.R.drawable.st_ic_person);
        }else{
            holder.icon.setImageResource(item.getIcon());
        }

        // State values above 1 mark an item as disabled. For example, state 2 gives a grey row
        // with dimmed text, while 0 or 1 keep the defaults. A disabled view does not run its click
        // listener, so the listener set below fires only for enabled rows.
        if (item.getState() > 1) {
            // disable
            holder.itemView.setEnabled(false);
            holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#f2f2f2")));
            holder.text.setTextColor(ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.black_54));
        } else {
            // Restoring the defaults is needed because rows are recycled: without it, a row that
            // once showed a disabled item would stay grey when it later shows an enabled one.
            holder.itemView.setEnabled(true);
            holder.itemView.setBackground(holder.defaultBackground);
            holder.text.setTextColor(holder.defaultTextColors);
        }
        // The lambda captures the bound item rather than re-reading the position, so the callback
        // gets the item this row showed at its last bind.
        holder.itemView.setOnClickListener(view -> {
            callbacks.onDrawerItemClick(item);
        });

    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public View getSelectedView() {
        return selectedView;
    }

    /**
     * The default background and text colours are taken straight after inflation, before any bind
     * changes them, and serve as the enabled look.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView icon;
        AppCompatTextView text;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;
        public Holder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.st_nav_menu_item_icon);
            text = itemView.findViewById(R.id.st_nav_menu_item_text);
            defaultBackground = itemView.getBackground();
            defaultTextColors = text.getTextColors();

        }
    }


}
