/*
 * Application subclass that, at process start, creates the shared location service and vibrator
 * handle and initializes the Baidu map SDK.
 */
package com.example.wyzx

import android.app.Application
import android.os.Vibrator

import com.baidu.mapapi.SDKInitializer

class App : Application() {
    /**
     * lateinit, so reading it before onCreate has run throws.
     */
    lateinit var locationService: LocationService
    var mVibrator: Vibrator? = null

    override fun onCreate() {
        super.onCreate()
        locationService = LocationService(applicationContext)
        mVibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
        //百度地图SDK
        SDKInitializer.initialize(applicationContext)
    }
}
