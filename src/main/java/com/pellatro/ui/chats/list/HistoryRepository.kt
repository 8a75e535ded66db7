/*
 * Combines two sources for the chat history. Network calls run in a main-thread coroutine scope
 * and report through CancelableCallback. Realm writes and the live query go through the two DAOs.
 * One Realm instance is opened at construction and read by getHistoryItems, so it is used on the
 * thread that created the repository. close cancels pending requests and releases that instance.
 */
package com.pellatro.ui.chats.list

import com.pellatro.database.history.HistoryDao
import com.pellatro.database.history.HistoryItemDao
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.history.HideChatRequest
import com.pellatro.model.history.HistoryItem
import com.pellatro.model.history.HistoryRequest
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import io.realm.Realm
import io.realm.RealmResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The chat list kept in Realm: the server's list (entities) is stored there and the list screen
 * watches the stored items. Hiding is local first, then confirmed by the server. Requests answer
 * on the main thread through the given callbacks, which stay silent once cancelled.
 */
class HistoryRepository {

    private val realm: Realm = Realm.getDefaultInstance()
    private val historyDao = HistoryDao()
    private val historyItemDao = HistoryItemDao()
    /**
     * Built on first use, so a repository used only for stored data never creates the Retrofit
     * service.
     */
    private val restService: RestService by lazy { ApiConfig.getRetrofit().create(RestService::class.java) }
    /**
     * SupervisorJob keeps one failing request from cancelling the others. Main dispatch delivers
     * the callbacks on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getHistory(request: HistoryRequest, callback: CancelableCallback<BaseResponse<List<HistoryItem>>>) {
        scope.launch {
            val result = runCatching { restService.entities(request) }
            // Checked after the call returns, so a request cancelled in flight still runs to the
            // end, but its result is never delivered.
            if (callback.isCanceled) return@launch
            result.fold({ callback.onResponse(it) }, { callback.onError(it) })
        }
    }

    fun hideChatOnServer(request: HideChatRequest, callback: CancelableCallback<BaseResponse<EmptyResponse>>) {
        scope.launch {
            val result = runCatching { restService.entitiesHideChat(request) }
            if (callback.isCanceled) return@launch
            result.fold({ callback.onResponse(it) }, { callback.onError(it) })
        }
    }

    fun saveHistoryItems(items: List<HistoryItem>) = historyDao.createOrUpdateHistoryItems(items)

    /**
     * Chats the server reports hidden are dropped from the stored list.
     */
    fun saveHiddenChats(ids: IntArray) = historyDao.deleteHistoryItems(ids)

    fun hideChatLocally(id: Int, onSuccess: Realm.Transaction.OnSuccess) = historyItemDao.saveIsHiddenOnClient(id, onSuccess)

    fun setHiddenOnServer(id: Int, onSuccess: Realm.Transaction.OnSuccess) = historyItemDao.saveHiddenOnServer(id, onSuccess)

    /**
     * The stored chats that are (hidden = true) or are not hidden on this device.
     */
    fun getHistoryItems(hidden: Boolean): RealmResults<HistoryItem> =
        historyItemDao.getHistoryItemsByHiddenField(realm, hidden)

    fun close() {
        // The scope is cancelled before the Realm closes. After that, getHistory and
        // hideChatOnServer launch nothing, so a closed repository cannot be reused.
        scope.cancel()
        realm.close()
    }
}
