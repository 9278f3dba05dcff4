/*
 * Checks that MethodCallViewModel lists apps registered as launchable and names launch items by
 * their app label. The helper installs fake packages on Robolectric's shadow PackageManager, then
 * the test builds the view model and reads its app list at once, with no further calls. So
 * packages must be installed before the view model is created.
 */
package com.garsalor.methodcall.state

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.garsalor.methodcall.methodType.MethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Makes an app with a launcher entry visible to the PackageManager of the Robolectric device
fun installLaunchableApp(packageName: String, label: String) {
    val packageManager = shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
    val launcher = ComponentName(packageName, "$packageName.MainActivity")
    // The package carries only a name and a nonLocalizedLabel, so the name the test expects comes
    // from that label field.
    packageManager.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
    })
    packageManager.addActivityIfNotPresent(launcher)
    // This MAIN/LAUNCHER filter makes a launcher query match the package. Without it the package
    // is installed but not launchable.
    packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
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
        assertEquals("Beta", methodCallViewModel.getChainItemParameterName(MethodType.PACKAGE_LAUNCH, "com.example.beta"))
        // A SET_VOLUME parameter comes back unchanged, unlike the PACKAGE_LAUNCH case above, which
        // resolves a package name to its label.
        assertEquals("MEDIA", methodCallViewModel.getChainItemParameterName(MethodType.SET_VOLUME, "MEDIA"))
    }
}
