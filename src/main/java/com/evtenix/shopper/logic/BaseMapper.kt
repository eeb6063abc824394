/*
 * Lets a subclass that maps a single item also map a list, keeping order.
 */
package com.evtenix.shopper.logic

abstract class BaseMapper<Output, Input> {

    abstract fun map(input: Input): Output

    fun mapAll(input: List<Input>): List<Output> {
        return input.map(this::map)
    }
}
