/*
 * Holds what the screens read and call. It opens the Room database and wraps its DAO in a
 * ChainToolBox, whose single-thread executor applies edits one after another. It exposes all
 * chains as Room LiveData and builds the app list and preference helpers from the application.
 * SuperUserTools shares the same UserPreferencesToolBox, so a toggle shows up at once in
 * userPreferences.
 */
package com.garsalor.methodcall.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.data.room.LocalRoomDatabase
import com.garsalor.methodcall.methodType.MethodType
import java.util.concurrent.Executors

class MethodCallViewModel(application: Application) : AndroidViewModel(application) {
    private val chainDao = LocalRoomDatabase.create(application).chainDao()
    val chainToolBox = ChainToolBox(chainDao, Executors.newSingleThreadExecutor())
    val liveChains: LiveData<List<Chain>> = chainDao.getAll()
    val appState = AppState(application.packageManager)
    val userPreferencesToolBox = UserPreferencesToolBox(application)
    val superUserTools = SuperUserTools(userPreferencesToolBox)

    // A launch item's parameter is a package name, shown as that app's label; other parameters show as given
    val getChainItemParameterName: (MethodType, String) -> String = { methodType, parameter ->
        if (methodType == MethodType.PACKAGE_LAUNCH) {
            // Example: the parameter com.example.alpha shows as Alpha while an app with that
            // package and label is listed. If the package is absent, the raw name is shown.
            appState.apps.value.find { it.packageName == parameter }?.name ?: parameter
        } else {
            parameter
        }
    }
}
