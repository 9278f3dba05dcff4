/*
 * Lists the method types that can be added to a chain, one clickable card each, and opens
 * MethodAddEditDialog for the type tapped. Shutdown and reboot are left out unless superuser is
 * enabled. Because the filter reads superuserEnabled.value during composition, changing the
 * setting updates the list.
 */
package com.garsalor.methodcall.ui.home.methodTypeListColumn

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garsalor.methodcall.data.appPackage.App
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.methodType.helpers.getLegibleMethodTypeName
import com.garsalor.methodcall.ui.common.composables.ColumnWithHeading
import com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.MethodAddEditDialog

// Method types that are only offered while superuser privileges are enabled
private val superuserMethodTypes = listOf(MethodType.SHUTDOWN, MethodType.REBOOT)

@Composable
fun MethodTypeListColumn(
    toolBox: ChainToolBox,
    apps: State<List<App>>,
    superuserEnabled: State<Boolean>
) {
    // The type whose dialog is open, or null when none is. remember keeps it across recompositions
    // but not across activity recreation.
    val openMethodType = remember { mutableStateOf<MethodType?>(null) }

    ColumnWithHeading(modifier = Modifier.padding(12.dp), heading = "Create Chain") {
        // entries keeps declaration order. The cards read Launch App, Toggle Torch and Set Volume,
        // then Shutdown and Reboot when allowed.
        MethodType.entries
            .filter { superuserEnabled.value || it !in superuserMethodTypes }
            .forEach { methodType ->
                ElevatedCard(onClick = { openMethodType.value = methodType }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = getLegibleMethodTypeName(methodType),
                        modifier = Modifier.padding(16.dp),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
    }

    // The dialog is composed only while a type is set. Its dismiss callback clears the type, which
    // removes the dialog from the next composition.
    openMethodType.value?.let {
        MethodAddEditDialog(
            dismissCallback = { openMethodType.value = null },
            chainToolBox = toolBox,
            methodType = it,
            apps = apps
        )
    }
}
