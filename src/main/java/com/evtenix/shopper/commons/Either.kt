package com.evtenix.shopper.commons

/**
 * Result of an operation: Left holds the failure, Right the success value. Every function below
 * runs only the function for the side that is present and passes the other side on unchanged.
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val error: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()

    inline fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C =
        when (this) {
            is Left -> ifLeft(error)
            is Right -> ifRight(value)
        }

    suspend fun <C> foldSuspendable(ifLeft: suspend (L) -> C, ifRight: suspend (R) -> C): C =
        when (this) {
            is Left -> ifLeft(error)
            is Right -> ifRight(value)
        }

    inline fun <R2> mapRight(transform: (R) -> R2): Either<L, R2> =
        when (this) {
            is Left -> this
            is Right -> Right(transform(value))
        }

    inline fun <L2> mapLeft(transform: (L) -> L2): Either<L2, R> =
        when (this) {
            is Left -> Left(transform(error))
            is Right -> this
        }

    /**
     * Chains the next step: the result is the Either returned by whichever function runs.
     */
    inline fun <L2, R2> concat(ifRight: (R) -> Either<L2, R2>, ifLeft: (L) -> Either<L2, R2>): Either<L2, R2> =
        when (this) {
            is Left -> ifLeft(error)
            is Right -> ifRight(value)
        }
}
