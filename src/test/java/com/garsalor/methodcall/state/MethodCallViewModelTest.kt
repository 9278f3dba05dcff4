package com.garsalor.methodcall.state

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.test.core.app.ApplicationProvider
import com.garsalor.methodcall.methodType.MethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Makes an app with a launcher entry visible to the PackageManager of the Robolectric device
fun installLaunchableApp(packageName: String, label: String) {
    val packageManager = ApplicationProvider.getApplicationContext<Application>().packageManager
    shadowOf(packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.MainActivity"
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            }
        }
    )
}

@RunWith(RobolectricTestRunner::class)
class MethodCallViewModelTest {
    @Test
    fun listsLaunchableAppsAndNamesLaunchItemsByLabel() {
        installLaunchableApp("com.example.alpha", "Alpha")
        installLaunchableApp("com.example.beta", "Beta")
        val methodCallViewModel = MethodCallViewModel(ApplicationProvider.getApplicationContext())

        val apps = methodCallViewModel.appState.apps.value.associate { it.packageName to it.name }
        assertEquals("Alpha", apps["com.example.alpha"])
        assertEquals("Beta", apps["com.example.beta"])
        assertTrue(methodCallViewModel.appState.apps.value.all { it.icon != null })
        assertEquals("Beta", methodCallViewModel.getChainItemParameterName(MethodType.PACKAGE_LAUNCH, "com.example.beta"))
        assertEquals("MEDIA", methodCallViewModel.getChainItemParameterName(MethodType.SET_VOLUME, "MEDIA"))
    }
}
