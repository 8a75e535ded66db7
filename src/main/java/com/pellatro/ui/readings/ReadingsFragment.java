/*
 * Shows a paged list of experts in a grid RecyclerView inside a NestedScrollView and serves as the
 * view that ReadingsPresenter fills with experts, categories and coupons. onCreateView builds and
 * attaches the presenter, and onViewCreated binds views, sets listeners and creates the adapter.
 * onResume then either reloads the whole list through initList or, after a sticky back-press
 * event, restarts the video of the expert last opened. Scrolling to the bottom asks for the next
 * page, and a swipe refresh resets paging to zero. While the fragment is started, EventBus events
 * start chats or calls and redeem coupons.
 */
package com.pellatro.ui.readings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.core.socket.model.Category;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.R;
import com.pellatro.adapter.CategoriesAdapter;
import com.pellatro.adapter.ReadingsAdapter;
import com.pellatro.fragment.main.MainFragment;
import com.pellatro.fragment.main.NewAdvisorsFragment;
import com.pellatro.ui.advisors.AdvisorsActivity;
import com.pellatro.ui.expert.profile.ExpertProfileActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.video.VideoFullscreenActivity;
import com.pellatro.util.DpPxConvertor;
import com.pellatro.util.analytics.GoogleAnalyticsUtil;
import com.pellatro.util.decorations.GridSpacingItemDecoration;
import com.pellatro.util.decorations.SpacesItemDecoration;
import com.pellatro.util.events.BalanceEvent;
import com.pellatro.util.events.CouponRedeemEvent;
import com.pellatro.util.events.OnBackPressedEvent;
import com.pellatro.util.events.StartChatFromMainEvent;
import com.pellatro.views.CouponView;
import com.pellatro.views.CustomSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ReadingsFragment extends MainFragment
        implements ReadingsContract.View,
        CategoriesAdapter.OnCategoryClickListener,
        NewAdvisorsFragment.NewAdvisorsInteractionListener,
        ReadingsAdapter.ExpertListener {

    /**
     * Bundle keys under which onSaveInstanceState keeps newStyle and needCategory, which onCreate
     * reads back.
     */
    public static final String SAVE_STATE_IS_NEW_STYLE = "SAVE_STATE_IS_NEW_STYLE";
    public static final String SAVE_STATE_IS_NEED_NEW_CATEGORY = "SAVE_STATE_IS_NEED_NEW_CATEGORY";

    private ReadingsPresenter presenter;

    private RecyclerView recyclerView;
    private ReadingsAdapter adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private CustomSwipeRefreshLayout swipeRefresh;

    private View alertLayout;
    private TextView alertMessageText;
    private TextView alertChooseFavText;

    private View couponCard;

    private NestedScrollView scrollView;

    private int horizontalMargin;
    private int spacing;
    /**
     * Written only by setCategory and loadCategories and read only through getCategory.
     */
    private int category = -1;
    /**
     * Id of the expert whose profile or fullscreen video was opened last, or 0 for none;
     * onActivityResult and restartPendingVideo reset it.
     */
    private long expertId;

    private String searchString;
    /**
     * Null counts as not favourite in isFavourite; true changes the placeholder text, the
     * navigation item and how profiles are opened.
     */
    private Boolean favourite;
    public static final int REQUEST_CODE_EXPERT_CHANGED = 133;
    /**
     * Stays null until a BalanceEvent or StartChatFromMainEvent sets it; startCallOrChat reuses
     * whatever value was set last.
     */
    private ChatType chatType;
    private View newAdvisorsLayout;
    /**
     * True while setSearchString holds a non-empty string; while true, initList skips the category
     * and coupon requests.
     */
    private boolean searchActive;

    /**
     * Set by the sticky OnBackPressedEvent so that the next onResume restarts a video instead of
     * calling initList.
     */
    private boolean pendingVideoRestart = false;
    private Expert expert;

    /**
     * Together with needCategory, this picks the default category given to adapter.reset; both
     * survive recreation through the saved state.
     */
    private boolean newStyle;
    private boolean needCategory = true;

    /**
     * The argument bundle stays empty; favourite, search and style settings come later through the
     * setters.
     */
    public static ReadingsFragment newInstance() {
        Bundle args = new Bundle();
        ReadingsFragment fragment = new ReadingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        alertLayout = view.findViewById(R.id.layout_alert);
        alertMessageText = view.findViewById(R.id.text_alert_msg);
        alertChooseFavText = view.findViewById(R.id.text_alert_choose_fav);
        couponCard = view.findViewById(R.id.coupon_card);
        scrollView = view.findViewById(R.id.nested_scrollview);
        newAdvisorsLayout = view.findViewById(R.id.layout_new_advisors);
    }

    /**
     * Example: newStyle true with needCategory false gives -1, newStyle true with needCategory
     * true gives 0, and the old style always gives 3.
     */
    private int getDefaultCategory() {
        if (newStyle) {
            return needCategory ? 0 : -1;
        } else {
            return 3;
        }
    }

    /**
     * Reads the span count from layoutManager, so it must run after the layout manager exists. In
     * portrait the array puts spacing in its second and fourth entries and zero in the others.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration decoration;
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            decoration = new GridSpacingItemDecoration(layoutManager.getSpanCount(), horizontalMargin, false);
        } else {
            decoration = new SpacesItemDecoration(new int[]{0, spacing, 0, spacing});
        }
        return decoration;
    }

    private void loadProfileDetails(long id) {
        presenter.getProfileDetails(id);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView does all scrolling, so paging has
        // to be driven by its listener.
        recyclerView.setNestedScrollingEnabled(false);

        int orientation = getResources().getConfiguration().orientation;
        // One column in portrait and two in any other orientation.
        int columns = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        layoutManager = new GridLayoutManager(getActivity(), columns);

        itemDecoration = createItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(layoutManager);

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = v.getChildAt(v.getChildCount() - 1);
            // The last child's height minus the viewport height is the furthest possible offset.
            // For a 3000 px child in a 1000 px view, a page loads once scrollY reaches 2000, and
            // only while scrolling down.
            if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())){
                if (scrollY > oldScrollY){
                    presenter.incrementPage();
                    presenter.loadExpertList(searchString, favourite);
                }

            }
            // Runs on every scroll, including scrolls that load no page, and gives the adapter the
            // scroll view's hit rectangle for its video check.
            if (adapter != null){
                Rect rectf = new Rect();
                scrollView.getHitRect(rectf);
                adapter.checkVideo(rectf);
            }

        });
        // Paging is reset here before the adapter exists, and initList resets it again on each
        // reload.
        presenter.setListPages(0);
        adapter = new ReadingsAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // The header decoration is built from the adapter, so it can only be added once the
        // adapter exists.
        RecyclerHeadersDecoration headersDecoration = new RecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecoration);
    }

    private boolean isFavourite() {
        return favourite != null && favourite;
    }

    private void requestCategories() {
        presenter.getCategories();
    }

    /**
     * Besides the screen hit, this also calls adapter.onResume, so initList only does both when
     * its back-stack check passes.
     */
    private void sendScreenAnalytics() {
        if (getActivity() != null) {
            GoogleAnalyticsUtil.sendScreen(getActivity(), "Main Readings");
        }
        if (adapter != null) {
            adapter.onResume();
        }
    }

    private void reloadNewAdvisors() {
        // The child is missing when onViewCreated skipped showNewAdvisors in favourites mode, so a
        // null result is ignored.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.layout_new_advisors);
        if (fragment != null) {
            ((NewAdvisorsFragment) fragment).reloadExperts();
        }
    }

    private void setListeners() {
        swipeRefresh.setOnRefreshListener(() -> {
            initList();
            reloadNewAdvisors();
            // The spinner is hidden at once instead of waiting for the reloaded data.
            swipeRefresh.setRefreshing(false);
        });
        // A tap acts only in favourites mode: it reopens MainActivity with the readers action and
        // clears the activities above it, then finishes the host activity if that host is a
        // different activity.
        alertLayout.setOnClickListener(view -> {
            if (isFavourite()) {
                startActivity(new Intent(getActivity(), MainActivity.class).setAction("intent.action.show.readers").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                if (!(getActivity() instanceof MainActivity)) {
                    requireActivity().finish();
                }
            }
        });
    }

    private void showNewAdvisors() {
        NewAdvisorsFragment fragment = NewAdvisorsFragment.newInstance(1);
        // replace swaps out any fragment already in the container, so a second call installs a
        // fresh instance.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_new_advisors, fragment)
                .commit();
    }

    @Override
    public int getCategory() {
        return category;
    }

    @Override
    public void hideLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void hidePlaceholder() {
        recyclerView.setVisibility(View.VISIBLE);
        alertLayout.setVisibility(View.GONE);
    }

    /**
     * Full reload: paging goes back to 0, the adapter is reset with the default category and the
     * value 7, the button style is applied, and the first page is requested.
     */
    public void initList() {
        // Analytics and adapter.onResume run only when the activity's fragment back stack is
        // empty.
        if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
            sendScreenAnalytics();
        }
        presenter.setListPages(0);
        adapter.reset(getDefaultCategory(), 7, favourite);
        adapter.setNeedNewButtonStyle(newStyle);
        adapter.notifyDataSetChanged();
        presenter.loadExpertList(searchString, favourite);
        if (!isFavourite() && !searchActive) {
            requestCategories();
            presenter.getCoupons();
        }
    }

    @Override
    public boolean isNeedCategory() {
        return needCategory;
    }

    /**
     * Only stores the category and sets the presenter flag; no data is requested here.
     */
    public void loadCategories(int category) {
        setCategory(category);
        presenter.setShouldOpenCategoryScreen(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only launchIntent in favourites mode opens profiles with this request code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EXPERT_CHANGED && data != null) {
            // The removed id defaults to 0 when the extra is absent. Clearing expertId afterwards
            // stops a later video restart for that expert, and the placeholder appears when the
            // list is left empty.
            long deletedExpertId = data.getLongExtra("EXTRA_EXPERT_FAVORITE_DELETED", 0L);
            adapter.deleteExpert(deletedExpertId);
            expertId = 0;
            if (adapter.getItemCount() > 0) {
                hidePlaceholder();
            } else {
                showPlaceholder();
            }
        }
    }

    @Override
    public void onCategoryClick(Category category) {
        AdvisorsActivity.start(getContext(), category);
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The grid is rebuilt in place. The adapter is detached and then reattached so that items
        // are laid out again with the new span count. The old decoration is removed first so that
        // two spacings are not stacked.
        int orientation = newConfig.orientation;
        int columns = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(getActivity(), columns);
        } else {
            layoutManager.setSpanCount(columns);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = createItemDecoration();
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
        } else {
            setupRecyclerView();
        }
    }

    @Override
    public void onCouponAdded() {
        presenter.loadExpertList(searchString, favourite);
        presenter.getCoupons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel sizes are computed once here, before any view exists. Saved flags fall back to
        // false and true, the same values as the field initializers.
        horizontalMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        spacing = DpPxConvertor.dpToPx(5);

        if (savedInstanceState != null) {
            newStyle = savedInstanceState.getBoolean(SAVE_STATE_IS_NEW_STYLE, false);
            needCategory = savedInstanceState.getBoolean(SAVE_STATE_IS_NEED_NEW_CATEGORY, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, and it receives newStyle as its
        // chat availability, so newStyle has to be set before this point to have an effect here.
        presenter = new ReadingsPresenter(ReadingsFragment.class, getContext());
        presenter.setChatAvailable(newStyle);
        presenter.attachView(this);
        return inflater.inflate(R.layout.fragment_readings, container, false);
    }

    @Override
    public void onDestroyView() {
        if (adapter!=null) {
            // The player is released before the presenter lets go of its view.
            adapter.releasePlayer();
        }
        presenter.onDestroyView();
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, an event posted while this fragment was unregistered is
     * delivered by register in onStart, which comes before onResume reads the flag.
     */
    @Subscribe(sticky = true)
    public void onEvent(OnBackPressedEvent onBackPressedEvent) {
        pendingVideoRestart = true;
        expert = onBackPressedEvent.getExpert();
        // The event is not needed to be cached after this point
        EventBus.getDefault().removeStickyEvent(OnBackPressedEvent.class);
    }

    @Override
    public void onNewExpertClicked(Expert expert) {
        launchIntent(ExpertProfileActivity.newIntent(getContext(), expert.getId().longValue()));
    }

    @Override
    public void onOpenFullscreenVideo(Expert expert, Coupon coupon) {
        // Stored so that restartPendingVideo can find this expert's row when the user comes back.
        this.expertId = expert.getId();
        VideoFullscreenActivity.start(requireContext(), expert, coupon);
    }

    @Override
    public void onOpenProfile(long expertId, long couponId) {
        // Stored for the same video restart and for onActivityResult, which clears it.
        this.expertId = expertId;
        launchIntent(ExpertProfileActivity.newIntent(getContext(), expertId, couponId));
    }

    @Override
    public void onPause() {
        if (adapter!=null) adapter.stopVideo();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Highlights the host's favourites or advisors navigation item to match the mode.
        if(getActivity() instanceof MainActivity){
            if(favourite != null && favourite){
                ((MainActivity) getActivity()).onFragmentResumed(R.id.nav_favourite, getString(R.string.favorites), true, true);
            }else{
                ((MainActivity) getActivity()).onFragmentResumed(R.id.nav_advisors, getString(R.string.advisors), true, true);
            }
        }
        // A pending restart skips initList, so the adapter is not reset when coming back from the
        // video.
        if (pendingVideoRestart) {
            pendingVideoRestart = false;
            restartPendingVideo();
        } else {
            initList();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_STATE_IS_NEW_STYLE, newStyle);
        outState.putBoolean(SAVE_STATE_IS_NEED_NEW_CATEGORY, needCategory);
    }

    @Override
    public void onSeeAllNewClicked() {
        AdvisorsActivity.showNew(getContext());
    }

    @Override
    public void onStart() {
        // The bus is registered only between onStart and onStop; non-sticky events posted while
        // the fragment is stopped never reach it.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound first because the listeners and the recycler setup use them. The
        // presenter already exists from onCreateView.
        bindViews(view);
        setListeners();
        setupRecyclerView();
        // favourite has to be set before the view is created, or the new-advisors child is added
        // anyway.
        if (!isFavourite()) {
            showNewAdvisors();
        }
    }

    @Override
    public void setCategories(List<Category> categories) {
        adapter.setCategories(categories);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void setCouponText(Coupon coupon) {
        adapter.setCouponText(coupon);
    }

    @Override
    public void setCoupons(List<Coupon> coupons) {
        adapter.setCoupons(coupons);
    }

    @Override
    public void setExperts(List<Expert> experts) {
        adapter.setExperts(experts);
    }

    /**
     * Takes effect at the next initList or placeholder update; nothing is reloaded here.
     */
    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    @Override
    public void setLayoutCouponVisibility(int visibility) {
        couponCard.setVisibility(visibility);
    }

    public void setMapParams(HashMap<String, Object> map) {
        presenter.setMapParams(map);
    }

    public void setNeedCategory(boolean needCategory) {
        this.needCategory = needCategory;
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
    }

    /**
     * Must not be null, since isEmpty is called on it. It stores the text and switches the
     * new-advisors section without reloading the list.
     */
    public void setSearchString(String searchString) {
        if (searchString.isEmpty()){
            setNewAdvisorsVisible(true);
            searchActive = false;
        }else{
            setNewAdvisorsVisible(false);
            searchActive = true;
        }
        this.searchString = searchString;
    }

    @Override
    public void showCoupon(Coupon coupon) {
        CouponView couponView = couponCard.findViewById(R.id.coupon_view);
        couponView.showCoupon(coupon);
    }

    @Override
    public void showLoading() {
        // The check keeps an animation that is already running from being set again.
        if (!swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void showNewStyle() {
        // Uses category 0 and sets needCategory, which matches what getDefaultCategory returns for
        // the new style on later reloads.
        adapter.reset(0, 7, favourite);
        adapter.setNeedNewButtonStyle(true);
        adapter.notifyDataSetChanged();
        newStyle = true;
        needCategory = true;
    }

    @Override
    public void showPlaceholder() {
        // In favourites mode a hint about choosing favourites is shown under the message;
        // otherwise the hint is hidden.
        if (isFavourite()) {
            alertMessageText.setText(getString(R.string.error_message_no_favorites));
            alertChooseFavText.setVisibility(View.VISIBLE);
        } else {
            alertMessageText.setText(getString(R.string.error_no_experts));
            alertChooseFavText.setVisibility(View.GONE);
        }
        alertLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void startCallOrChat(Expert expert) {
        // Passes the chatType from the most recent bus event, which is null if none has arrived.
        adapter.startCallOrChat(getActivity(), expert, chatType);
    }

    @Override
    public void onOpenProfile(Context context, long id) {
        launchIntent(ExpertProfileActivity.newIntent(context, id));
    }

    /**
     * In favourites mode the profile is opened for a result, so an expert removed from favourites
     * there reaches onActivityResult.
     */
    private void launchIntent(Intent intent) {
        if (isFavourite()){
            startActivityForResult(intent, REQUEST_CODE_EXPERT_CHANGED);
        } else {
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEvent(BalanceEvent event) {
        // Audio is the default, and only the message "intent_start_chat" selects text.
        chatType = ChatType.AUDIO;
        if (event.message.equals("intent_start_chat")) {
            chatType = ChatType.TEXT;
        }
        // When the adapter does not hold this expert, the presenter's profile view is attached and
        // the expert's details are fetched by id instead.
        boolean hasExpert = adapter.startChatCall(event.id, chatType);
        if (!hasExpert) {
            presenter.attachProfilePresenterView();
            loadProfileDetails(event.id);
        }
    }

    @Subscribe
    public void onEvent(StartChatFromMainEvent event) {
        chatType = ChatType.AUDIO;
        if (event.type.equals("intent_start_chat")) {
            chatType = ChatType.TEXT;
        }
        // Same as the balance handler, but the event's map parameters are also passed to the
        // adapter.
        boolean hasExpert = adapter.startChatCallCurlId(event.id, event.mapParams, chatType);
        if (!hasExpert) {
            presenter.attachProfilePresenterView();
            loadProfileDetails(event.id);
        }
    }

    @Subscribe
    public void onEvent(CouponRedeemEvent event) {
        presenter.addCoupon(event.getCouponId());
    }

    private void restartPendingVideo() {
        // Acts only when an expert was opened. The view holder is null when that row is not laid
        // out and is passed on as it is. Both fields are cleared afterwards so the restart happens
        // only once.
        if (adapter != null && expertId != 0) {
            int position = adapter.getExpertPosition(expertId);
            if (position != RecyclerView.NO_POSITION) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                adapter.restartVideo(viewHolder, expert);
            }
            expertId = 0;
            expert = null;
        }
    }

    private void setNewAdvisorsVisible(boolean visible) {
        newAdvisorsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
