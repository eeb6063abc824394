/*
 * Runs the shopper use case in a coroutine on the main dispatcher and sends the result to the
 * attached view. Success shows the shopper and then the UI, while an error marks the info
 * unavailable and then presents the error.
 */
package com.evtenix.shopper.android.ui.shopperprofile.presenter

import com.evtenix.shopper.android.ui.base.BasePresenter
import com.evtenix.shopper.android.ui.shopperprofile.ShopperProfileContract
import com.evtenix.shopper.logic.usecase.shopper.GetShopperUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ShopperProfilePresenter(
  private val getShopperUseCase: GetShopperUseCase
): BasePresenter<ShopperProfileContract.View>(), ShopperProfileContract.Presenter {

  /**
   * Each coroutine started by this presenter is a child of this job.
   */
  private val parentJob = Job()
  private val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + parentJob

  override fun getShopperInfo() {
    CoroutineScope(coroutineContext).launch {
      getShopperUseCase.execute(
        onSuccess = { shopper ->
          launch {
            view?.showShopperInfo(shopper)
            view?.showUI()
          }
        },
        onError = { userError ->
          launch {
            view?.showShopperInfoIsNotAvailable()
            view?.presentError(userError)
          }
        }
      )
    }
  }

}
