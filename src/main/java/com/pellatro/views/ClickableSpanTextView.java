package com.pellatro.views;

import android.content.Context;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellatro.util.ColoredLinkMovementMethod;

import java.util.HashMap;

public class ClickableSpanTextView extends AppCompatTextView {

    public ClickableSpanTextView(Context context) {
        super(context);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * To apply ClickableSpan to words/phrases in provided resources we have to set annotations to
     * proper words/phrases from 2 sides: <br/>
     *
     *     <ul>
     *         <li><p>Start of target WORD/PHRASE</li>
     *         <li><p>End of target WORD/PHRASE</li>
     *     </ul>
     *
     * Replace f.e. '&#060;' with '&#060;annotation key="span1"&#062;' <bold>Word or Phrase</bold>'&#060;/annotation&#062;'.
     *
     * <p/>
     *
     * Any number and combination of spans can be set
     *
     * @param clickableSpans spans that will be applied, keyed by annotation value
     * @param text string resource containing the annotations to apply spans to
     */
    public void setClickablePart(HashMap<String, ClickableSpan> clickableSpans, @StringRes int text) {
        // A null map leaves the current text untouched.
        if (clickableSpans == null) return;

        // getText returns a SpannedString only when the resource carries markup, so the resource
        // must contain at least one annotation for this cast to succeed.
        SpannedString msgText = (SpannedString) getContext().getText(text);
        // The resource's SpannedString is immutable, so spans are added to a mutable copy.
        SpannableString span = new SpannableString(msgText);

        int end = msgText.length();
        Annotation[] annotations = span.getSpans(0, end, Annotation.class);

        for (Annotation annotation : annotations) {
            // Only the annotation's value is matched against the map keys; its key attribute is
            // not checked.
            ClickableSpan spanToApply = clickableSpans.get(annotation.getValue());

            span.setSpan(
                    spanToApply,
                    msgText.getSpanStart(annotation),
                    msgText.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        setText(span);
        // Without a movement method the TextView does not deliver taps to ClickableSpans.
        setMovementMethod(new ColoredLinkMovementMethod());
    }
    
}
