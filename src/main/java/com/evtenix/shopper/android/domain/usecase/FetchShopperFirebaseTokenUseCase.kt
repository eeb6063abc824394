/*
 * Authenticates the current shopper and records the outcome as a logged-in flag. The shopper ID
 * and a token come from the repository, and both are handed to firebaseUtils, whose listeners
 * decide success or failure. Each failure is reported as a Failure wrapping a UserError of type
 * EXCEPTION, and success as an empty Success, always through onComplete. The body runs on the
 * injected dispatcher, which defaults to Dispatchers.IO.
 */
package com.evtenix.shopper.android.domain.usecase

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.repository.ShopperRepository
import com.evtenix.shopper.logic.usecase.SuspendableCompletableUseCase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("EmptyFunctionBlock")
class FetchShopperFirebaseTokenUseCase(
  private val shopperRepository: ShopperRepository,
  private val firebaseUtils: FirebaseUtils,
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SuspendableCompletableUseCase<Either<FetchShopperFirebaseTokenUseCase.Failure, FetchShopperFirebaseTokenUseCase.Success>, FetchShopperFirebaseTokenUseCase.Params> {

  /**
   * Fallback text used whenever a failure has no message of its own.
   */
  internal val genericErrorMessage = "Error GetShopperFirebaseTokenUseCase"

  /**
   * Reports its result only through onComplete, never by return value; each outcome calls it
   * once.
   */
  override suspend fun execute(params: Params?, onComplete: (Either<Failure, Success>) -> Unit): Unit = withContext(dispatcher) {
    try {
      // Read before fetching the token so a missing shopper ID can be detected; when it is null
      // the token is fetched but no authentication runs and a failure is reported.
      val shopperId: Long? = shopperRepository.getShopperID()
      // The left branch means the token fetch failed, so the shopper is marked logged out before
      // the failure is reported.
      shopperRepository.fetchFirebaseToken().fold({ userError ->
        setIsLoggedIn(false)
        onComplete(Either.Left(Failure(UserError(UserError.Type.EXCEPTION, userError.message ?: genericErrorMessage))))
      }, { firebaseToken ->
        shopperId?.let {
          firebaseUtils.begin(firebaseToken, it.toString())
            .authenticate(
              OnCompleteListener {
                // The task's isSuccessful result alone picks between the logged-in and logged-out
                // outcomes.
                if (it.isSuccessful) {
                  setIsLoggedIn(true)
                  onComplete(Either.Right(Success()))
                } else {
                  setIsLoggedIn(false)
                  onComplete(Either.Left(Failure(UserError(UserError.Type.EXCEPTION, genericErrorMessage))))
                }
              },
              OnFailureListener {
                setIsLoggedIn(false)
                onComplete(Either.Left(Failure(UserError(UserError.Type.EXCEPTION, it.message ?: genericErrorMessage))))
              },
            )
        } ?: onComplete(Either.Left(Failure(UserError(UserError.Type.EXCEPTION, genericErrorMessage))))
      })
    } catch (throwable: Throwable) {
      // This catches only exceptions thrown while this block runs, and it also leaves the
      // logged-in flag unchanged.
      onComplete(Either.Left(Failure(UserError(UserError.Type.EXCEPTION, throwable.message ?: genericErrorMessage))))
    }
  }

  data class Failure(val userError: UserError)

  class Success

  class Params

  /**
   * Keeps every login-state write going through firebaseUtils.
   */
  private fun setIsLoggedIn(status: Boolean) {
    firebaseUtils.setLoggedIn(status)
  }
}
