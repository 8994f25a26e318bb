/*
 * Screen with a page Like button: onCreate binds views, creates the callback manager and sets up
 * the like view for a fixed page. Each activity result is forwarded to the callback manager. A
 * successful result carrying Facebook result args stores the liked state in the app singleton and
 * closes the screen; the close button also closes it.
 */
package com.alvonex.app.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.widget.LikeView;
import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;

public class FacebookActivity extends AppCompatActivity {

  //region variables

  CallbackManager callbackManager;
  @BindView(R.id.likeView)
  LikeView likeView;

  //endregion

  //region Override methods

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_facebook);

    ButterKnife.bind(this);

    // Created here so it exists before any result arrives, since onActivityResult uses it without
    // a null check.
    initCallbackManager();
    likeView.setLikeViewStyle(LikeView.Style.STANDARD);
    likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
    likeView.setObjectIdAndType("https://www.facebook.com/ExamplePage/", LikeView.ObjectType.PAGE);
  }

  @Override
  protected void onActivityResult(int requestCode, int responseCode, Intent data) {
    super.onActivityResult(requestCode, responseCode, data);

    callbackManager.onActivityResult(requestCode, responseCode, data);

    if (responseCode == RESULT_OK && data != null) {
      Bundle results = data.getExtras().getBundle("com.facebook.platform.protocol.RESULT_ARGS");
      if (results != null) {
        boolean objectIsLiked = results.getBoolean("object_is_liked");
        AlvoNexApp.getInstance().setLikeBefore(objectIsLiked);
        // Only reached when the result args bundle exists; otherwise the screen stays open.
        onBackPressed();
      }
    }
  }

  //endregion

  //region private methods

  private void initCallbackManager() {
    callbackManager = CallbackManager.Factory.create();
  }

  //endregion

  @OnClick(R.id.btn_close)
  public void onClick() { onBackPressed(); }
}
