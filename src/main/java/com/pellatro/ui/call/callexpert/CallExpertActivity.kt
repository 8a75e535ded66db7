/*
 * Shows who is about to call, plus any coupon, and closes itself on one of three signals. onCreate
 * reads the three extras written by start, fills the views, then registers with
 * LocalBroadcastManager and the default EventBus. onDestroy undoes both in reverse order, so the
 * screen listens for the close broadcast and the finished call for its whole lifetime, even while
 * stopped.
 */
package com.pellatro.ui.call.callexpert

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pellatro.R
import com.pellatro.util.extentions.loadUrlCircle
import com.pellatro.util.events.CallFinishedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shown once a call request to an advisor is accepted: the advisor calls the user's phone. It
 * closes on its button, when the call ends (CallFinishedEvent) or on the local broadcast
 * ACTION_CLOSE (sent when another flow, such as mandatory sign-up, takes over).
 */
class CallExpertActivity : AppCompatActivity() {

    /**
     * Only broadcasts sent through LocalBroadcastManager in this process reach this receiver, and
     * it ignores any action other than ACTION_CLOSE.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_CLOSE) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_expert)
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra(EXTRA_EXPERT_NAME)
        findViewById<ImageView>(R.id.ivAvatar).loadUrlCircle(intent.getStringExtra(EXTRA_EXPERT_AVATAR))
        findViewById<TextView>(R.id.tvCoupon).apply {
            text = intent.getStringExtra(EXTRA_COUPON_TEXT)
            // A null or empty coupon hides the view as GONE, so no blank line is left in the
            // layout.
            isVisible = !text.isNullOrEmpty()
        }
        findViewById<Button>(R.id.btnClose).setOnClickListener { finish() }
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
        // EventBus.register needs at least one @Subscribe method here (onEvent), and registering
        // the same instance twice throws, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        super.onDestroy()
    }

    /**
     * MAIN delivers the event on the main thread whichever thread posts it, and finish is called
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CallFinishedEvent) {
        finish()
    }

    companion object {
        /**
         * Public so other screens can send the close broadcast; the extra keys stay private, so
         * start is the only way to fill them.
         */
        const val ACTION_CLOSE = "com.pellatro.INTENT_CALL_EXPERT_CLOSE"
        private const val EXTRA_EXPERT_NAME = "expert.name"
        private const val EXTRA_EXPERT_AVATAR = "expert.avatar"
        private const val EXTRA_COUPON_TEXT = "coupon.text"

        /**
         * Callers may pass the application context, so the activity starts in a new task.
         */
        @JvmStatic
        fun start(context: Context, expertName: String?, expertAvatar: String?, couponText: String?) {
            context.startActivity(
                Intent(context, CallExpertActivity::class.java)
                    .putExtra(EXTRA_EXPERT_NAME, expertName)
                    .putExtra(EXTRA_EXPERT_AVATAR, expertAvatar)
                    .putExtra(EXTRA_COUPON_TEXT, couponText)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
