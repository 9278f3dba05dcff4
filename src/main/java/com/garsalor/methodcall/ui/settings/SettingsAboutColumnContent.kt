/*
 * Renders the settings About section as a heading above an elevated card; tapping the card opens
 * an external web page through a view intent.
 */
package com.garsalor.methodcall.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver means callers invoke this from inside a Column's content. It then adds
 * its own padded, 12dp-spaced column.
 */
@Composable
internal fun ColumnScope.SettingsAboutColumnContent(
    headingFontSize: TextUnit,
    headingFontWeight: FontWeight,
    context: Context,
    subNormalFontWeight: FontWeight
) {
    // ACTION_VIEW with a web URI lets the system choose a handler, such as a browser.
    val openOnGithub = Intent(Intent.ACTION_VIEW, Uri.parse("https://code.example/app-author/MethodCall"))
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "About", fontSize = headingFontSize, fontWeight = headingFontWeight)
        // The whole card is the tap target. Each click passes the same prebuilt intent to the
        // caller-supplied context.
        ElevatedCard(onClick = { context.startActivity(openOnGithub) }) {
            SettingsAboutCardContent(subNormalFontWeight)
        }
    }
}
