/*
 * Holds one see-more tile's title, screen title, sort code, category and optional image URLs.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.see_more

data class SeeMoreDH(
    val title: String,
    val contentTitle: String,
    val sortCode: String,
    val categoryId: Int,
    val iconUrl: String?,
    val backgroundUrl: String?
)
