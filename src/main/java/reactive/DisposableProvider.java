package reactive;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Starting values for Disposable fields, so that dispose() is always safe to call on them.
 */
public final class DisposableProvider {

    private DisposableProvider() {
    }

    /**
     * A fresh, not yet disposed Disposable that holds no subscription.
     */
    public static Disposable empty() {
        return Disposable.empty();
    }
}
