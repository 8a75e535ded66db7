// Replacement for EmojiAppCompatTextView of androidx.emoji:emoji-appcompat (the deprecated
// androidx.emoji, which no registry here serves). It hands the work to androidx.emoji2: the
// AppCompatTextView of appcompat 1.4+ runs its text through emoji2's EmojiCompat (via
// EmojiTextViewHelper), which this view switches on explicitly.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unlike androidx.emoji's view, no constructor taking a default style attribute exists here.
 */
public class EmojiAppCompatTextView extends AppCompatTextView {

    public EmojiAppCompatTextView(Context context) {
        this(context, null);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmojiCompatEnabled(true);
    }
}
