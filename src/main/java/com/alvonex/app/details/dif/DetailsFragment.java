package com.alvonex.app.details.dif;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvonex.app.ImageActivity;
import com.alvonex.app.R;
import com.alvonex.app.app.AlvoNexApp;
import com.alvonex.app.app.CommentList2;
import com.alvonex.app.details.comment.CommentActivity;
import com.alvonex.app.details.comment_adapter.CommentAdapter;
import com.alvonex.app.model.FeedItem;
import com.alvonex.app.setting.web.WebActivity;
import com.alvonex.app.tasks.comments.CommentLoader;
import com.alvonex.app.webview.LxWebViewIntent;
import com.alvonex.app.webview.PageListener;
import com.alvonex.app.webview.WebViewClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.plus.PlusOneButton;
import com.google.api.services.blogger.model.Comment;

import java.util.List;

/**
 * One post of the details pager: image, title, time, comment count, the HTML body, the first page
 * of comments, a favorite toggle and the +1 button. The post travels in the arguments.
 */
public class DetailsFragment extends Fragment {
    @BindView(R.id.commentList)
    RecyclerView commentList;
    @BindView(R.id.commentSection)
    RelativeLayout commentSection;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.my_image_view)
    ImageView myImageView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.plus_one_button)
    PlusOneButton plusOneButton;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.wv_simple_frame)
    LxWebViewIntent wvSimpleFrame;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Unbinder unbinder;
    private FeedItem item;
    private CommentAdapter adapter;

    public static DetailsFragment newInstance(FeedItem item) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", item);
        fragment.setArguments(args);
        return fragment;
    }

    private void openImage(String url) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        intent.putExtra("image_name", url);
        startActivity(intent);
    }

    /**
     * The body is loaded with the post's link as base URL, so relative links and images resolve.
     * The bar follows the progress and goes away when the page is done or fails.
     */
    private void loadContent() {
        wvSimpleFrame.addPageListener(new PageListener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView view, int percent) {
                progressBar.setProgress(percent);
            }

            @Override
            public void onError(int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }
        });
        wvSimpleFrame.setOnWebViewClickListener(new WebViewClickListener() {
            @Override
            public void onImageClick(String url) {
                openImage(url);
            }
        });
        wvSimpleFrame.loadDataWithBaseURL(item.getLink(), item.getContent(), "text/html", "UTF-8", null);
    }

    /**
     * Shows the first page of comments; the section is hidden when there are none or the load
     * failed. A result that arrives after the view is gone is dropped.
     */
    private void loadComments() {
        adapter = new CommentAdapter(getActivity(), new CommentList2());
        commentList.setAdapter(adapter);
        new CommentLoader(item.getId()) {
            @Override
            public void onPostExecute(Object result) {
                Pair<String, List<Comment>> pair = (Pair<String, List<Comment>>) result;
                if (getView() == null) return;
                if (pair == null || pair.second == null || pair.second.isEmpty()) {
                    commentSection.setVisibility(View.GONE);
                } else {
                    CommentList2 comments = new CommentList2();
                    comments.addAll(pair.second);
                    adapter.setItems(comments);
                }
            }
        }.execute((String) null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        item = getArguments().getParcelable("object");

        title.setText(item.getTitle());
        time.setText(item.getTime());
        comment.setText(item.getComment());
        Glide.with(this)
                .load(item.getImageUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop())
                .into(myImageView);
        plusOneButton.initialize(item.getLink(), 0);

        // The check mark shows whether the post is among the favorites; a tap adds or removes it.
        final CheckBox favorite = view.findViewById(R.id.favorite);
        favorite.setChecked(AlvoNexApp.getInstance().isFavorite(item.getId()));
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite.setChecked(AlvoNexApp.getInstance().toggleFavorite(item));
            }
        });

        loadContent();
        loadComments();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.my_image_view)
    void ImageOpen() {
        openImage(item.getImageUrl());
    }

    /**
     * commentMore opens every comment of the post; postComment opens the post's own page, where the
     * comment form is.
     */
    @OnClick({R.id.commentMore, R.id.postComment})
    void onViewClicked(View view) {
        Intent intent;
        if (view.getId() == R.id.commentMore) {
            intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("post_id", item.getId());
        } else {
            intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("web_url", item.getLink());
        }
        startActivity(intent);
    }
}
