/*
 * Defers message text until a Context exists: Text returns its string, with null becoming empty,
 * and Resource looks up a string resource.
 */
package com.pellatro.ui.base.message

import android.content.Context
import androidx.annotation.StringRes

sealed class MessageHolder{
    data class Text(val text:String?):MessageHolder(){
        override fun getMessage(context: Context) = text ?: ""
    }
    data class Resource(@StringRes val resId:Int):MessageHolder(){
        override fun getMessage(context: Context) = context.getString(resId)
    }


    abstract fun getMessage(context: Context):String
}
