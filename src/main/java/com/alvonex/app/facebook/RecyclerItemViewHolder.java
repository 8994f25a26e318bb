/*
 * Item view holder exposing a title TextView, filled by its generated ButterKnife binding; the
 * constructor passes null to the superclass.
 */
package com.alvonex.app.facebook;

import android.widget.TextView;

import butterknife.BindView;

import com.alvonex.app.R;
import com.alvonex.app.extra.ItemViewHolder;

public class RecyclerItemViewHolder extends ItemViewHolder {
  //region variables

  @BindView(R.id.title)
  TextView title;

  //endregion

  //region Constructor

  protected RecyclerItemViewHolder() {
    super(null);
  }

  //endregion
}
