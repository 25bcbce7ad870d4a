package com.ralbelia.android.core.sytaro.data.model
