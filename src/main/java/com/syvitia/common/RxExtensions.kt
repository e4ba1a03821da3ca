package com.syvitia.common

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes on the io scheduler and delivers results on the main thread.
 */
interface RxExtensions {

  /**
   * The non-null assertion gives callers a non-nullable Single type.
   */
  fun <T> Single<T>.ioAndMain() = subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())!!
}
