package com.syvitia.common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Collects subscriptions in a [CompositeDisposable] so they can be cleared together.
 */
interface RxLifecycleHandler {

  val compositeDisposable: CompositeDisposable

  /**
   * Writing +disposable registers it for the next clear and returns the same disposable.
   */
  operator fun Disposable.unaryPlus(): Disposable = also {
    compositeDisposable.add(it)
  }

  fun clearSubscriptions() {
    compositeDisposable.clear()
  }
}
