/*
 * Shows apps as square elevated cards, each with an icon loaded through Coil and a one-line name.
 * AppRow lays a list out in a horizontally scrolling row of fixed height and builds each card with
 * AppCard. Every card gets the same click callback and calls it with its own App.
 */
package com.garsalor.methodcall.ui.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garsalor.methodcall.data.appPackage.App

@Composable
fun AppRow(apps: List<App>, onClick: (App) -> Unit = {}, height: Dp = 80.dp) {
    // Horizontal scroll lets the row hold more cards than fit across the screen. The fixed height
    // sets the size of each square card, spaced 8dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        apps.forEach {
            // Only the callback is passed, so each card here uses the tertiary colors and shows
            // both icon and name.
            AppCard(app = it, onClick = onClick)
        }
    }
}

@Composable
fun AppCard(
    app: App,
    onClick: (App) -> Unit = {},
    iconOnly: Boolean = false,
    textOnly: Boolean = false,
    colors: CardColors = CardDefaults.elevatedCardColors(
        containerColor = MaterialTheme.colorScheme.tertiary,
        contentColor = MaterialTheme.colorScheme.onTertiary
    )
) {
    // aspectRatio(1f) keeps the card square, and the whole card is the click target.
    ElevatedCard(
        modifier = Modifier
            .aspectRatio(1f)
            .clickable {
                onClick(app)
            },
        colors = colors
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon is dropped only when textOnly is true and iconOnly is false. Setting both
            // flags, or neither, shows icon and name.
            if (!(textOnly && !iconOnly)) {
                // weight(1f) gives the icon whatever height the name text leaves in the padded
                // column.
                AsyncImage(
                    model = app.icon,
                    contentDescription = "${app.name} icon",
                    modifier = Modifier.weight(1f)
                )
            }
            // This mirrors the icon check: the name is hidden only when iconOnly is true and
            // textOnly is false.
            if (!(iconOnly && !textOnly)) {
                Text(
                    text = app.name,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
