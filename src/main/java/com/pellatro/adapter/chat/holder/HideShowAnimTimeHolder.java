/*
 * Adds to the message binding a time label that is shown when the item asks for it and fades out
 * when it stops being shown.
 */
package com.pellatro.adapter.chat.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pellatro.ZodiacApplication;
import com.pellatro.model.history.HistoryMessage;

public abstract class HideShowAnimTimeHolder extends ChatMessageHolder {

    private Animation fadeOutAnimation = AnimationUtils.loadAnimation(ZodiacApplication.get(), android.R.anim.fade_out);

    public HideShowAnimTimeHolder(View itemView) {
        super(itemView);
    }

    private void updateTimeVisibility(HistoryMessage item) {
        if(item.isShow()) {
            textTime.setVisibility(View.VISIBLE);
        } else if(textTime.getVisibility() == View.VISIBLE) {
            textTime.startAnimation(fadeOutAnimation);
            textTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bind(HistoryMessage item) {
        super.bind(item);

        updateTimeVisibility(item);
    }
}
