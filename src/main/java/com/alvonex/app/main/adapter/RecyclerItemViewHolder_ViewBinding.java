/*
 * Assigns each of RecyclerItemViewHolder's seven view fields by looking up its id in the row view
 * and casting the result to the field's type, and clears the fields again on unbind. The name
 * string in each lookup goes into the error raised when an id is missing or holds another view
 * type.
 */
package com.alvonex.app.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvonex.app.R;

public class RecyclerItemViewHolder_ViewBinding implements Unbinder
{
	private RecyclerItemViewHolder target;

	public RecyclerItemViewHolder_ViewBinding(RecyclerItemViewHolder target, View source)
	{
		this.target = target;

		target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view,
				"field 'myImageView'",ImageView.class);
		target.lable = Utils.findRequiredViewAsType(source, R.id.lable,
				"field 'lable'",TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.time,
				"field 'time'",TextView.class);
		target.myImageViewProfile = Utils.findRequiredViewAsType(source, R.id.my_image_view_profile,
				"field 'myImageViewProfile'",ImageView.class);
		target.publicName = Utils.findRequiredViewAsType(source, R.id.public_name,
				"field 'publicName'",TextView.class);
		target.comment = Utils.findRequiredViewAsType(source, R.id.comment,
				"field 'comment'",TextView.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title,
				"field 'title'",TextView.class);
	}

	@Override
	public void unbind()
	{
		RecyclerItemViewHolder target = this.target;
		// A second unbind throws, because the first one set target to null.
		if( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the row's views be released while the holder object lives on.
		target.myImageView = null;
		target.lable = null;
		target.time = null;
		target.myImageViewProfile = null;
		target.publicName = null;
		target.comment = null;
		target.title = null;
	}
}
