/*
 * Shows the server's suggested advisors in a list built from the fragment's arguments. Each row
 * can open a chat or a call through ProgressDialogActivity, or open the advisor's profile, and
 * every such action is tracked through the injected analytics before it starts. The host receives
 * close clicks through ExpertBusyFragmentListener, taken from the context on attach. The expert
 * list and session tag travel in the arguments, so they survive recreation.
 */
package com.pellatro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatro.R;
import com.pellatro.core.socket.model.ChatType;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.databinding.ItemAdvisorUnreachableSuggestionBinding;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.views.CallChatButtons;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Shown in the chat when the advisor could not be reached: other advisors the server suggests,
 * each with chat and call buttons, or a note that none is available. Close goes back to the chat.
 */
@AndroidEntryPoint
public class ExpertBusyFragment extends Hilt_ExpertBusyFragment {

    /**
     * Argument keys: newInstance writes them, and onCreateView and getClickSource read them back.
     */
    private static final String ARG_EXPERTS = "arg.experts";
    private static final String ARG_SESSION_TAG = "arg.session.tag";
    /**
     * Screen name sent both to analytics and to the session start.
     */
    private static final String SCREEN = "chat details";
    /**
     * Click source used when the arguments carry no session tag.
     */
    private static final String DEFAULT_CLICK_SOURCE = "advisor unreachable";

    /**
     * Filled during onAttach by the Hilt base class, so it is set before any view or click handler
     * runs.
     */
    @Inject
    AnalyticsV2 analyticsV2;

    private ExpertBusyFragmentListener listener;

    public interface ExpertBusyFragmentListener {
        void onCloseClick();
    }

    /**
     * The list is stored as Serializable, so Expert must be serializable. A null list is allowed
     * and ends up showing the no-advisors note.
     */
    public static ExpertBusyFragment newInstance(ArrayList<Expert> experts, String sessionTag) {
        ExpertBusyFragment fragment = new ExpertBusyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXPERTS, experts);
        args.putString(ARG_SESSION_TAG, sessionTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With a host that does not implement the listener, the close button does nothing.
        if (context instanceof ExpertBusyFragmentListener) listener = (ExpertBusyFragmentListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expert_busy, container, false);
        // Unchecked cast; the list comes back as newInstance stored it.
        ArrayList<Expert> experts = (ArrayList<Expert>) requireArguments().getSerializable(ARG_EXPERTS);
        if (experts == null) experts = new ArrayList<>();

        ((TextView) view.findViewById(R.id.text_advisor_unavailable)).setText(R.string.text_advisor_unavailable);
        TextView chooseText = view.findViewById(R.id.text_choose_advisor);
        chooseText.setText(R.string.text_choose_advisor);
        TextView noAdvisorsText = view.findViewById(R.id.text_no_available_advisors);
        noAdvisorsText.setText(R.string.text_no_available_advisors);
        // For example, an empty list hides the choose prompt, shows the no-advisors note, and
        // leaves the list with no rows.
        chooseText.setVisibility(experts.isEmpty() ? View.GONE : View.VISIBLE);
        noAdvisorsText.setVisibility(experts.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView list = view.findViewById(R.id.list_experts);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ExpertsAdapter(experts));

        view.findViewById(R.id.button_close).setOnClickListener(v -> {
            if (listener != null) listener.onCloseClick();
        });
        return view;
    }

    private void openProfile(Expert expert) {
        // Tracked before the profile screen starts; both the row tap and the private button come
        // through here.
        analyticsV2.trackEvent(EventsV2.trackOpenAdvisorDetails(expert.getId()));
        startActivity(new Intent(requireContext(), AdvisorDetailsActivity.class).putExtra("expert_id", (long) expert.getId()));
    }

    /**
     * The chat's click source (its session tag) is carried over to the new session.
     */
    private String getClickSource() {
        String sessionTag = requireArguments().getString(ARG_SESSION_TAG);
        // For example, a null or empty tag gives "advisor unreachable", while any other tag is
        // passed through unchanged.
        return sessionTag == null || sessionTag.isEmpty() ? DEFAULT_CLICK_SOURCE : sessionTag;
    }

    private void startSession(Expert expert, ChatType chatType) {
        String clickSource = getClickSource();
        // Only AUDIO counts as a call; every other ChatType opens a chat at the chat fee. For
        // example, AUDIO with a call fee of 2.99 tracks and starts a call at 2.99.
        boolean call = chatType == ChatType.AUDIO;
        float fee = call ? expert.getFeeCall() : expert.getFeeChat();
        analyticsV2.trackEvent(EventsV2.trackCallChatButton(SCREEN, clickSource, chatType, fee, expert.getId()));
        if (call) {
            ProgressDialogActivity.Companion.startCall(requireContext(), SCREEN, clickSource,
                    expert.getId(), expert.getName(), expert.getAvatarUrl(), fee, 0);
        } else {
            ProgressDialogActivity.Companion.startChat(requireContext(), SCREEN, clickSource,
                    expert.getId(), expert.getName(), expert.getAvatarUrl(), fee, 0);
        }
    }

    /**
     * Inner, not static, so rows can call startSession and openProfile on the fragment. Its list
     * comes from the arguments and is never changed, so no change notifications are needed.
     */
    private class ExpertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Expert> experts;

        ExpertsAdapter(ArrayList<Expert> experts) {
            this.experts = experts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass because ViewHolder is abstract; the binding is not kept and is
            // bound again from itemView each time.
            return new RecyclerView.ViewHolder(ItemAdvisorUnreachableSuggestionBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Expert expert = experts.get(position);
            // Binding on every call means a recycled row gets all its texts and listeners
            // replaced, so nothing from an earlier advisor remains.
            ItemAdvisorUnreachableSuggestionBinding item = ItemAdvisorUnreachableSuggestionBinding.bind(holder.itemView);
            item.flaggedAvatar.setFlaggedAvatarContent(expert.getAvatarUrl(), expert.getLanguage());
            item.tvTitle.setText(expert.getName());
            item.tvCategory.setText(expert.getSpecializing());
            item.tvDescription.setText(expert.getShortDescription());
            item.tvReviewsCount.setText(String.valueOf(expert.getReviewsCount()));
            // A null rating shows as zero stars instead of failing when the Float is unboxed.
            item.ratingBar.setRating(expert.getRating() == null ? 0f : expert.getRating());
            int status = expert.getStatus();
            // Status 1 shows free, 2 shows busy, and any other value, such as 0 or 3, shows
            // offline.
            item.tvStatus.setText(status == 1 ? R.string.free : status == 2 ? R.string.busy : R.string.offline);
            item.callChatButtons.triggerLogicButtonSetup(expert, null);
            item.callChatButtons.setOnButtonsClickedListener(new CallChatButtons.OnButtonsClickListener() {
                @Override
                public void onButtonCallChatClicked(ChatType chatType, View view) {
                    startSession(expert, chatType);
                }

                @Override
                public void onButtonPrivateClicked(View view) {
                    openProfile(expert);
                }
            });
            // Tapping the row content also opens the profile, tracked the same way as the private
            // button.
            item.content.setOnClickListener(v -> openProfile(expert));
        }

        @Override
        public int getItemCount() {
            return experts.size();
        }
    }
}
