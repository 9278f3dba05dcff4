/*
 * Starts the app's Compose UI. The activity gets a MethodCallViewModel from a factory that builds
 * it with this activity's application. It then sets content that wraps NavSystem in a Material 3
 * theme chosen from the system dark-mode setting.
 */
package com.garsalor.methodcall

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garsalor.methodcall.state.MethodCallViewModel
import com.garsalor.methodcall.ui.NavSystem

class MainActivity : ComponentActivity() {
    // Built from this activity's application rather than the one the shared default factory kept first
    private val methodCallViewModel: MethodCallViewModel by viewModels {
        // The delegate is lazy and the ViewModel store keeps the instance, so this initializer
        // runs only when no ViewModel exists yet, not on every recreation.
        viewModelFactory { initializer { MethodCallViewModel(application) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                NavSystem(methodCallViewModel)
            }
        }
    }
}
