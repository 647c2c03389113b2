/*
 * Shows a list of RedeemItem in rows inflated from simple_layout_redeem. Each row gets a coin
 * text, a name and a profile picture loaded by Picasso into a CircleImageView. Rows have no
 * listeners.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.RedeemViewHolder> {
    /**
     * The caller's list is kept by reference, so getItemCount reports its current size.
     */
    private List<RedeemItem> items;

    /**
     * The context argument is ignored after construction.
     */
    public RedeemAdapter(List<RedeemItem> items, Context context){
        this.items=items;
    }

    @NonNull
    @Override
    public RedeemAdapter.RedeemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_layout_redeem, parent, false);


        return new RedeemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RedeemViewHolder holder, final int position) {
        RedeemItem item = items.get(position);
        holder.coinView.setText(item.getCoin());
        holder.nameView.setText(item.getName());
        // The image loads asynchronously into the round image view, so it may appear after the
        // coin and name text.
        Picasso.get()
                .load(item.getProfileImage())
                .into(holder.profileImage);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the two text views and the round image view, found once per inflated row.
     */
    public class RedeemViewHolder extends RecyclerView.ViewHolder {

        TextView coinView,nameView;
        CircleImageView profileImage;

        public RedeemViewHolder(@NonNull View itemView) {
            super(itemView);

            coinView=itemView.findViewById(R.id.coinid);
            nameView=itemView.findViewById(R.id.nameid);

            profileImage=itemView.findViewById(R.id.profile_image);
        }
    }

}
