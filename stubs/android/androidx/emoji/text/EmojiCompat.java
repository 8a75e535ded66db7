// Replacement for EmojiCompat of androidx.emoji:emoji (the deprecated androidx.emoji, which no
// registry here serves). It hands the work to androidx.emoji2's EmojiCompat.
package androidx.emoji.text;

import androidx.annotation.NonNull;

public final class EmojiCompat {

    private EmojiCompat() {
    }

    /** Starts emoji2's EmojiCompat with the given configuration (e.g. a FontRequestEmojiCompatConfig). */
    @NonNull
    public static androidx.emoji2.text.EmojiCompat init(@NonNull androidx.emoji2.text.EmojiCompat.Config config) {
        // Returns emoji2's EmojiCompat, whereas androidx.emoji's init returns its own EmojiCompat.
        return androidx.emoji2.text.EmojiCompat.init(config);
    }

    /** Told when the emoji font has loaded or failed to load. */
    public abstract static class InitCallback extends androidx.emoji2.text.EmojiCompat.InitCallback {
    }
}
