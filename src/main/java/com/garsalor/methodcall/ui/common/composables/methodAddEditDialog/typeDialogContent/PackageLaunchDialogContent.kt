/*
 * Shows a picker for the app to launch. The chosen app lives in remembered local state. While an
 * app is chosen, a highlighted card shows it with a save button. The save button stores a
 * PACKAGE_LAUNCH chain item through the ChainToolBox and then dismisses the dialog. AppRow is
 * always shown below so the user can pick or change the app.
 */
package com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garsalor.methodcall.data.appPackage.App
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.ui.common.composables.AppRow
import com.garsalor.methodcall.ui.common.composables.AppCard

/**
 * apps and phoneNumber are passed as State and read inside the function, so a later change to
 * either shows up when the content recomposes or the save button is pressed.
 */
@Composable
fun PackageLaunchDialogContent(
    dismissCallback: () -> Unit,
    chainToolBox: ChainToolBox,
    apps: State<List<App>>,
    phoneNumber: State<String>,
    //Ignored Values
    params: List<String>? = null,
    index: Int? = null
) {
    //State to privately hold selected App
    val selectedApp = remember { mutableStateOf<App?>(null) }
    // Remembering the lambda keeps the same instance for AppRow across recompositions. Picking
    // another app overwrites the previous selection rather than adding to it.
    val selectApp: (App) -> Unit = remember { { app -> selectedApp.value = app } }

    // The selection card exists only while an app is chosen. This check is what lets the later
    // non-null assertions read selectedApp during composition.
    if (selectedApp.value != null) {
        ElevatedCard(
            colors = CardDefaults.elevatedCardColors(
                MaterialTheme.colorScheme.primary,
                MaterialTheme.colorScheme.onPrimary,
            )
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(80.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = "Selected:", fontSize = 24.sp, fontWeight = FontWeight.Medium)

                    // The save runs before dismissCallback, so the chain item is handed to the
                    // toolbox before the dialog closes. phoneNumber is read at click time.
                    ElevatedCard(
                        onClick = {
                            saveConfig(chainToolBox, phoneNumber.value, selectedApp.value!!); dismissCallback()
                        },
                        colors = CardDefaults.elevatedCardColors(
                            MaterialTheme.colorScheme.background,
                            MaterialTheme.colorScheme.onBackground
                        ),
                        content = {
                            Icon(
                                imageVector = Icons.Rounded.AddCircle,
                                modifier = Modifier
                                    .padding(24.dp)
                                    .size(28.dp),
                                contentDescription = "Save Event"
                            )
                        }
                    )
                }

                // The second argument clears the selection, which removes this whole card on the
                // next recomposition and leaves only the AppRow.
                AppCard(
                    selectedApp.value!!,
                    { selectedApp.value = null },
                    true,
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    )
                )
            }
        }
    }

    // Placed after the selection card, so a chosen app appears above the list it was picked from.
    AppRow(
        apps = apps.value,
        onClick = selectApp
    )
}

//Saves a package launch chain item for the given caller
private fun saveConfig(box: ChainToolBox, callerNumber: String, app: App) {
    //convert supplied app to parsable list and pass to the chain tool box
    val list = mutableListOf<String>()
    // The list always holds exactly one entry, the package name, so a selected app becomes a
    // one-item list.
    list.add(app.packageName)
    // Hands the caller number, the PACKAGE_LAUNCH type and the one-item list to the toolbox, which
    // decides whether to create a new item or replace an existing one.
    box.createOrReplaceChainItem(callerNumber, MethodType.PACKAGE_LAUNCH, list)
}
