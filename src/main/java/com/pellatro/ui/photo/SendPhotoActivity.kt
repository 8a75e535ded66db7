/*
 * Uses activity_photo, the same layout as PhotoActivity, but makes the send button visible, which
 * PhotoActivity never does. The Uri arrives and leaves under the same "photo_uri" key, so the
 * caller reads the result with the key it started the screen with.
 */
package com.pellatro.ui.photo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.pellatro.R
import com.pellatro.activity.BaseActivity
import com.pellatro.util.extentions.loadUri

/**
 * Preview of a picked or taken picture before it is sent in the chat. Send returns RESULT_OK
 * with the picture's Uri as "photo_uri"; back returns nothing.
 */
class SendPhotoActivity : BaseActivity() {

    /**
     * Read from the intent on every access, so the Uri shown and the Uri returned are the same
     * object.
     */
    private val photoUri: Uri?
        get() = intent.getParcelableExtra(EXTRA_PHOTO_URI)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.photo)
        findViewById<ImageView>(R.id.ivPhoto).loadUri(photoUri)
        findViewById<View>(R.id.btnSendPhoto).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // If the screen was started with a null Uri, null is returned with RESULT_OK.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_PHOTO_URI, photoUri))
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing without setResult leaves the default RESULT_CANCELED, which carries no
            // Uri.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_PHOTO_URI = "photo_uri"

        /** The intent to start for a result; the chat sends the picture when it comes back OK. */
        @JvmStatic
        fun start(context: Context, uri: Uri?): Intent =
            Intent(context, SendPhotoActivity::class.java).putExtra(EXTRA_PHOTO_URI, uri)
    }
}
