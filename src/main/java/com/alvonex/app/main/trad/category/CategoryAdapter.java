/*
 * Shows one card per Category for TradeFragment, using the category RecyclerItemViewHolder built
 * from category_row. The constructor reads the screen width once and derives a card width from it,
 * which every bind writes into the card's layout params. Each row shows the label and a formatted
 * post count, and a tap opens CategoryActivity with that label.
 */
package com.alvonex.app.main.trad.category;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alvonex.app.R;
import com.alvonex.app.app.Category;
import com.alvonex.app.category.activity.CategoryActivity;
import com.alvonex.app.extra.ItemViewHolder;
import com.alvonex.app.main.trad.TradeFragment;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<Category> items;
    private Context context;
    private Resources resources;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private TradeFragment fragment;
    private boolean enabled = true;
    int itemWidth;

    public CategoryAdapter(Context context, TradeFragment fragment, List<Category> items) {
        this.items = items;
        this.context = context;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);

        int width = displaymetrics.widthPixels;

        // Each category card takes roughly 30% of the screen width
        itemWidth = width - (width / 100 * 70);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);

    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Always builds the category RecyclerItemViewHolder, which bindItem casts to without
        // checking.
        return new RecyclerItemViewHolder(inflater.inflate(R.layout.category_row, parent, false));
    }

    public void bindItem(ItemViewHolder viewHolder, final int position) {
        final Category category = items.get(position);
        RecyclerItemViewHolder holder = (RecyclerItemViewHolder) viewHolder;
        holder.textView.setText(category.getLabel());
        // Written on every bind, so each recycled card also gets the width computed in the
        // constructor.
        holder.mainItem.getLayoutParams().width = itemWidth;

        // post_count is a format string filled with the category's post count.
        holder.count.setText(resources.getString(R.string.post_count, category.getPostCount()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CategoryActivity.class);
                // The activity receives only the label, not the Category object or its position.
                intent.putExtra("lable", category.getLabel());
                context.startActivity(intent);
            }
        });
    }

}
