/*
 * Shows a list of UserItem in rows inflated from simple_layout2, one row per user. Each row gets
 * the user's id, name, email and coin value as text, and no listeners are attached.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {
    /**
     * The caller's list is kept by reference, so the row count is read from its current size.
     */
    private List<UserItem> items;

    /**
     * The context argument is not stored, and inflation uses the parent's context.
     */
    public UserListAdapter(List<UserItem> items, Context context) {
        this.items = items;
    }

    @NonNull
    @Override
    public UserListAdapter.UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_layout2, parent, false);


        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        UserItem item = items.get(position);
        // The id, name, email and coin values are each passed straight to setText.
        holder.idView.setText(item.getId());
        holder.nameView.setText(item.getName());
        holder.emailView.setText(item.getEmail());
        holder.coinView.setText(item.getCoin());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the four text views once when the row is created, and reuses them on each bind.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        TextView idView,nameView,emailView,coinView;
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

         idView=itemView.findViewById(R.id.idtextviewid);
         nameView=itemView.findViewById(R.id.nametextviewid);
         emailView=itemView.findViewById(R.id.emailtextviewid);
         coinView=itemView.findViewById(R.id.cointextid);

        }
    }

}
