package com.pellatro.views.chats

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.adapter.gallery.GalleryAdapter
import com.pellatro.databinding.LayoutGalleryBinding

/**
 * The chat's photo picker: the newest pictures of the device in a horizontal strip, a button for
 * the system picker and one to go back to the keyboard. Without the storage permission it shows a
 * prompt whose button asks the screen to request it; notifyDataSetChanged reloads the pictures.
 */
class GalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface GalleryListener {
        fun onImageClicked(position: Int)
        fun onImageSendClicked(uri: Uri)
        fun onEnablePermissionsClicked()
        fun onButtonBackClicked()
        fun onButtonGalleryClicked()
    }

    private val binding = LayoutGalleryBinding.inflate(LayoutInflater.from(context), this, true)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = GalleryAdapter(context)

    var callback: GalleryListener? = null
        set(value) {
            field = value
            adapter.setCallback(value)
        }

    /**
     * Set when the screen learns the permission was granted; the system state counts as well.
     */
    var isGranted: Boolean = false

    init {
        binding.recyclerViewGallery.layoutManager = layoutManager
        binding.recyclerViewGallery.adapter = adapter
        binding.recyclerViewGallery.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadVisible()
        })
        binding.layoutButtonBack.setOnClickListener { callback?.onButtonBackClicked() }
        binding.layoutButtonGallery.setOnClickListener { callback?.onButtonGalleryClicked() }
        binding.textEnablePermissions.setOnClickListener { callback?.onEnablePermissionsClicked() }
    }

    fun notifyDataSetChanged() {
        val granted = isGranted || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        binding.layoutNoPermissions.isVisible = !granted
        val images = if (granted) loadImages() else emptyList()
        binding.layoutNoMedia.isVisible = granted && images.isEmpty()
        binding.recyclerViewGallery.isVisible = images.isNotEmpty()
        adapter.unselectItem()
        adapter.setImagesPath(images)
        adapter.notifyDataSetChanged()
        post { loadVisible() }
    }

    fun scrollToPosition(position: Int) {
        binding.recyclerViewGallery.smoothScrollToPosition(position)
    }

    private fun loadVisible() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first < 0) return
        for (position in first..last) adapter.addToVisible(position)
    }

    private fun loadImages(): List<Uri> {
        val images = mutableListOf<Uri>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext() && images.size < MAX_IMAGES) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))
            }
        }
        return images
    }

    private companion object {
        const val MAX_IMAGES = 100
    }
}
