/*
 * Fills RecyclerView rows from a list of NewsItem, inflating simple_live_news for each row and
 * loading the item's image with Picasso. A tap on a row's title saves that row's position through
 * AppPrefs.setPostNo and then starts News_description. The intent carries no extras, so the
 * "postno" preference is the only link between the tapped row and the screen that opens.
 */
package com.belvivex.basicmoneyfnm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, and getItemCount reads its live size.
     */
    private List<NewsItem> items;

    /**
     * The context argument is not stored; click handlers take their context from the clicked view.
     */
    public NewsAdapter(List<NewsItem> items, Context context){
        this.items=items;
    }

    @NonNull
    @Override
    public NewsAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_live_news, parent, false);


        return new NewsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder,final int position) {
        NewsItem item = items.get(position);
        // Picasso loads the image asynchronously, so the image can appear after the text fields
        // are set.
        Picasso.get()
                .load(item.getImageUrl())
                .into(holder.imageView);

        holder.titleView.setText( item.getTitle());
        holder.descriptionView.setText(item.getDescription());
        holder.authorView.setText(item.getAuthor());
        holder.dateView.setText(item.getDate());

        // Only the title view gets a listener, so taps elsewhere in the row do nothing here.
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Context context = view.getContext();
                AppPrefs appPrefs=new AppPrefs(context);
                // Stores the position this row was bound at, for example 2 for the third item,
                // under "postno".
                appPrefs.setPostNo(position);

                // Started from the view's context, and no extras are attached to the intent.
                Intent intent=new Intent(context,News_description.class);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each view once per holder, so binding only sets values on them.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView,descriptionView,authorView,dateView;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView=itemView.findViewById(R.id.titleid);
            descriptionView=itemView.findViewById(R.id.description);
            authorView=itemView.findViewById(R.id.authorid);
            dateView=itemView.findViewById(R.id.dateid);
            imageView=itemView.findViewById(R.id.urlimageid);
        }
    }

}
