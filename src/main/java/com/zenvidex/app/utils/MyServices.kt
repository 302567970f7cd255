package com.zenvidex.app.utils

import android.support.annotation.DrawableRes
import java.io.Serializable

/**
 * One dashboard or launcher tile: its label, its icon and the screen it opens.
 */
class MyServices(val label: String, @DrawableRes val icon: Int, @JvmField val serviceType: MyServiceType) : Serializable
