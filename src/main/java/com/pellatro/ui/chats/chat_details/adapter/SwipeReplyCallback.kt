/*
 * Lets the user swipe plain incoming and outgoing chat rows left or right, and reports each swipe
 * to a SwipeReplyListener while drawing the reply drawable in the gap the moving row opens. As an
 * ItemTouchHelper callback, it uses getSwipeDirs and isItemViewSwipeEnabled to decide whether a
 * swipe may start. onChildDraw paints during the swipe, and onSwiped hands the result to the
 * listener. Swiping stays off until setIsSwipeEnabled(true) is called.
 */
package com.pellatro.ui.chats.chat_details.adapter

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.util.DpPxConvertor

class SwipeReplyCallback(
    private val resources: Resources,
    private val swipeReplyListener: SwipeReplyListener
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT){

    /**
     * Starts false, so no row can be swiped until setIsSwipeEnabled(true) is called. Once this is
     * on, getSwipeDirs only narrows which rows can be swiped.
     */
    private var swipeEnabled: Boolean = false
    private val paint: Paint = Paint()

    /**
     * Rows of any other view type return 0 and cannot be swiped, including the user and private
     * message variants that share the same layouts.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return when(viewHolder.itemViewType){
            ChatHistoryAdapter.TYPE_INCOMING,
            ChatHistoryAdapter.TYPE_OUTGOING -> super.getSwipeDirs(recyclerView, viewHolder)
            else -> 0
        }
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The icon is drawn on the RecyclerView canvas before super moves the row by dX, so it
        // sits under the row and shows only in the gap the swipe opens. The rect is a
        // width-by-width square centred vertically: for top 100, bottom 200 and width 60 px, it
        // spans 120 to 180.
        if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            val view = viewHolder.itemView
            val height = view.bottom.toFloat() - view.top.toFloat()
            val width = DpPxConvertor.dpToPx(24)
            // A dX above 0 means the row moves right, so the icon goes at the left edge.
            // Otherwise, including a dX of 0, it goes at the right edge.
            if(dX > 0){
                val icon = BitmapFactory.decodeResource(resources, R.drawable.reply)
                val r = RectF(
                    view.left.toFloat() ,
                    view.top + height / 2 - width / 2,
                    view.left.toFloat() + width,
                    view.bottom - height / 2  + width / 2
                )
                c.drawBitmap(icon, null, r, paint)
            }else{
                val icon = BitmapFactory.decodeResource(resources, R.drawable.reply)
                val r = RectF(
                    view.right.toFloat() - width,
                    view.top + height / 2 - width / 2,
                    view.right.toFloat(),
                    view.bottom - height / 2  + width / 2
                )

                c.drawBitmap(icon, null, r, paint)
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * The constructor sets no drag flags, so no move is ever accepted.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    /**
     * Only left and right swipes are forwarded, matching the directions set in the constructor.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when(direction){
            ItemTouchHelper.LEFT,ItemTouchHelper.RIGHT -> {
                swipeReplyListener.onSwiped(viewHolder, direction)
            }
        }
    }

    fun setIsSwipeEnabled(isSwipeEnabled: Boolean) {
        this.swipeEnabled = isSwipeEnabled
    }
}
