/*
 * Shows a list of DrPassenger entries as rows with a name, an avatar, "near" and "arrive" buttons,
 * and a location icon. Each button's enabled state and tint follow the passenger's flags. A click
 * calls PassengersListener, clears the matching flag and asks for the row to be rebound, so the
 * button stays grey and disabled afterwards. The adapter keeps the caller's list reference, so the
 * list is shared between them.
 */
package iq.alkafeel.smartschools.ui.driver;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.remote.response.driver.DrPassenger;
import iq.alkafeel.utils.GlideUtils;
import iq.alkafeel.utils.widget.AvatarImageView;

import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.PassengerViewItem> {

    private Activity context;
    private List<DrPassenger> valueList;
    /**
     * These colours are resolved once in the constructor. The arrive button uses activeColor1,
     * near uses activeColor2, and both use inactiveColor when disabled.
     */
    private int activeColor1, activeColor2, inactiveColor;

    /**
     * The adapter reports clicks only through these callbacks and sends nothing itself.
     */
    public interface PassengersListener {
        void onDriverNear(long id);

        void onDriverArrive(long id);

        void onLocationClicked(double lat,double lon);
    }

    private PassengersListener listener;

    public PassengersAdapter(List<DrPassenger> valueList, Activity context, PassengersListener listener) {
        this.context = context;
        this.valueList = valueList;
        this.activeColor1 = ContextCompat.getColor(context, R.color.colorPrimaryVariant);
        this.activeColor2 = ContextCompat.getColor(context, R.color.colorSecondary);
        this.inactiveColor = ContextCompat.getColor(context, iq.alkafeel.smartschools.customs.R.color.md_grey500);
        this.listener = listener;
    }

    @NonNull
    @Override
    public PassengerViewItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.te_passengers_list_item, parent, false);
        return new PassengerViewItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerViewItem holder, int position) {
        // position comes from RecyclerView and falls within 0..size-1 of the shared list.
        DrPassenger item = valueList.get(position);
        holder.name.setText(item.getFullName());
        holder.arrive.setEnabled(item.getActiveArriveButton());
        holder.near.setEnabled(item.getActiveNearButton());

        // The placeholder is set first because holders are recycled, so a row does not keep the
        // image of an earlier passenger.
        holder.image.imageView.setImageResource(R.drawable.te_user);

        // A null or empty image, or any exception while loading, leaves the placeholder in place.
        try {
            if (item.getImage() != null && !item.getImage().isEmpty()) {
                holder.image.setName(item.getFullName());
                GlideUtils.loadCircleImage(item.getImage(), holder.image.imageView, 0, 0, 0, 0);
            } else {
                holder.image.imageView.setImageResource(R.drawable.te_user);
            }
        } catch (Exception e) {
            holder.image.imageView.setImageResource(R.drawable.te_user);
        }

        // Both branches set the tint and the enabled state, so a recycled holder never keeps the
        // previous row's button state.
        if (!item.getActiveArriveButton()) {
            androidx.core.view.ViewCompat.setBackgroundTintList(holder.arrive, ColorStateList.valueOf(inactiveColor));
            holder.arrive.setEnabled(false);
        } else {
            androidx.core.view.ViewCompat.setBackgroundTintList(holder.arrive, ColorStateList.valueOf(activeColor1));
            holder.arrive.setEnabled(true);
        }

        if (!item.getActiveNearButton()) {
            androidx.core.view.ViewCompat.setBackgroundTintList(holder.near, ColorStateList.valueOf(inactiveColor));
            holder.near.setEnabled(false);
        } else {
            androidx.core.view.ViewCompat.setBackgroundTintList(holder.near, ColorStateList.valueOf(activeColor2));
            holder.near.setEnabled(true);

        }

        // The captured button lets the click disable it at once, before the row is rebound.
        View v = holder.near;
        holder.near.setOnClickListener(view -> {

            listener.onDriverNear(item.getId());
            v.setEnabled(false);
            // Clearing the flag on the list entry means the next bind keeps the near button grey
            // and disabled.
            valueList.get(valueList.indexOf(item)).setActiveNearButton(false);
            notifyItemChanged(position);
        });

        View v1 = holder.arrive;

        holder.arrive.setOnClickListener(view -> {
            listener.onDriverArrive(item.getId());
            v1.setEnabled(false);
            // The item is the same object bound above, so clearing the flag here has the same
            // effect as on the list entry.
            item.setActiveArriveButton(false);
            notifyItemChanged(position);
        });

        holder.passengerLocation.setOnClickListener(view -> {
            // The item's coordinates are passed as they are.
            listener.onLocationClicked(item.latitude,item.longitude);
        });
    }

    /**
     * Looks up each child view once per holder, so binding only sets values on them.
     */
    class PassengerViewItem extends RecyclerView.ViewHolder {

        AppCompatTextView name;
        AppCompatButton near, arrive;
        AvatarImageView image;
        ImageView passengerLocation;

        public PassengerViewItem(View v) {
            super(v);
            name = v.findViewById(R.id.passenger_name);
            near = v.findViewById(R.id.passenger_near_button);
            arrive = v.findViewById(R.id.passenger_arrive_button);
            image = v.findViewById(R.id.passenger_image);
            passengerLocation = v.findViewById(iq.alkafeel.smartschools.R.id.passenger_location);
        }
    }

    /**
     * An empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return valueList.size();
    }

    /**
     * The id is simply the row position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
