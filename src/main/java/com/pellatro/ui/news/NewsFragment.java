/*
 * Keeps every article loaded since the last reload in one list that the inner adapter reads
 * directly. reload empties that list and the paging flags, then calls loadPage, which asks for
 * PAGE_SIZE articles starting at the current list size. The scroll listener and the pull-down
 * gesture drive these two methods. Every path shares the loading and lastPageLoaded flags, which
 * decide whether a new request may start, and callbacks touch views only while binding is
 * non-null. The static openArticle pair needs only a Context: it reports the article as viewed and
 * opens its link.
 */
package com.pellatro.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pellatro.R;
import com.pellatro.databinding.FragmentNewsBinding;
import com.pellatro.lifecycle.ZLog;
import com.pellatro.listeners.EndlessRecyclerOnScrollListener;
import com.pellatro.model.ArticleListRequest;
import com.pellatro.model.ArticleViewRequest;
import com.pellatro.model.ArticleViewResponse;
import com.pellatro.model.BaseResponse;
import com.pellatro.model.News;
import com.pellatro.network.retrofit.ApiConfig;
import com.pellatro.network.retrofit.CancelableCallback;
import com.pellatro.network.retrofit.RestService;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.web.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tab: articles (article-list), newest first, loaded a page at a time while scrolling and
 * reloaded by pulling down. Opening one reports it as read (article-view) and shows its page.
 */
public class NewsFragment extends Fragment {

    /**
     * Used by the static callbacks, which have no fragment instance to log from.
     */
    private static final String TAG = NewsFragment.class.getSimpleName();
    /**
     * This is both the count of each request and the end test: a reply shorter than 20 means
     * nothing follows it.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set in onCreateView and nulled in onDestroyView; a callback that arrives later sees null and
     * leaves the views alone.
     */
    private FragmentNewsBinding binding;
    private RestService restService;
    /**
     * Its size is the offset of the next request, so it must only grow by appended pages between
     * reloads.
     */
    private final List<News> articles = new ArrayList<>();
    private final NewsAdapter adapter = new NewsAdapter();
    /**
     * True while a list request is out, so repeated scroll callbacks never send the same offset
     * twice.
     */
    private boolean loading = false;
    /**
     * Once set, only reload clears it.
     */
    private boolean lastPageLoaded = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        restService = ApiConfig.getRetrofit().create(RestService.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerViewNews.setLayoutManager(layoutManager);
        binding.recyclerViewNews.setAdapter(adapter);
        // The listener's own page and offset arguments are ignored; the next offset always comes
        // from articles.size().
        binding.recyclerViewNews.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int offset, RecyclerView view) {
                loadPage();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::reload);
        binding.textNewsError.setVisibility(View.GONE);
        // A recreated view always refetches from offset 0, because reload clears the list that
        // survived the old view.
        reload();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a MainActivity host is told to select the news item and show the title.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFragmentResumed(R.id.nav_news, getString(R.string.news), false, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this class before the binding is released; the binding
        // null checks in the callbacks cover any answer that still gets through.
        CancelableCallback.cancel(NewsFragment.class);
        binding = null;
        super.onDestroyView();
    }

    private void reload() {
        // The in-flight page is cancelled before loading is cleared, so the new first-page request
        // can start although the old one never answered.
        CancelableCallback.cancel(NewsFragment.class);
        articles.clear();
        adapter.notifyDataSetChanged();
        loading = false;
        lastPageLoaded = false;
        loadPage();
    }

    private void loadPage() {
        if (loading || lastPageLoaded) return;
        loading = true;
        // Offset paging: with 40 articles loaded the request is offset 40, count 20, and the reply
        // is appended after them.
        restService.articleList(new ArticleListRequest(articles.size(), PAGE_SIZE))
                .enqueue(new CancelableCallback<BaseResponse<List<News>>>(NewsFragment.class) {
                    @Override
                    public void onResponse(BaseResponse<List<News>> response) {
                        // The flag is cleared before the binding check so it stays correct even
                        // after the view is gone.
                        loading = false;
                        if (binding == null) return;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // A false status shows the server's message, or the generic one;
                        // lastPageLoaded stays false, so the next scroll retries the same offset.
                        if (response == null || !response.getStatus()) {
                            showError(response != null ? response.getErrorMsg() : null);
                            return;
                        }
                        List<News> page = response.getResult() != null ? response.getResult() : new ArrayList<>();
                        // A null result counts as empty. A full page of 20 keeps paging on, while
                        // a page of 7 or 0 marks the end.
                        lastPageLoaded = page.size() < PAGE_SIZE;
                        articles.addAll(page);
                        adapter.notifyDataSetChanged();
                        // The same TextView serves for errors and the empty state, so its text is
                        // reset here. It shows only when nothing at all has loaded.
                        binding.textNewsError.setText(R.string.text_no_news);
                        binding.textNewsError.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport failure leaves the list and lastPageLoaded untouched, so
                        // scrolling again retries.
                        loading = false;
                        if (binding == null) return;
                        binding.swipeRefreshLayout.setRefreshing(false);
                        showError(null);
                    }
                });
    }

    private void showError(String message) {
        // Errors show only on an empty list; once rows are on screen, a failed later page is
        // silent.
        if (binding == null || !articles.isEmpty()) return;
        binding.textNewsError.setText(TextUtils.isEmpty(message) ? getString(R.string.error_unknown) : message);
        binding.textNewsError.setVisibility(View.VISIBLE);
    }

    /** Opens the article with this id from the first page of the list, as its row does (an open_article link). */
    public static void openArticle(Context context, long articleId) {
        // A null result or a failed call opens nothing, and a failure is only logged.
        ApiConfig.getRetrofit().create(RestService.class).articleList(new ArticleListRequest(0, PAGE_SIZE))
                .enqueue(new CancelableCallback<BaseResponse<List<News>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<News>> response) {
                        if (response == null || response.getResult() == null) return;
                        for (News article : response.getResult()) if (article.getId() == articleId) openArticle(context, article);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ZLog.log(TAG, "article-list: " + t.getMessage());
                    }
                });
    }

    private static void openArticle(Context context, News article) {
        // The article-view report is not waited on, and its outcome is only logged. It never stops
        // the page from opening.
        ApiConfig.getRetrofit().create(RestService.class).articleView(new ArticleViewRequest(article.getId()))
                .enqueue(new CancelableCallback<BaseResponse<ArticleViewResponse>>() {
                    @Override
                    public void onResponse(BaseResponse<ArticleViewResponse> response) {
                        if (response != null && !response.getStatus()) ZLog.log(TAG, "article-view: " + response.getErrorMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        ZLog.log(TAG, "article-view: " + t.getMessage());
                    }
                });
        // Without a link the article is still reported as viewed, but nothing opens.
        if (!TextUtils.isEmpty(article.getLink())) {
            context.startActivity(new Intent(context, WebviewActivity.class)
                    .putExtra("intent.url", article.getLink())
                    .putExtra("intent.title", article.getTitle()));
        }
    }

    /**
     * An inner class, so it reads the fragment's list directly; every change to that list is
     * followed by notifyDataSetChanged.
     */
    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            News article = articles.get(position);
            // getDate() is in seconds and is multiplied by 1000 for DateUtils, so 3600 becomes
            // 3600000 ms. A value of 0 or less blanks the date, which also clears text left by a
            // recycled row.
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.text_title)).setText(article.getTitle());
            ((TextView) view.findViewById(R.id.text_message)).setText(article.getText());
            ((TextView) view.findViewById(R.id.text_date)).setText(article.getDate() > 0
                    ? DateUtils.getRelativeTimeSpanString(article.getDate() * 1000L) : "");
            ImageView image = view.findViewById(R.id.image);
            // Visibility is set on every bind because rows are recycled: a row that last showed a
            // picture must hide it when this article has none.
            image.setVisibility(TextUtils.isEmpty(article.getImage()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(article.getImage())) Glide.with(image).load(article.getImage()).into(image);
            view.setOnClickListener(v -> openArticle(requireContext(), article));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }
}
