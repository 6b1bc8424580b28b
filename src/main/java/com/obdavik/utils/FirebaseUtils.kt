package com.obdavik.utils

import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

object FirebaseUtils {
    /**
     * The FCM token, or null when it can't be had (Firebase not initialised, no Play services).
     * A cancelled caller stays cancelled.
     */
    suspend fun getDeviceToken(): String? = try {
        FirebaseMessaging.getInstance().token.await()
    } catch (e: CancellationException) {
        // Rethrown before the generic catch, which would otherwise turn a cancellation into a null
        // token.
        throw e
    } catch (e: Exception) {
        null
    }
}
