/*
 * Shows the opened accounts as rows with the account name and a circular preview image, and hands
 * the tapped account to the hosting context through MainCallbacks.openAccount. The context given
 * to the constructor supplies both the inflater and the callbacks, so it must implement
 * MainCallbacks.
 */
package iq.alkafeel.smartschools.ui.general.widget.base_menu_drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.domain.MainCallbacks;
import iq.alkafeel.smartschools.domain.OpenedAccount;
import iq.alkafeel.utils.GlideUtils;

import java.util.List;

public class ChoseAccountListAdapter extends RecyclerView.Adapter<ChoseAccountListAdapter.Holder> {

    private LayoutInflater layoutInflater;
    private List<OpenedAccount> accountList;
    private Context context;
    private MainCallbacks mainCallbacks;
    private Person person;

    /**
     * The context is cast to MainCallbacks here, so a context that does not implement it fails at
     * construction with a ClassCastException rather than on the first tap.
     */
    public ChoseAccountListAdapter(Context context, List<OpenedAccount> accountList , Person person) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.mainCallbacks = (MainCallbacks) context;
        this.accountList = accountList;
        this.person = person;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.st_nav_chose_account_list_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Name and image are read by binding adapter position. The image is loaded only when the
        // account has a ModelFile, using its preview URL, with st_ic_person passed for both
        // drawable arguments.
        holder.textView.setText(accountList.get(holder.getBindingAdapterPosition()).getName());
        ModelFile imageUrl = accountList.get(holder.getBindingAdapterPosition()).getImageUrl();
        if(imageUrl != null){
            GlideUtils.loadCircleImage(
                    imageUrl.getPreviewUrl()
                    ,holder.imageView
                    ,0
                    ,-1
                    ,iq.alkafeel.smartschools.customs.R.drawable.st_ic_person
                    ,iq.alkafeel.smartschools.customs.R.drawable.st_ic_person
            );
        }
        // The position is looked up when the row is tapped, not when it is bound, so the callback
        // receives whichever account the row shows at click time.
        holder.itemView.setOnClickListener(view -> mainCallbacks.openAccount(accountList.get(holder.getBindingAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    /**
     * Holds the row's image and name views. They are found once for each inflated layout, so
     * binding does not search the view tree again.
     */
    class Holder extends RecyclerView.ViewHolder{

        View view;
        ImageView imageView;
        AppCompatTextView textView;

        public Holder(View view) {
            super(view);
            this.view = view;
            imageView = view.findViewById(R.id.st_account_chose_list_item_image);
            textView = view.findViewById(R.id.st_account_chose_list_item_name);
        }
    }

}
