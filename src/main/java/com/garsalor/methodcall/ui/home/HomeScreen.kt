/*
 * Builds the home screen: it sets edge-to-edge system bar styles from the theme background, then
 * stacks a settings button row, a horizontal pager and a bottom navigation card. Each pager page
 * is drawn by HomePagerContent, which gets the tool box, app list, superuser flag, live chains and
 * parameter-name lookup and is then called with the pager scope and page index. The bottom card
 * reads the pager's current page to choose which button to highlight. A tap calls an updater built
 * from the same pager state and a remembered coroutine scope, so swipes and taps share one page
 * index.
 */
package com.garsalor.methodcall.ui.home

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.garsalor.methodcall.data.appPackage.App
import com.garsalor.methodcall.data.chain.Chain
import com.garsalor.methodcall.data.chain.chainToolBox.ChainToolBox
import com.garsalor.methodcall.methodType.MethodType
import com.garsalor.methodcall.ui.common.composables.ConditionalColorButtonCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default pager state has two pages, which matches the bottom buttons for indices 0 and 1. If
 * a caller passes a state with more pages, the extra pages can be reached only by swiping.
 */
@Composable
fun HomeScreen(
    chainToolBox: ChainToolBox,
    liveChains: LiveData<List<Chain>>,
    apps: State<List<App>>,
    getChainItemParameterName: (MethodType, parameter: String) -> String,
    superuserIsEnabled: State<Boolean>,
    homePagerState: PagerState = rememberPagerState(pageCount = { 2 }),
    navigateToSettings: () -> Unit
) {
    // All four values read the same background color. The light and dark variants differ only in
    // which SystemBarStyle factory gets them.
    val statusLight = MaterialTheme.colorScheme.background.toArgb()
    val statusDark = MaterialTheme.colorScheme.background.toArgb()
    val navLight = MaterialTheme.colorScheme.background.toArgb()
    val navDark = MaterialTheme.colorScheme.background.toArgb()

    val isDark = isSystemInDarkTheme()

    // The cast needs the composition's context to be a ComponentActivity; any other context throws
    // ClassCastException here.
    val activity = (LocalContext.current as ComponentActivity)

    // This runs during each composition of HomeScreen, so a change in the system dark setting
    // applies the matching bar styles again.
    activity.enableEdgeToEdge(
        statusBarStyle = if (!isDark) {
            // In light mode the bar uses the background color, with black passed as the second
            // scrim argument of SystemBarStyle.light.
            SystemBarStyle.light(statusLight, Color.Black.toArgb())
        } else {
            SystemBarStyle.dark(statusDark)
        },
        navigationBarStyle = if (!isDark) {
            SystemBarStyle.light(navLight, Color.Black.toArgb())
        } else {
            SystemBarStyle.dark(navDark)
        },

        )

    // The scope is tied to this composition, so scrolls launched from it are cancelled when
    // HomeScreen leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .padding(innerPadding),
        ) {

            // Top Row
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                // Navigation is left to the caller's lambda; this screen keeps no settings state.
                IconButton(
                    onClick = { navigateToSettings() },
                ) {
                    Icon(
                        imageVector = Icons.Filled.Settings,
                        contentDescription = "Preferences"
                    )
                }
            }

            // Center Pager
            HorizontalPager(
                modifier = Modifier
                    .weight(1f),
                state = homePagerState,
                pageContent = { page ->
                    HomePagerContent(
                        chainToolBox,
                        apps,
                        superuserIsEnabled,
                        liveChains,
                        getChainItemParameterName
                    )(this, page)
                }
            )

            // Bottom Pager Navigation
            BottomPagerNav(homePagerState, HomePagerPageUpdater(homePagerState, coroutineScope))

        }
    }
}

// Scrolls the home pager to the given page unless it is already shown
internal fun updateHomePagerPage(homePagerState: PagerState, coroutineScope: CoroutineScope, page: Int) {
    // This guard stops a redundant coroutine when the highlighted button is tapped. For example,
    // on page 1 a tap on button 1 does nothing, while a tap on button 0 launches scrollToPage(0).
    if (homePagerState.currentPage != page) {
        coroutineScope.launch {
            // scrollToPage is a suspend function, which is why it runs inside launch. It jumps to
            // the page without animating.
            homePagerState.scrollToPage(page)
        }
    }
}

/**
 * The highlight follows pagerState.currentPage, which also changes during swipes, so the selected
 * button tracks the pager whichever way the page changes.
 */
@Composable
fun BottomPagerNav(pagerState: PagerState, updatePagerState: (Int) -> Unit) {
    ElevatedCard(
        modifier = Modifier
            .padding(12.dp)
            .height(80.dp).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.secondary)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {

            // Both buttons use weight 1f, so they split the row width equally.
            ConditionalColorButtonCard(
                onClick = { updatePagerState(0) },
                highlighted = pagerState.currentPage == 0,
                modifier = Modifier.weight(1f)
            ) {
                Icon(
                    imageVector = Icons.Filled.Create, contentDescription = "Create Chain"
                )
            }

            // Index 1 is the second and last page of the default two-page pager state.
            ConditionalColorButtonCard(
                onClick = { updatePagerState(1) },
                highlighted = pagerState.currentPage == 1,
                modifier = Modifier.weight(1f)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.List, contentDescription = "View Chains"
                )
            }
        }
    }
}
