// Replacement for FontRequestEmojiCompatConfig of androidx.emoji:emoji (the deprecated
// androidx.emoji, which no registry here serves). It is androidx.emoji2's config of the same name:
// the emoji font is fetched through the given downloadable-font request.
package androidx.emoji.text;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {

    public FontRequestEmojiCompatConfig(@NonNull Context context, @NonNull FontRequest request) {
        super(context, request);
    }
}
