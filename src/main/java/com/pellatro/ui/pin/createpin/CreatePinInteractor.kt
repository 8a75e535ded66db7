/*
 * Wraps the repository's PIN save so that its completion or error is observed on the Android main
 * thread.
 */
package com.pellatro.ui.pin.createpin

import com.pellatro.ui.pin.PinRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

/**
 * Stores the confirmed PIN; the result is delivered on the main thread, where the presenter
 * updates the screen.
 */
class CreatePinInteractor(private val repository: PinRepository) {

    /**
     * observeOn moves only where the result is delivered, so the repository's own work keeps
     * running on whatever scheduler it picks.
     */
    fun savePin(pin: String): Completable = repository.savePin(pin).observeOn(AndroidSchedulers.mainThread())
}
