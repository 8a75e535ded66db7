/*
 * Turns a list of chat message data holders into RecyclerView rows by picking one of 28 integer
 * view types for each item, then a layout and a view holder for that type. getItemViewType sorts
 * each BaseMessageDH by its concrete class, and sorts system messages also by whether they carry
 * data. getLayoutResourceId maps the type to a layout, and createViewHolder builds the matching
 * holder around the row's root view. The three when expressions share the companion's type codes
 * and must stay in step, because each one throws on a code it does not list. Holders that react to
 * taps get the IClickListener given at construction, and SwipeReplyCallback reads TYPE_INCOMING
 * and TYPE_OUTGOING to decide which rows can be swiped.
 */
package com.pellatro.ui.chats.chat_details.adapter

import android.view.View
import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.BaseMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallEndedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallStartedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatEndedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatStartedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingCouponDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPictureDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPrivateMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingUserMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.InitialMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedAdvisorSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedUserSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingCouponDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPictureDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPrivateMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingUserMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductAdvisorSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductUserSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ReviewMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SessionExtendedDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SystemMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TipsMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TypingDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.UnSupportedDH
import com.pellatro.ui.chats.chat_details.adapter.diff_callbacks.ChatHistoryCallback
import com.pellatro.ui.chats.chat_details.adapter.view_holders.CallEndedMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.CallStartedMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.ChatEndedMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.ChatStartedMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingAudioVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingCouponVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingPictureVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingPrivateMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.IncomingUserMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.InitialMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.MissedAdvisorSideVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.MissedUserSideVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingAudioVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingCouponVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingPictureVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingPrivateMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.OutgoingUserMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.ProductAdvisorSideVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.ProductUserSideVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.ReviewMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.SessionExtendedMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.SystemMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.TipsMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.TypingMessageVH
import com.pellatro.ui.chats.chat_details.adapter.view_holders.UnsupportedMessageVH

/**
 * The base class gets a ChatHistoryCallback, and the constructor's listener is kept so that
 * holders can be built with it later.
 */
class ChatHistoryAdapter(onClickListener: IClickListener) : DiffAdapter<DiffVH<BaseMessageDH>, BaseMessageDH>(ChatHistoryCallback()) {

    /**
     * One listener instance lasts for the whole adapter and is shared by every holder built with
     * it, so it receives events from all interactive rows.
     */
    private val clickListener = onClickListener

    /**
     * View-type codes. The when expressions below depend only on these values being distinct: a
     * duplicate would let the first matching branch hide the later one. TYPE_UNSUPPORTED is -1 and
     * the rest run from 1 to 27 with no gaps, but nothing here relies on that order.
     */
    companion object {
        const val TYPE_UNSUPPORTED: Int = -1
        const val TYPE_CHAT_INITIALIZED: Int = 1
        const val TYPE_CHAT_START: Int = 2
        const val TYPE_CHAT_END: Int = 3
        const val TYPE_CALL_START: Int = 4
        const val TYPE_CALL_END: Int = 5
        const val TYPE_SYSTEM_MESSAGE: Int = 6
        const val TYPE_CHAT_REVIEW: Int = 7
        const val TYPE_TIP: Int = 8
        const val TYPE_SESSION_EXTENDED: Int = 9
        const val TYPE_INCOMING: Int = 10
        const val TYPE_OUTGOING: Int = 11
        const val TYPE_INCOMING_SERVICE: Int = 12
        const val TYPE_OUTGOING_SERVICE: Int = 13
        const val TYPE_INCOMING_USER_MESSAGE: Int = 14
        const val TYPE_OUTGOING_USER_MESSAGE: Int = 15
        /**
         * From here on the type is inferred as Int from the literal, so these constants behave
         * like the explicitly typed ones above.
         */
        const val TYPE_INCOMING_PRIVATE_MESSAGE = 16
        const val TYPE_OUTGOING_PRIVATE_MESSAGE = 17
        const val TYPE_INCOMING_MISSED = 18
        const val TYPE_OUTGOING_MISSED = 19
        const val TYPE_INCOMING_COUPON = 20
        const val TYPE_OUTGOING_COUPON = 21
        const val TYPE_INCOMING_PICTURE = 22
        const val TYPE_OUTGOING_PICTURE = 23
        const val TYPE_INCOMING_AUDIO = 24
        const val TYPE_OUTGOING_AUDIO = 25
        const val TYPE_TYPING = 26
        /**
         * No holder class of its own maps to this code: getItemViewType picks it for a
         * SystemMessageDH whose data is non-null.
         */
        const val TYPE_SYSTEM_MESSAGE_ICON = 27

    }

    /**
     * Several types share one layout. Chat start, chat end and call start all use the separator
     * row, and system and session-extended messages use the system row. The plain, user and
     * private incoming variants share item_chat_incoming, and the outgoing variants likewise share
     * item_chat_outgoing. Only the holder created in createViewHolder tells these apart. A new
     * type needs a branch here, or the else branch throws a RuntimeException.
     */
    override fun getLayoutResourceId(viewType: Int) = when(viewType){
        TYPE_UNSUPPORTED -> R.layout.item_chat_unsupported
        TYPE_CHAT_INITIALIZED -> R.layout.item_chat_initial
        TYPE_CHAT_START,TYPE_CHAT_END,TYPE_CALL_START -> R.layout.item_chat_separator
        TYPE_CALL_END -> R.layout.item_chat_call_end
        TYPE_SYSTEM_MESSAGE,TYPE_SESSION_EXTENDED -> R.layout.item_chat_system
        TYPE_SYSTEM_MESSAGE_ICON -> R.layout.item_chat_system_icon
        TYPE_CHAT_REVIEW -> R.layout.item_chat_review
        TYPE_TIP -> R.layout.item_chat_tip
        TYPE_TYPING -> R.layout.layout_typing
        TYPE_INCOMING,TYPE_INCOMING_USER_MESSAGE,TYPE_INCOMING_PRIVATE_MESSAGE -> R.layout.item_chat_incoming
        TYPE_OUTGOING,TYPE_OUTGOING_USER_MESSAGE,TYPE_OUTGOING_PRIVATE_MESSAGE -> R.layout.item_chat_outgoing
        TYPE_INCOMING_SERVICE -> R.layout.item_product_user
        TYPE_OUTGOING_SERVICE -> R.layout.item_product_expert
        TYPE_INCOMING_MISSED -> R.layout.item_expert_missed
        TYPE_OUTGOING_MISSED -> R.layout.item_user_missed
        TYPE_INCOMING_COUPON -> R.layout.item_coupon_incoming
        TYPE_OUTGOING_COUPON -> R.layout.item_coupon_outgoing
        TYPE_INCOMING_PICTURE -> R.layout.item_picture_incoming
        TYPE_OUTGOING_PICTURE -> R.layout.item_picture_outgoing
        TYPE_INCOMING_AUDIO -> R.layout.item_audio_incoming
        TYPE_OUTGOING_AUDIO -> R.layout.item_audio_outgoing
        else -> throw RuntimeException("This item type not supported by this adapter!")
    }

    /**
     * This method must cover every code that getLayoutResourceId covers, since the layout and the
     * holder for a type are chosen separately. Only holders built with clickListener can report
     * taps; the others get no listener. Unknown codes throw a plain Exception.
     */
    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<BaseMessageDH> {
        return when(viewType){
            TYPE_UNSUPPORTED -> UnsupportedMessageVH(rootView)
            TYPE_CHAT_INITIALIZED -> InitialMessageVH(rootView)
            TYPE_CHAT_START -> ChatStartedMessageVH(rootView)
            TYPE_CHAT_END -> ChatEndedMessageVH(rootView)
            TYPE_CALL_START -> CallStartedMessageVH(rootView)
            // Of the chat and call boundary rows, only the call-ended row gets the listener.
            TYPE_CALL_END -> CallEndedMessageVH(rootView, clickListener)
            TYPE_SYSTEM_MESSAGE -> SystemMessageVH(rootView)
            TYPE_CHAT_REVIEW -> ReviewMessageVH(rootView)
            TYPE_TIP -> TipsMessageVH(rootView)
            TYPE_SESSION_EXTENDED -> SessionExtendedMessageVH(rootView)
            TYPE_INCOMING -> IncomingMessageVH(rootView, clickListener)
            TYPE_OUTGOING -> OutgoingMessageVH(rootView, clickListener)
            TYPE_INCOMING_SERVICE -> ProductUserSideVH(rootView, clickListener)
            TYPE_OUTGOING_SERVICE -> ProductAdvisorSideVH(rootView, clickListener)
            // The incoming user and private variants share the incoming layout but get no
            // listener, unlike TYPE_INCOMING and the outgoing user and private variants.
            TYPE_INCOMING_USER_MESSAGE -> IncomingUserMessageVH(rootView)
            TYPE_OUTGOING_USER_MESSAGE -> OutgoingUserMessageVH(rootView, clickListener)
            TYPE_INCOMING_PRIVATE_MESSAGE -> IncomingPrivateMessageVH(rootView)
            TYPE_OUTGOING_PRIVATE_MESSAGE -> OutgoingPrivateMessageVH(rootView, clickListener)
            TYPE_INCOMING_MISSED -> MissedAdvisorSideVH(rootView, clickListener)
            TYPE_OUTGOING_MISSED -> MissedUserSideVH(rootView, clickListener)
            TYPE_INCOMING_COUPON -> IncomingCouponVH(rootView)
            TYPE_OUTGOING_COUPON -> OutgoingCouponVH(rootView)
            TYPE_INCOMING_PICTURE -> IncomingPictureVH(rootView, clickListener)
            TYPE_OUTGOING_PICTURE -> OutgoingPictureVH(rootView, clickListener)
            TYPE_INCOMING_AUDIO -> IncomingAudioVH(rootView, clickListener)
            TYPE_OUTGOING_AUDIO -> OutgoingAudioVH(rootView, clickListener)
            TYPE_TYPING -> TypingMessageVH(rootView)
            // SystemMessageVH is reused here with an extra true argument, so one holder class
            // serves both the plain and the icon system layouts. Example: a SystemMessageDH with
            // non-null data becomes type 27, uses item_chat_system_icon and gets
            // SystemMessageVH(rootView, true). With null data it becomes type 6, uses
            // item_chat_system and gets SystemMessageVH(rootView).
            TYPE_SYSTEM_MESSAGE_ICON -> SystemMessageVH(rootView, true)
            else -> throw Exception("This item type not supported by this adapter!")
        }
    }

    /**
     * Maps an item to its type by concrete class. Kotlin's when takes the first matching
     * is-branch, so if one holder class ever extends another listed here, the subclass branch must
     * come before its parent's. Any BaseMessageDH not listed throws, so a new holder class needs a
     * branch here and matching entries in the two methods above.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as BaseMessageDH
        return when(item){
            is UnSupportedDH -> TYPE_UNSUPPORTED
            is InitialMessageDH -> TYPE_CHAT_INITIALIZED
            is ChatStartedMessageDH -> TYPE_CHAT_START
            is ChatEndedMessageDH -> TYPE_CHAT_END
            is CallStartedMessageDH -> TYPE_CALL_START
            is CallEndedMessageDH -> TYPE_CALL_END
            is SystemMessageDH -> if (item.data != null) TYPE_SYSTEM_MESSAGE_ICON else TYPE_SYSTEM_MESSAGE
            is ReviewMessageDH -> TYPE_CHAT_REVIEW
            is TipsMessageDH -> TYPE_TIP
            is SessionExtendedDH -> TYPE_SESSION_EXTENDED
            is IncomingMessageDH -> TYPE_INCOMING
            is OutgoingMessageDH -> TYPE_OUTGOING
            is ProductUserSideDH -> TYPE_INCOMING_SERVICE
            is ProductAdvisorSideDH -> TYPE_OUTGOING_SERVICE
            is IncomingUserMessageDH -> TYPE_INCOMING_USER_MESSAGE
            is OutgoingUserMessageDH -> TYPE_OUTGOING_USER_MESSAGE
            is IncomingPrivateMessageDH -> TYPE_INCOMING_PRIVATE_MESSAGE
            is OutgoingPrivateMessageDH ->TYPE_OUTGOING_PRIVATE_MESSAGE
            is MissedAdvisorSideDH -> TYPE_INCOMING_MISSED
            is MissedUserSideDH -> TYPE_OUTGOING_MISSED
            is IncomingCouponDH -> TYPE_INCOMING_COUPON
            is OutgoingCouponDH -> TYPE_OUTGOING_COUPON
            is IncomingPictureDH -> TYPE_INCOMING_PICTURE
            is OutgoingPictureDH -> TYPE_OUTGOING_PICTURE
            is IncomingAudioDH -> TYPE_INCOMING_AUDIO
            is OutgoingAudioDH -> TYPE_OUTGOING_AUDIO
            is TypingDH -> TYPE_TYPING
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }


    /**
     * Callbacks for row interactions. The object that creates the adapter implements them, and
     * they reach every holder built with clickListener. Which holder fires which method is decided
     * inside those holders. Ids are plain Ints, and image actions pass a path String.
     */
    interface IClickListener {
        fun onReplyClicked(item: View, id: Int)
        fun onRetrySendClicked(id: Int)
        fun onImageClicked(path: String)
        fun onBuyProductClicked(id: Int)
        fun onAudioPlayClicked(id: Int)
        fun advisorMissedClicked(chatType: ChatType)
        fun callEndedClicked()
        fun onImageLongClicked(path: String)
    }
}
