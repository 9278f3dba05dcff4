/*
 * Stores the superuser flag in private shared preferences and mirrors it in a Compose state, so
 * screens reading userPreferences recompose when it changes. The flag reads false until something
 * is saved.
 */
package com.garsalor.methodcall.state

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

data class UserPreferences(val superuserEnabled: State<Boolean>)

// Keeps the user's preferences on the device, so that they survive a restart of the app
class UserPreferencesToolBox(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
    private val superuserEnabled = mutableStateOf(sharedPreferences.getBoolean(SUPERUSER_ENABLED, false))
    val userPreferences = UserPreferences(superuserEnabled)

    fun setSuperuserEnabled(enabled: Boolean) {
        // apply writes to disk in the background, while the state below changes at once, so the UI
        // does not wait for the write.
        sharedPreferences.edit().putBoolean(SUPERUSER_ENABLED, enabled).apply()
        superuserEnabled.value = enabled
    }

    private companion object {
        const val SUPERUSER_ENABLED = "superuser_enabled"
    }
}
