/*
 * Builds the settings screen: a Superuser section, whose card and switch both call the same
 * toggle, followed by the about section. It keeps no state of its own. The switch shows
 * superuserEnabled.value, so it flips only after the caller's toggle updates that state.
 */
package com.garsalor.methodcall.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SettingsScreen(
    onToggleSuperUserPrivileges: () -> Unit,
    superuserEnabled: State<Boolean>
) {
    // Shared by the Superuser heading and the about section below, so both headings use the same
    // size and weight.
    val headingFontSize = 24.sp
    val headingFontWeight = FontWeight.Medium
    // systemBarsPadding keeps the content clear of the status and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = "Superuser", fontSize = headingFontSize, fontWeight = headingFontWeight)
            // Tapping anywhere on the card toggles, not only the switch.
            ElevatedCard(onClick = onToggleSuperUserPrivileges) {
                Row(
                    modifier = Modifier
                        .padding(12.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Superuser Privileges", style = MaterialTheme.typography.bodyLarge)
                    // The new checked value is ignored. The switch calls the same toggle as the
                    // card, and what it shows always comes from superuserEnabled.
                    Switch(checked = superuserEnabled.value, onCheckedChange = { onToggleSuperUserPrivileges() })
                }
            }
        }
        // Gets the shared heading size and weight, the current context read from composition, and
        // the normal weight for its smaller text.
        SettingsAboutColumnContent(headingFontSize, headingFontWeight, LocalContext.current, FontWeight.Normal)
    }
}
