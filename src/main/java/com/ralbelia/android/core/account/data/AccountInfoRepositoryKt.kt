package com.ralbelia.android.core.account.data
