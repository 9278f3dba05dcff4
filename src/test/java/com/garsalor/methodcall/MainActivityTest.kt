/*
 * Drives the whole app under Robolectric. Each test launches MainActivity through
 * ActivityScenario, and the empty compose rule finds that activity's Compose content, so nodes are
 * looked up by text or content description. The tests choose a method type and phone number on
 * page 0, then wait for the saved chain on page 1. Other tests cover the superuser setting, its
 * storage, the about card and deleting a chain.
 */
package com.garsalor.methodcall

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.state.MethodCallViewModel
import com.garsalor.methodcall.state.installLaunchableApp
import com.garsalor.methodcall.ui.common.composables.methodAddEditDialog.MethodAddEditDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The empty rule launches no activity. It attaches to the one the scenario starts, so launch
     * must come before any node lookup.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    private fun click(text: String) = composeRule.onNodeWithText(text).performClick()

    // Home pages and dialogs scroll, so a node there is brought into view before it is clicked
    private fun scrollToAndClick(text: String) = composeRule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Page switches and the preferences button are found by content description because they show
     * icons.
     */
    private fun clickDescription(description: String) = composeRule.onNodeWithContentDescription(description).performClick()

    // Chooses a method type on page 0 and types the phone number into its dialog
    private fun openDialog(methodType: String, phoneNumber: String) {
        clickDescription("Create Chain")
        scrollToAndClick(methodType)
        // With an empty number nothing is typed and the field stays blank. A blank number saves
        // the chain for all numbers. onNode needs exactly one text field on screen.
        if (phoneNumber.isNotEmpty()) composeRule.onNode(hasSetTextAction()).performTextInput(phoneNumber)
    }

    // Chains are written off the main thread, so page 1 shows them a moment later
    private fun waitForChainLine(text: String) {
        clickDescription("View Chains")
        // waitUntil polls for up to five seconds. fetchSemanticsNodes returns an empty list when
        // nothing matches, whereas assertExists would fail at once.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun toggleSuperuser(scenario: ActivityScenario<MainActivity>) {
        clickDescription("Preferences")
        click("Superuser Privileges")
        // Back leaves settings, so the home list can be checked with the new setting.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    @Test
    fun startsOnTheHomeScreen() {
        launch()
        // These icons and the first method type must be on screen right after launch, with no
        // clicks first.
        composeRule.onNodeWithContentDescription("Preferences").assertExists()
        composeRule.onNodeWithText("Launch App").assertExists()
        composeRule.onNodeWithContentDescription("Create Chain").assertExists()
        composeRule.onNodeWithContentDescription("View Chains").assertExists()
    }

    @Test
    fun launchThenTorchItemsMakeOneChainInOrder() {
        // The fake apps are registered before launch because AppState reads the app list only
        // once, when the ViewModel is built.
        installLaunchableApp("com.example.alpha", "Alpha")
        installLaunchableApp("com.example.beta", "Beta")
        launch()
        openDialog("Launch App", "5551234")
        scrollToAndClick("Beta")
        clickDescription("Save Event")
        waitForChainLine("1. Launch App - Beta")

        // A second item for the same number is appended to that number's chain, so it is numbered
        // 2.
        openDialog("Toggle Torch", "5551234")
        scrollToAndClick("Save")
        waitForChainLine("2. Toggle Torch")
        // onNodeWithText fails if several nodes match, so this also checks that both items went
        // into one card.
        composeRule.onNodeWithText("5551234").assertExists()
    }

    @Test
    fun volumeItemForABlankNumberAppliesToAllNumbers() {
        launch()
        openDialog("Set Volume", "")
        scrollToAndClick("MEDIA")
        // The volume slider is set through its SetProgress action. The value 80f is expected back
        // as the parameter 80 in the chain line.
        composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(80f) }
        scrollToAndClick("Save Volume")
        waitForChainLine("1. Set Volume - MEDIA - 80")
        // The blank number is shown with the all-numbers label.
        composeRule.onNodeWithText("All Phone Numbers").assertExists()
    }

    @Test
    fun editDialogKeepsTheNumberTheUserTypes() {
        // Held in state so the test can hand the dialog new params while it is showing.
        val params = mutableStateOf(listOf("80"))
        launch().onActivity {
            val toolBox = MethodCallViewModel(it.application).chainToolBox
            it.setContent {
                // The dialog is shown on its own with phone number 5551234 and params 80, outside
                // the app's navigation.
                MethodAddEditDialog({}, toolBox, MethodType.TOGGLE_TORCH, mutableStateOf(emptyList()), "5551234", params.value)
            }
        }
        composeRule.onNode(hasSetTextAction()).assert(hasText("5551234")).performTextReplacement("5559876")
        // The caller hands on new arguments, so the dialog recomposes while the user edits
        params.value = listOf("90")
        // After recomposing with params 90, the field must still hold the edited number, not the
        // one first passed in.
        composeRule.onNode(hasSetTextAction()).assert(hasText("5559876"))
    }

    @Test
    fun shutdownAndRebootAreOfferedOnlyWithSuperuser() {
        val scenario = launch()
        // Superuser starts off, so both types are missing from the list.
        composeRule.onNodeWithText("Shutdown").assertDoesNotExist()
        composeRule.onNodeWithText("Reboot").assertDoesNotExist()

        toggleSuperuser(scenario)
        composeRule.onNodeWithText("Shutdown").assertExists()
        // Once superuser is on, a Reboot item saves like any other.
        openDialog("Reboot", "5551234")
        scrollToAndClick("Save")
        waitForChainLine("1. Reboot")
    }

    @Test
    fun superuserSettingIsKeptAcrossRestarts() {
        val scenario = launch()
        clickDescription("Preferences")
        // assertIsOff checks that the stored default is false, and the click must turn the switch
        // on.
        composeRule.onNode(isToggleable()).assertIsOff().performClick().assertIsOn()
        // Closing destroys the activity, so the second launch must read the value back from
        // storage.
        scenario.close()

        launch()
        clickDescription("Preferences")
        composeRule.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun aboutCardOpensTheProjectPage() {
        launch()
        clickDescription("Preferences")
        click("Tap to open the project's page")
        // Robolectric records started activities instead of running them, and nextStartedActivity
        // returns the earliest one not yet taken.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The intent must be a view request whose data is the project's page address.
        assertEquals(Uri.parse("https://code.example/app-author/MethodCall"), started.data)
    }

    @Test
    fun deletingAChainLeavesTheOthers() {
        launch()
        openDialog("Toggle Torch", "5551234")
        scrollToAndClick("Save")
        openDialog("Toggle Torch", "5559876")
        scrollToAndClick("Save")
        // The executor runs writes in order, so once the second number appears the first has been
        // saved too.
        waitForChainLine("5559876")
        composeRule.onNodeWithText("5551234").assertExists()

        // hasAnySibling picks the delete button in the same row as 5551234's number text.
        composeRule.onNode(hasContentDescription("Delete Chain") and hasAnySibling(hasText("5551234"))).performClick()
        // The delete runs in the background, so the test waits until no node shows the number,
        // then checks that the other chain is still there.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("5551234").fetchSemanticsNodes().isEmpty() }
        composeRule.onNodeWithText("5559876").assertExists()
    }
}
