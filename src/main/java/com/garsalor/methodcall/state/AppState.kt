/*
 * Reads the launcher activities once, when the class is built, and keeps each one's label, package
 * and icon. An app with two launcher activities appears twice. Apps installed later are not added
 * by this class.
 */
package com.garsalor.methodcall.state

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.garsalor.methodcall.data.appPackage.App

// The installed apps that have a launcher entry, read from the PackageManager
class AppState(packageManager: PackageManager) {
    val apps: State<List<App>> = mutableStateOf(
        packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { App(it.loadLabel(packageManager).toString(), it.activityInfo.packageName, it.loadIcon(packageManager)) }
    )
}
