/*
 * Wraps an ActionableValue as a message element tagged with the ACTIONABLE type.
 */
package com.evtenix.chat.core.domain.model

class ActionableMessageElement(val actionable: ActionableValue) : ChatMessageElement(ElementType.ACTIONABLE, actionable)
