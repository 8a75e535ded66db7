/*
 * Keeps the chat list screen's state as flows. Three collectors start at construction and turn the
 * use case's chats, hide-chat and suggested-advisor results into the chats, loading, error and
 * suggestedAdvisors streams. refresh, loadMore and hideChat only fire requests, and the answers
 * come back through those collectors. Paging state lives in filters and lastPage: refresh resets
 * it and onChatsPage updates it, so refresh must run first for loadMore to have a list to extend.
 * Clicks are passed on to the callback set by setViewCallback.
 */
package com.pellatro.ui.chats.list

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.ChatsUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.model.Secret
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The chats tab: the user's conversations page by page (entities), hiding one, and, while there
 * are none, advisors suggested for a first chat.
 */
class ChatsVM @Inject constructor(
    private val chatsUseCase: ChatsUseCase,
    private val advisorsUseCase: AdvisorsUseCase,
    private val couponsUseCase: CouponsUseCase,
    private val sharedPrefManager: SharedPrefManager,
    private val analyticsV2: AnalyticsV2,
) : BaseVM<ChatsVC>() {

    /**
     * Shared by refresh, loadMore and onChatsPage. offset is where the request starts, and
     * isFirstPage tells onChatsPage whether to replace the list or append to it. It must therefore
     * still hold the values of the request being answered.
     */
    private val filters = ChatsFilters()
    /**
     * Set when a page comes back shorter than a full page. loadMore then stops asking until
     * refresh clears it.
     */
    private var lastPage = false

    private val _chats = MutableStateFlow<List<HistoryItem>?>(null)
    /** null until the first page has arrived. */
    val chats: StateFlow<List<HistoryItem>?> = _chats
    private val _suggestedAdvisors = MutableStateFlow<List<Expert>>(emptyList())
    val suggestedAdvisors: StateFlow<List<Expert>> = _suggestedAdvisors
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * The buffer lets the collectors emit without suspending while up to four messages wait for a
     * slow collector. The flow has no replay, so a message emitted with no collector is dropped.
     * Messages can be null because a Throwable's message can be null.
     */
    private val _error = MutableSharedFlow<String?>(extraBufferCapacity = 4)
    val error: SharedFlow<String?> = _error

    init {
        viewModelScope.launch {
            chatsUseCase.chatsFlow.collect {
                // Every state sets or clears the flag, so loadMore's guard is released when a page
                // or an error arrives.
                _loading.value = it is UiStates.Loading
                when (it) {
                    is UiStates.Success -> onChatsPage(it.data.result.orEmpty(), it.data.hiddenChats)
                    is UiStates.Error -> _error.emit(it.t.message)
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            chatsUseCase.hideChatFlow.collect {
                // A successful hide removes the chat whose id the server echoes in result. While
                // the list is still null, nothing changes.
                when (it) {
                    is UiStates.Success -> _chats.value = _chats.value?.filter { chat -> chat.id != it.data.result }
                    is UiStates.Error -> _error.emit(it.t.message)
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            chatsUseCase.chatsHalfAdvisorsFlow.collect {
                // Only successes are used; loading and error states keep the previous suggestions.
                if (it is UiStates.Success) _suggestedAdvisors.value = it.data.result.orEmpty()
            }
        }
    }

    fun setViewCallback(callback: ChatsVC) {
        viewCallback = callback
    }

    /**
     * Resets paging to the start. The visible list is only replaced when the answer to the first
     * page arrives.
     */
    fun refresh() {
        filters.offset = 0
        filters.isFirstPage = true
        lastPage = false
        load()
    }

    fun loadMore() {
        // Prevents overlapping requests and paging past the end. The next offset is the number of
        // chats shown, so 20 visible chats ask for entries from 20 on.
        if (_loading.value || lastPage) return
        filters.offset = _chats.value?.size ?: 0
        filters.isFirstPage = false
        load()
    }

    private fun load() {
        // The answer reaches onChatsPage through chatsFlow, not through this call.
        viewModelScope.launch { chatsUseCase.getChats(HistoryRequest(filters.offset)) }
    }

    /**
     * A first page replaces the list, later pages extend it; chats the server reports hidden are
     * left out. An empty first page asks a user's advisors to suggest.
     */
    private fun onChatsPage(page: List<HistoryItem>, hiddenChats: IntArray?) {
        // A null array hides nothing. As a set, each id check is a constant-time lookup.
        val hidden = hiddenChats?.toSet().orEmpty()
        val visible = page.filter { !it.isHidden && it.id !in hidden }
        // distinctBy keeps the first occurrence, so a chat already listed keeps its old entry when
        // a later page repeats it.
        val merged = if (filters.isFirstPage) visible else (_chats.value.orEmpty() + visible).distinctBy { it.id }
        // Measured on the raw page before filtering, so a full page that holds hidden chats still
        // allows more pages. For example, with perPage 20, a page of 12 ends paging.
        lastPage = page.size < filters.perPage
        _chats.value = merged
        // Suggestions are requested only for an empty first page and only for the user role. The
        // answer arrives through chatsHalfAdvisorsFlow.
        if (filters.isFirstPage && merged.isEmpty() && sharedPrefManager.userRole == UserRole.USER.value()) {
            viewModelScope.launch { chatsUseCase.getSuggestedAdvisors(Secret()) }
        }
    }

    fun onChatClicked(item: HistoryItem) {
        viewCallback?.onChatClicked(item)
    }

    fun onChatLongClicked(item: HistoryItem) {
        viewCallback?.onChatLongClicked(item)
    }

    /**
     * The list changes only after hideChatFlow reports success. A failure is emitted to error and
     * the chat stays shown.
     */
    fun hideChat(item: HistoryItem) {
        viewModelScope.launch { chatsUseCase.hideChat(HideChatRequest(item.id)) }
    }

    /**
     * A chat opens the conversation with the advisor and, while the advisor is available, asks
     * for the chat; a call goes straight to the connecting dialog.
     */
    fun onAdvisorButtonClicked(expert: Expert, chatType: ChatType) {
        // Without an advisor id, nothing is tracked or opened.
        val id = expert.id ?: return
        analyticsV2.trackEvent(EventsV2.trackCallChatButton("chats", "chats", chatType, expert.feeChat ?: 0f, id))
        val bundle = Bundle().apply {
            putLong("EXTRA_EXPERT_ID", id)
            putString("EXTRA_EXPERT_NAME", expert.name)
            putString("EXTRA_EXPERT_AVATAR", expert.avatarUrl)
            putFloat("EXTRA_EXPERT_FEE_CHAT", expert.feeChat ?: 0f)
        }
        // The same bundle serves both branches. For a text chat, an advisor whose status is not
        // AVAILABLE gets null extras instead.
        if (chatType == ChatType.TEXT) {
            val available = expert.status == Expert.AVAILABLE
            viewCallback?.startChatHistory(id, expert.name, if (available) bundle else null, chatType, expert.status)
        } else {
            viewCallback?.startChatCallWithProgressDialog(bundle)
        }
    }
}
