package com.evtenix.shopper.android.application
