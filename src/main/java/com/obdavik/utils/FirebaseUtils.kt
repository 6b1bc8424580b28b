package com.obdavik.utils

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.tasks.await

object FirebaseUtils {
    /**
     * The FCM token, or null when it can't be had (Firebase not initialised, no Play services).
     */
    suspend fun getDeviceToken(): String? = try {
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        null
    }
}
