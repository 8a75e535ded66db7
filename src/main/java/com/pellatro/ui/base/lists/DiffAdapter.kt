package com.pellatro.ui.base.lists

/**
 * Two nulls are equal. CharSequences compare by text only, so spans are ignored.
 */
fun Any.equalObjects(objA: Any?, objB: Any?): Boolean {
    return if (objA == null && objB == null) {
        true
    } else if (objA != null && objB != null) {
        if (objA is CharSequence && objB is CharSequence) {
            objA.toString() == objB.toString()
        } else {
            objA == objB
        }
    } else {
        false
    }
}

fun Any.notEqualObjects(equal: Any?, previous: Any?): Boolean = !this.equalObjects(equal, previous)
