/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.evtenix.shopper.commons.events

class LogoutEvent
