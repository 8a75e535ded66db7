/*
 * Shows newly added experts either as a one-row horizontal strip with a "show all" link (short
 * mode) or as a paged grid with inline video (any other mode), fetched through a presenter six at
 * a time. The mode argument decides the progress bar, layout manager, spacing, adapter and header
 * when the views are set up, and the presenter reports back through showLoading, hideLoading,
 * showNewExperts and showError. Scrolling to the last row asks for the next page, guarded by the
 * loading flag. Clicks go to the parent fragment's listener or open profile and fullscreen video
 * screens. Coming back from video delivers a sticky event that makes onResume restart that video
 * instead of reloading from page zero.
 */
package com.pellatro.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.R;
import com.pellatro.adapter.ExpertsAdapter;
import com.pellatro.adapter.NewAdvisorsAdapter;
import com.pellatro.adapter.ReadingsAdapter;
import com.pellatro.presentation.expert.NewExpertsContract;
import com.pellatro.presentation.expert.NewExpertsPresenter;
import com.pellatro.ui.expert.profile.ExpertProfileActivity;
import com.pellatro.ui.video.VideoFullscreenActivity;
import com.pellatro.util.DpPxConvertor;
import com.pellatro.util.decorations.GridSpacingItemDecoration;
import com.pellatro.util.decorations.SideSpacesItemDecoration;
import com.pellatro.util.decorations.SpacesItemDecoration;
import com.pellatro.util.events.OnBackPressedEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewAdvisorsFragment extends Fragment implements NewExpertsContract.View, NewAdvisorsAdapter.OnNewExpertClickListener, View.OnClickListener, ReadingsAdapter.ExpertListener {

    /**
     * Only SHORT is ever tested, so every other value, including the 0 left when no arguments were
     * set, gets the full-list behaviour.
     */
    public static final int NEW_ADVISORS_MODE_SHORT = 1;
    public static final int NEW_ADVISORS_MODE_FULL = 2;

    private static final String ARG_MODE = "ARG_MODE";

    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsAdvisorsMode {

    }

    /**
     * Read once in onCreate and consulted by every setup method below.
     */
    private int mode;
    /**
     * Zero-based index of the next page to request; it advances only when showNewExperts receives
     * data and is reset to 0 by reloadExperts and onResume.
     */
    private int page;
    /**
     * Set when the scroll listener starts a request and cleared in hideLoading, so repeated scroll
     * callbacks at the bottom trigger one request until the presenter finishes.
     */
    private boolean loading;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private View advisorsLayout;
    private View headerLayout;
    private View showAllText;

    private ExpertsAdapter adapter;

    /**
     * Set by the sticky back-press event and consumed by the next onResume.
     */
    private boolean pendingRestore = false;
    /**
     * Expert whose video or profile was opened last; 0 means none and blocks restartPendingVideo.
     */
    private long expertId;
    private Expert pendingExpert;

    private NewExpertsContract.Presenter presenter;

    private NewAdvisorsInteractionListener interactionListener;

    /**
     * The mode goes into the arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static NewAdvisorsFragment newInstance(@NewsAdvisorsMode int mode) {
        NewAdvisorsFragment fragment = new NewAdvisorsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_MODE);
        }

        // Only a parent fragment is checked; when the host is an activity the listener stays null,
        // which the click handlers allow for.
        if (getParentFragment() != null) {
            onAttachToParentFragment(getParentFragment());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with detachView in onDestroyView, so each new view gets a fresh presenter.
        presenter = new NewExpertsPresenter(NewAdvisorsFragment.class);
        presenter.attachView(this);

        return inflater.inflate(R.layout.fragment_new_advisors, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);

        setupRecyclerView();
        setupShowAll();
    }

    private void bindViews(View v) {
        advisorsLayout = v.findViewById(R.id.layout_new_advisors);
        recyclerView = v.findViewById(R.id.recycler_view_new_advisors);
        headerLayout = v.findViewById(R.id.layout_header);
        showAllText = v.findViewById(R.id.text_show_all);

        TextView errorText = v.findViewById(R.id.text_error);
        progressBar = v.findViewById(mode == NEW_ADVISORS_MODE_SHORT ? R.id.progress_small : R.id.progress_large);
    }

    @NonNull
    private RecyclerView.ItemDecoration createItemDecoration() {
        // The short strip gets 10 dp side spacing whatever the orientation.
        if (mode == NEW_ADVISORS_MODE_SHORT)
            return new SideSpacesItemDecoration(DpPxConvertor.dpToPx(10));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This cast relies on setupRecyclerView installing the GridLayoutManager before it
            // creates the decoration.
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int spacing = getResources().getDimensionPixelSize( R.dimen.activity_horizontal_margin );
            return new GridSpacingItemDecoration( spanCount, spacing, false );
        } else {
            int spacing = DpPxConvertor.dpToPx(5);
            // 5 dp goes in the second and fourth slots; the other two are zero.
            return new SpacesItemDecoration(new int[] { 0, spacing, 0, spacing });
        }
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        if (mode == NEW_ADVISORS_MODE_SHORT)
            return new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);

        // Any orientation other than portrait gives two columns.
        int spanCount = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT ? 1 : 2;

        return new GridLayoutManager( getActivity(), spanCount );
    }

    private void initAdapter() {
        if (mode == NEW_ADVISORS_MODE_SHORT) {
            adapter = new NewAdvisorsAdapter();
            ((NewAdvisorsAdapter) adapter).setListener(this);
        } else {
            adapter = new ReadingsAdapter(getContext(), this);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);

        // Must come before createItemDecoration, which reads the span count from this manager.
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(createItemDecoration());

        initAdapter();

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                // Despite the name this is the last visible position: with 6 items loaded and
                // position 5 visible, 5 + 1 == 6 requests the next page.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();

                if (!loading && visibleItemCount + 1 == layoutManager.getItemCount()) {
                    loading = true;

                    loadExperts();
                }

                // The list's on-screen bounds let the readings adapter react to which video rows
                // are visible.
                if (adapter instanceof ReadingsAdapter) {
                    Rect rect = new Rect();
                    NewAdvisorsFragment.this.recyclerView.getHitRect(rect);
                    ((ReadingsAdapter) adapter).checkVideo(rect);
                }
            }
        });
    }

    private void setupShowAll() {
        if (mode == NEW_ADVISORS_MODE_SHORT) {
            showAllText.setOnClickListener(this);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offset is page times six: with page 2 the request skips 12 experts.
     */
    private void loadExperts() {
        // pages of 6 experts
        presenter.getNewExperts(6, page * 6);
    }

    /**
     * Restarts from the first page and scrolls to the top; page advances again when results
     * arrive.
     */
    public void reloadExperts() {
        page = 0;

        recyclerView.getLayoutManager().scrollToPosition( 0 );

        loadExperts();
    }

    public void onAttachToParentFragment(Fragment fragment) {
        try {
            // A parent that lacks the interface fails here, with a message naming it.
            interactionListener = (NewAdvisorsInteractionListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement NewAdvisorsInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // Any error hides the whole section; the message is not shown.
        advisorsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNewExperts(List<Expert> newExperts, int total) {
        // The section is hidden only when the server reports zero experts and none came back;
        // otherwise page advances and the list goes to the adapter.
        if (total == 0 && newExperts.isEmpty()) {
            advisorsLayout.setVisibility(View.GONE);
        } else {
            advisorsLayout.setVisibility(View.VISIBLE);

            page++;

            adapter.setExperts(newExperts);
        }
    }

    @Override
    public void onNewExpertClick(Expert expert) {
        if (interactionListener != null) {
            interactionListener.onNewExpertClicked(expert);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_show_all:
                if (interactionListener != null) {
                    interactionListener.onSeeAllNewClicked();
                }
                break;
        }
    }

    @Override
    public void onOpenFullscreenVideo(Expert expert, Coupon coupon) {
        // Remembered so this row's video can be restarted after the user returns.
        expertId = expert.getId();
        VideoFullscreenActivity.start(getContext(), expert, coupon);
    }

    /**
     * Sticky, so an event posted while this fragment was stopped arrives when onStart registers,
     * which runs before onResume checks pendingRestore.
     */
    @Subscribe(sticky = true)
    public void onEvent(OnBackPressedEvent event) {
        pendingRestore = true;
        pendingExpert = event.getExpert();

        // Removing it stops later registrations from seeing the same back press again.
        EventBus.getDefault().removeStickyEvent(OnBackPressedEvent.class);
    }

    @Override
    public void onOpenProfile(long expertId, long secondaryId) {
        this.expertId = expertId;
        startActivity(ExpertProfileActivity.newIntent(getContext(), expertId, secondaryId));
    }

    @Override
    public void onOpenProfile(Context context, long expertId) {
        Intent intent = new Intent(context, ExpertProfileActivity.class);
        intent.putExtra("expert_id", expertId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        // Playback stops whenever the fragment leaves the foreground.
        if (adapter instanceof ReadingsAdapter) {
            ((ReadingsAdapter) adapter).stopVideo();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending restore replaces the usual reload from page zero for this resume only.
        if (pendingRestore) {
            pendingRestore = false;

            restartPendingVideo();
        } else {
            page = 0;

            loadExperts();
        }
    }

    private void restartPendingVideo() {
        // getExpertPosition returns -1 when the expert is no longer listed; the id and expert are
        // cleared in both cases.
        if (adapter instanceof ReadingsAdapter && expertId != 0) {
            int pendindPosition = ((ReadingsAdapter) adapter).getExpertPosition(expertId);

            if (pendindPosition != -1) {
                ((ReadingsAdapter) adapter).restartVideo(recyclerView.findViewHolderForAdapterPosition(pendindPosition), pendingExpert);
            }
            expertId = 0;
            pendingExpert = null;
        }
    }

    /**
     * The parent fragment must implement this, since onCreate casts it.
     */
    public interface NewAdvisorsInteractionListener {
        void onNewExpertClicked(Expert expert);
        void onSeeAllNewClicked();
    }
}
