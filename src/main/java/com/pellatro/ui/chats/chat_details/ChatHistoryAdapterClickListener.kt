package com.pellatro.ui.chats.chat_details

import android.view.View
import com.pellatro.core.socket.model.ChatType
import com.pellatro.fragment.ImageBottomSheetDialog
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.photo.PhotoActivity

/**
 * Image clicks open screens from the activity itself; reply opens activity options; every other
 * click goes to the view model with the row's id.
 */
class ChatHistoryAdapterClickListener(
    private val activity: ChatHistoryActivity,
) : ChatHistoryAdapter.IClickListener {

    override fun advisorMissedClicked(chatType: ChatType) {
        activity.viewModel.advisorMissedClicked(chatType)
    }

    override fun callEndedClicked() {
        activity.viewModel.callEndedClicked()
    }

    override fun onAudioPlayClicked(id: Int) {
        activity.viewModel.onPlayAudioClicked(id)
    }

    override fun onBuyProductClicked(id: Int) {
        activity.viewModel.onBuyProductClicked(id)
    }

    override fun onImageClicked(path: String) {
        PhotoActivity.start(activity, path)
    }

    /**
     * Shown with a null tag, so it cannot later be found by tag.
     */
    override fun onImageLongClicked(path: String) {
        ImageBottomSheetDialog.newInstance(path).show(activity.supportFragmentManager, null)
    }

    /**
     * The row view is passed along with the row's id.
     */
    override fun onReplyClicked(itemView: View, id: Int) {
        activity.showMessageOptions(itemView, id)
    }

    override fun onRetrySendClicked(id: Int) {
        activity.viewModel.onRetryClicked(id)
    }
}
