package com.obdavik

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric host set-up: Retrofit 2.9 picks its Android platform (callbacks on the main looper,
 * as the app gets them on a device) only when java.vm.name is "Dalvik", which it is not on the
 * JVM. Its platform is chosen once, when its class loads in the sandbox, so load it under that name.
 */
class RetrofitOnMainLooper : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val vm = System.getProperty("java.vm.name")
        // Changed only around the class load and restored in finally, so other code still sees the
        // real name.
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // initialize = true makes the class's static set-up, and with it the platform choice,
            // happen now.
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }
}
