/*
 * The text for the settings about card: the app name from string resources in medium weight, then
 * a hint in the weight the caller passes. It draws text only, so any tap handling is left to the
 * caller.
 */
package com.garsalor.methodcall.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garsalor.methodcall.R

@Composable
internal fun SettingsAboutCardContent(subNormalFontWeight: FontWeight) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text(text = stringResource(R.string.app_name), fontWeight = FontWeight.Medium)
        Text(text = "Tap to open the project's page", fontWeight = subNormalFontWeight)
    }
}
