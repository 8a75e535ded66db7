/*
 * A full-screen viewer started through start, with a path in the "photo_path" extra. The path is
 * handed to loadUrl as it is, or null if the extra is missing. The title is blanked so only the
 * picture and the back arrow show, and up simply finishes.
 */
package com.pellatro.ui.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.pellatro.R
import com.pellatro.activity.BaseActivity
import com.pellatro.util.extentions.loadUrl

/**
 * Shows one chat picture (its URL or file path) full screen.
 */
class PhotoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        findViewById<ImageView>(R.id.ivPhoto).loadUrl(intent.getStringExtra(EXTRA_PATH))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_PATH = "photo_path"

        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PhotoActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }
}
