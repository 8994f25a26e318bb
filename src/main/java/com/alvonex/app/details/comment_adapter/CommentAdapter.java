package com.alvonex.app.details.comment_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.CommentList2;
import com.alvonex.app.extra.toast.image.HtmlImageGetter;
import com.google.api.services.blogger.model.Comment;

import java.text.ParseException;

/**
 * Shows a post's comments: author, date and the comment's HTML.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private CommentList2 items;
    private Context context;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, CommentList2 items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Redraws every row rather than reporting per-item changes.
     */
    public void setItems(CommentList2 items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        Comment comment = items.get(position);
        holder.publicName.setText(comment.getAuthor().getDisplayName());
        try {
            holder.date.setText(AlvoNexApp.getInstance().formatDate12h(comment.getPublished()));
        } catch (ParseException e) {
            holder.date.setText(comment.getPublished().toString());
        }
        // Images in the comment load in the background and redraw the text view when they arrive.
        holder.text.setText(Html.fromHtml(comment.getContent(), new HtmlImageGetter(holder.text, context), null));
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView publicName;
        TextView date;
        TextView text;

        CommentViewHolder(View itemView) {
            super(itemView);
            publicName = itemView.findViewById(R.id.public_name);
            date = itemView.findViewById(R.id.date);
            text = itemView.findViewById(R.id.text);
        }
    }
}
