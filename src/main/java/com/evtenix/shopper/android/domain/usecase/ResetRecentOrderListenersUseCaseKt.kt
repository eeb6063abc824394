package com.evtenix.shopper.android.domain.usecase
