/*
 * Hosts a two-destination navigation graph, starting at Home, with routes keyed by the
 * serializable Home and Settings objects. Both screens take their data and callbacks from the one
 * view model passed in, so each reads the same superuser preference.
 */
package com.garsalor.methodcall.ui

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garsalor.methodcall.state.MethodCallViewModel
import com.garsalor.methodcall.ui.home.HomeScreen
import com.garsalor.methodcall.ui.settings.SettingsScreen

@Composable
fun NavSystem(
    methodCallViewModel: MethodCallViewModel
){
    // Remembered so recomposition keeps the same controller and its back stack.
    val navController = rememberNavController()
    NavHost(navController, startDestination = Home){
        composable<Home> {
            // navigateToSettings pushes Settings on top of Home, so going back returns here.
            HomeScreen(
                chainToolBox = methodCallViewModel.chainToolBox,
                liveChains = methodCallViewModel.liveChains,
                apps = methodCallViewModel.appState.apps,
                methodCallViewModel.getChainItemParameterName,
                methodCallViewModel.userPreferencesToolBox.userPreferences.superuserEnabled,
                navigateToSettings = {navController.navigate(Settings)},
            )
        }
        composable<Settings> {
            SettingsScreen(
                onToggleSuperUserPrivileges =  methodCallViewModel.superUserTools.toggleSuperUserPrivileges,
                methodCallViewModel.userPreferencesToolBox.userPreferences.superuserEnabled,
            )
        }
    }
}
