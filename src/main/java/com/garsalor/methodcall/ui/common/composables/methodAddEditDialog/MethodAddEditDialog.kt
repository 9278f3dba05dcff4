/*
 * Shows a modal dialog for adding or editing one action in a chain, with a phone-number field on
 * top and content for the chosen method type below it. The phone number is kept in a remembered
 * text state. The text field writes to it through a callback, and every branch of the method-type
 * switch receives that same state, so the content below reads whatever the user has typed. When an
 * existing action is being edited, its phone number, params and index are passed in. Params and
 * index are forwarded unchanged to the chosen content, and the phone number only seeds the field.
 */
package com.garsalor.methodcall.ui.common.composables.methodAddEditDialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.garsalor.methodcall.data.appPackage.App
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.methodType.helpers.getLegibleMethodTypeName
import com.garsalor.methodcall.ui.common.composables.ColumnWithHeading
import com.garsalor.methodcall.ui.common.composables.TextEditCard
import com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent.GeneralDialogContent
import com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent.PackageLaunchDialogContent
import com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.typeDialogContent.VolumeDialogContent

/**
 * The phoneNumber, params and index parameters default to null. Only phoneNumber is read here; the
 * other two are passed straight through to the type-specific content.
 */
@Composable
fun MethodAddEditDialog(
    dismissCallback: () -> Unit,
    chainToolBox: ChainToolBox,
    methodType: MethodType,
    apps: State<List<App>>,
    phoneNumber: String? = null,
    params: List<String>? = null,
    index: Int? = null
) {
    // This composable has no visibility state of its own, so it shows whenever it is composed. A
    // dismiss request from the dialog window goes to dismissCallback, the same callback the
    // content receives, and the caller decides what happens next.
    Dialog(onDismissRequest = dismissCallback) {
        Card(
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            // The value starts empty and is kept across recompositions while the dialog stays in
            // composition. The subheading asks the user to leave this field blank for a chain that
            // applies to all phone numbers.
            val phoneNumberDisplay = remember { mutableStateOf("") }
            // The setter is remembered, so TextEditCard gets the same lambda instance on each
            // recomposition instead of a new closure.
            val phoneNumberEdit = remember<(String) -> Unit> {
                {
                    phoneNumberDisplay.value = it
                }
            }
            ColumnWithHeading(
                modifier = Modifier.padding(12.dp),
                heading = getLegibleMethodTypeName(methodType),
                subheading = "Enter a Phone Number to start or continue a chain with this action. Leave the space blank for a chain that applies to all Phone Numbers.",
                headingSize = 40.sp,
                subheadingSize = 18.sp
            ) {
                // Prefill once with the phone number of the method being edited, keeping the user's later edits
                LaunchedEffect(phoneNumber) {
                    // A null phoneNumber leaves the field at its empty starting value.
                    if (phoneNumber != null) {
                        phoneNumberDisplay.value = phoneNumber
                    }
                }
                // The card shows phoneNumberDisplay and reports edits through phoneNumberEdit,
                // which writes back into that same state.
                TextEditCard(
                    Icons.Default.Phone,
                    text = phoneNumberDisplay,
                    editCallback = phoneNumberEdit
                )
                // The three types that need no extra input (torch, shutdown and reboot) share
                // GeneralDialogContent and pass their type explicitly. Package launch and volume
                // each have their own content.
                when (methodType) {
                    MethodType.PACKAGE_LAUNCH -> {
                        // This is the only branch that gets the apps State, so it can read the
                        // current app list when it recomposes.
                        PackageLaunchDialogContent(
                            dismissCallback,
                            chainToolBox,
                            apps,
                            phoneNumberDisplay,
                            params,
                            index
                        )
                    }

                    MethodType.TOGGLE_TORCH -> {
                        GeneralDialogContent(
                            dismissCallback,
                            chainToolBox,
                            phoneNumberDisplay,
                            MethodType.TOGGLE_TORCH,
                            params,
                            index
                        )
                    }

                    MethodType.SHUTDOWN -> {
                        GeneralDialogContent(
                            dismissCallback,
                            chainToolBox,
                            phoneNumberDisplay,
                            MethodType.SHUTDOWN,
                            params,
                            index
                        )
                    }
                    MethodType.REBOOT -> {
                        GeneralDialogContent(
                            dismissCallback,
                            chainToolBox,
                            phoneNumberDisplay,
                            MethodType.REBOOT,
                            params,
                            index
                        )
                    }

                    // The volume content receives the same phoneNumberDisplay state as every other
                    // branch.
                    MethodType.SET_VOLUME -> {
                        VolumeDialogContent(
                            dismissCallback,
                            chainToolBox,
                            phoneNumberDisplay,
                            params,
                            index
                        )
                    }
                }
            }
        }
    }
}
