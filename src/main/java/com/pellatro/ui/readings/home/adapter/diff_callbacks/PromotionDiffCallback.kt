/*
 * Diff rules for promotion rows: the title identifies the row, while the subtitle, button text and
 * image URL decide whether it changed. The payload names each of those three fields that differs.
 */
package com.pellatro.ui.readings.home.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.equalObjects
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.readings.home.adapter.data_holders.PromotionDH

class PromotionDiffCallback : DiffUtil.ItemCallback<PromotionDH>() {

    companion object {
        const val DIFF_SUB_TITLE = "sub_title"
        const val DIFF_IMAGE_URL = "image_url"
        const val DIFF_BTN_TEXT = "btn_text"
    }

    /**
     * A changed title makes DiffUtil treat the row as removed and a new one inserted, not as
     * updated.
     */
    override fun areItemsTheSame(
        oldItem: PromotionDH,
        newItem: PromotionDH
    ): Boolean = equalObjects(oldItem.title, newItem.title)

    override fun areContentsTheSame(
        oldItem: PromotionDH,
        newItem: PromotionDH
    ): Boolean = equalObjects(oldItem.subTitle, newItem.subTitle) &&
            equalObjects(oldItem.buttonText, newItem.buttonText) &&
            equalObjects(oldItem.imageUrl, newItem.imageUrl)

    /**
     * Only called after areContentsTheSame returned false, so the set normally holds at least one
     * name. For example, if only imageUrl differs, the result is {"image_url"}.
     */
    override fun getChangePayload(
        oldItem: PromotionDH,
        newItem: PromotionDH
    ): Set<String> {
        val payloads = mutableSetOf<String>()

        if (notEqualObjects(oldItem.subTitle, newItem.subTitle))
            payloads.add(DIFF_SUB_TITLE)

        if (notEqualObjects(oldItem.buttonText, newItem.buttonText))
            payloads.add(DIFF_BTN_TEXT)

        if (notEqualObjects(oldItem.imageUrl, newItem.imageUrl))
            payloads.add(DIFF_IMAGE_URL)

        return payloads
    }
}
