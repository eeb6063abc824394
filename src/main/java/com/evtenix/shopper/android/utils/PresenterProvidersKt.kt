package com.evtenix.shopper.android.utils
