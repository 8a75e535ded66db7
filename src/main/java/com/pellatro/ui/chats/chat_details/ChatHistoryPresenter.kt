/*
 * Presenter for the chat history screen that hands its request tag to the base presenter and keeps
 * the loaded messages. It owns an Rx disposable and a coroutine Job. detachView disposes the
 * first, cancels the second and stops recording playback, and only then runs the base detach.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.tag
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Job

class ChatHistoryPresenter(
    requestTag: Any?,
    private val recordingPlayer: RecordingPlayer,
    private val purchaseAnalyticsHelper: PurchaseAnalyticsHelper,
    private val sourceTag: String?,
) :
    BasePresenter<ChatHistoryContract.ChatHistoryView?>(), ChatHistoryContract.Presenter {
    /**
     * Starts out already disposed, so detachView can call dispose even if nothing was ever
     * subscribed.
     */
    private var disposable: Disposable = Disposable.disposed()

    var messages: List<HistoryMessage> = ArrayList()
    private var job: Job = Job()

    init {
        setRequestTag(requestTag)
    }

    override fun detachView() {
        disposable.dispose()
        job.cancel()
        tag()
        recordingPlayer.stopPlaying()
        super.detachView()
    }
}
