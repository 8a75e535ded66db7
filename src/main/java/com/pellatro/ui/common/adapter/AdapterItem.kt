/*
 * Gives list items an identity key, kept apart from content equality, for diffing.
 */
package com.pellatro.ui.common.adapter

/**
 * An item of [DiffAdapter]. uniqueTag() identifies the item across list updates (same tag = same
 * item, possibly with new contents); contents are compared with equals.
 */
interface AdapterItem {
    fun uniqueTag(): Any
}
