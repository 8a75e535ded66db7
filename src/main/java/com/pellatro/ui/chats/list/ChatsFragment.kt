/*
 * Screen listing the user's chat conversations. initUI binds the layout, registers this fragment
 * as the view model's callback, wires endless scrolling, pull to refresh and the suggested-advisor
 * buttons, starts collecting chats, loading state, suggested advisors and errors, then asks for
 * the first refresh. The view model decides what taps, long taps and button presses lead to and
 * answers through the ChatsVC methods, which open the chat screen, the call progress screen, a
 * hide confirmation or a coupon sheet. The binding is held only between initUI and onDestroyView.
 */
package com.pellatro.ui.chats.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.adapter.HistoryAdapter
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.databinding.FragmentHistoryBinding
import com.pellatro.listeners.EndlessRecyclerOnScrollListener
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.history.HistoryItem
import com.pellatro.ui.call.ProgressDialogActivity
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.util.extentions.loadUrlCircle
import com.pellatro.views.CallChatButtons
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The chats tab: the user's conversations, newest activity first, loaded page by page as the list
 * scrolls and on pull to refresh. A tap opens the chat, a long tap offers to hide it. With no
 * chats yet, an advisor to talk to is suggested with chat and call buttons.
 */
@AndroidEntryPoint
class ChatsFragment : Hilt_ChatsFragment<ChatsVM>(), ChatsVC, HistoryAdapter.HistoryItemListener,
    CallChatButtons.OnButtonsClickListener {

    @Inject
    override lateinit var viewModel: ChatsVM

    override val layoutResId: Int = R.layout.fragment_history

    /**
     * Nulled in onDestroyView; the collectors use the binding passed to observe instead of this
     * field.
     */
    private var binding: FragmentHistoryBinding? = null
    /**
     * Lazy so requireContext runs only once the fragment is attached; the same adapter instance is
     * set again whenever the view is recreated.
     */
    private val historyAdapter by lazy { HistoryAdapter(requireContext(), this) }
    /**
     * The advisor shown in the empty state; the advisor buttons do nothing while it is null.
     */
    private var suggested: Expert? = null

    override fun containerView(): View = requireView()

    override fun initUI(savedInstanceState: Bundle?) {
        val binding = FragmentHistoryBinding.bind(requireView())
        this.binding = binding
        viewModel.setViewCallback(this)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewHistory.layoutManager = layoutManager
        binding.recyclerViewHistory.adapter = historyAdapter
        // The page and offset arguments go unused and loadMore takes none, so paging position is
        // tracked by the view model.
        binding.recyclerViewHistory.addOnScrollListener(object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, offset: Int, view: RecyclerView) {
                viewModel.loadMore()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.callChatButtons.setOnButtonsClickedListener(this)
        observe(binding)
        viewModel.refresh()
    }

    private fun observe(binding: FragmentHistoryBinding) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chats.collect { chats ->
                if (chats == null) return@collect
                // A null list means no answer yet and is skipped, so the empty state cannot flash
                // before the first load; an empty list swaps the list for the no-chats layout and
                // text.
                historyAdapter.setHistoryItems(chats)
                binding.recyclerViewHistory.isVisible = chats.isNotEmpty()
                binding.noChatsLayout.isVisible = chats.isEmpty()
                binding.tvNoHistory.isVisible = chats.isEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect {
                // The centre loader stays hidden during a pull to refresh, since the swipe spinner
                // already shows progress; when loading ends the spinner is stopped whichever way
                // the load started.
                binding.pbLoader.isVisible = it && !binding.swipeRefreshLayout.isRefreshing
                if (!it) binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first suggested advisor is used; an empty list hides all suggestion views.
            viewModel.suggestedAdvisors.collect { showSuggested(binding, it.firstOrNull()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { message -> message?.let { showError(it) } }
        }
    }

    private fun showSuggested(binding: FragmentHistoryBinding, expert: Expert?) {
        suggested = expert
        binding.callChatButtons.isVisible = expert != null
        binding.ivAvatar.isVisible = expert != null
        binding.tvPsychicOnline.isVisible = expert != null
        binding.tvStatus.isVisible = expert != null
        if (expert == null) return
        binding.ivAvatar.loadUrlCircle(expert.avatarUrl)
        binding.tvPsychicOnline.text = expert.name
        binding.tvStatus.setText(
            when (expert.status) {
                Expert.AVAILABLE -> R.string.free
                Expert.BUSY -> R.string.busy
                else -> R.string.offline
            }
        )
        binding.callChatButtons.triggerLogicButtonSetup(expert, null)
    }

    private fun showError(message: String) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.close, null).show()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * List taps go to the view model, which may answer through onChatClicked and onChatLongClicked
     * below.
     */
    override fun onItemClicked(item: HistoryItem) = viewModel.onChatClicked(item)

    override fun onHideChatClicked(item: HistoryItem) = viewModel.onChatLongClicked(item)

    override fun onButtonCallChatClicked(chatType: ChatType, view: View) {
        suggested?.let { viewModel.onAdvisorButtonClicked(it, chatType) }
    }

    override fun onButtonPrivateClicked(view: View) {
        // An advisor without an id returns early and opens nothing; no bundle is passed and the
        // chat type is always TEXT.
        suggested?.let { startChatHistory(it.id ?: return, it.name, null, ChatType.TEXT, it.status) }
    }

    override fun onChatClicked(historyItem: HistoryItem) {
        ChatHistoryIntentFabric.start(requireContext(), "chats", historyItem.userId, historyItem.name)
    }

    override fun onChatLongClicked(historyItem: HistoryItem) {
        // The chat is hidden only on yes; no just closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_confirm_chat_hide)
            .setPositiveButton(R.string.yes) { _, _ -> viewModel.hideChat(historyItem) }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /**
     * With a bundle the chat screen also asks the advisor for a chat; without one it only opens
     * the conversation.
     */
    override fun startChatHistory(chatId: Long, name: String?, bundle: Bundle?, chatType: ChatType, status: Int) {
        ChatHistoryIntentFabric.startCallOrChat(requireContext(), "chats", "chats", chatId, name, bundle, chatType)
    }

    override fun startChatCallWithProgressDialog(bundle: Bundle?) {
        ProgressDialogActivity.start(requireContext(), "chats", "chats", bundle)
    }

    override fun showCouponPopup(addUserCoupon: AddUserCouponResponsePopup, chatData: Bundle) {
        // The coupon's id is passed separately as couponId alongside the coupon itself, and no
        // product is attached.
        CouponPopupBottomSheetDialog.newInstance(
            screen = "chats",
            title = addUserCoupon.title,
            text = addUserCoupon.offerDetails,
            buttonText = addUserCoupon.button,
            coupon = addUserCoupon.coupon,
            productId = null,
            couponId = addUserCoupon.coupon.id
        ).show(childFragmentManager, null)
    }
}
