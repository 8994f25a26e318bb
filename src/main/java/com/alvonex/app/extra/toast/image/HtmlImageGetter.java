/*
 * Supplies images for Html rendering. Sources prefixed "local:" resolve at once to an app drawable
 * resource. Any other source returns an empty ForwardingDrawable right away. An ImageLoadTask then
 * opens that source as a URL on a background thread and decodes it. In onPostExecute it sizes the
 * placeholder to the image, sets it as the delegate and invalidates the stored view so the text
 * redraws.
 */
package com.alvonex.app.extra.toast.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * An ImageGetter for Html displays
 */
public class HtmlImageGetter implements Html.ImageGetter {
  Context context;
  View view;

  /**
   * Construct the image getter which will execute an AsyncTask and refresh the given view
   */
  public HtmlImageGetter(View view, Context context) {
    this.context = context;
    this.view = view;
  }

  /**
   * Returns 0 when context or name is missing or empty, or when no resource matches; e.g.
   * "local:ic_star" with defType "drawable" is looked up as ic_star in this package.
   */
  public int getResourceId(Context context, String name, String defType) {
    int resId = 0;
    if (context != null && name != null && !name.isEmpty()) {
      final String local = "local:";
      String searchName = name;
      // Strip the "local:" prefix before looking the name up in the app's own resources
      if (name.startsWith(local)) {
        final int localLen = local.length();
        searchName = name.substring(localLen);
      }
      resId = context.getResources().getIdentifier(searchName, defType, context.getPackageName());
    }
    return resId;
  }

  @Override
  public Drawable getDrawable(String source) {
    Drawable drawable;
    if (source.startsWith("local:")) {
      int id = getResourceId(context, source, "drawable");
      drawable = context.getResources().getDrawable(id);
      // Without bounds the drawable occupies zero size, so its intrinsic size is used.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
    else {
      ForwardingDrawable forwardingDrawable = new ForwardingDrawable();
      // execute receives the String array itself as its params array, which is why doInBackground
      // can cast it back to String[].
      new ImageLoadTask(forwardingDrawable).execute(new String[]{source});
      drawable = forwardingDrawable;
    }
    return drawable;
  }

  /**
   * Background task that loads an image into a ForwardingDrawable
   */
  public class ImageLoadTask extends AsyncTask {
    ForwardingDrawable drawable;

    public ImageLoadTask(ForwardingDrawable drawable) {
      this.drawable = drawable;
    }

    private InputStream openStream(String source) throws MalformedURLException, IOException {
      return new URL(source).openStream();
    }

    /**
     * Loads the image in the background thread
     */
    public Drawable loadDrawable(String source) {

      Drawable d = null;
      InputStream is = null;
      try {
        is = openStream(source);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the pre-KitKat branch passes these options, so the screen density affects only that
        // decode.
        options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
          d = Drawable.createFromStream(is, source);
        else
          d = Drawable.createFromResourceStream(context.getResources(), new TypedValue(), is, source, options);
        // Any failure here, including a failed decode, leaves d null, which applyDrawable ignores,
        // so the placeholder stays blank.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
      }
      catch (Exception e) {
      }
      finally {
        try {
          if (null != is)
            is.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }

      return d;
    }

    protected Drawable loadDrawable(String... source) {
      return loadDrawable(source[0]);
    }

    /**
     * Hands the loaded drawable to the placeholder and redraws the view
     */
    protected void applyDrawable(Drawable result) {
      if (result != null) {
        int left = 0;
        int top = 0;
        // The placeholder takes the loaded image's intrinsic size before the delegate is set;
        // invalidate then asks the view to redraw on the UI thread, where onPostExecute runs.
        drawable.setBounds(left, top, left + result.getIntrinsicWidth(), top + result.getIntrinsicHeight());
        drawable.delegate = result;
        view.invalidate();
      }
    }

    @Override
    protected Object doInBackground(Object[] params) {
      return loadDrawable((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
      applyDrawable((Drawable) result);
    }
  }
}
