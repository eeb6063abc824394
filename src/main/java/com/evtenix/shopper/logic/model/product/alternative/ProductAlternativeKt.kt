package com.evtenix.shopper.logic.model.product.alternative
