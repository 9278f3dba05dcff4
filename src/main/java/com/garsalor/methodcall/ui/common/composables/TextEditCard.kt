/*
 * A single-line text field in an elevated card, with the given icon in front. It keeps no text
 * itself: it shows text.value and passes each edit to editCallback, so the field changes only when
 * the caller updates that state.
 */
package com.garsalor.methodcall.ui.common.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun TextEditCard(icon: ImageVector, text: State<String>, editCallback: (String) -> Unit) {
    ElevatedCard {
        TextField(
            value = text.value,
            onValueChange = editCallback,
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = { Icon(imageVector = icon, contentDescription = null) },
            singleLine = true
        )
    }
}
