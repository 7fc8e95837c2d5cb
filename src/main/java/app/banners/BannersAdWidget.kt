/*
 * Shows a horizontally paged banner carousel whose page count follows the items list, loads each
 * banner image through Coil, and reports page changes and clicks to callbacks. Auto-scrolling runs
 * in a Job held in scrollJobState, which this widget shares with collectEvents. collectEvents
 * cancels that Job when the pager is pressed and starts a new one on release. Both here and in
 * collectEvents, starting a Job first cancels the one already stored there.
 */
package app.banners

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.common.touchInterceptModifier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.resources.ColorRes

/**
 * The count is read from items.value each time the pager asks, so replacing the list changes the
 * number of pages.
 */
private fun itemCount(items: MutableState<List<BannersModel>>) = items.value.size

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannersAdWidget(
    items: MutableState<List<BannersModel>>,
    onPageChange: (Int) -> Unit,
    onItemClick: (BannersModel) -> Unit,
    scrollJobState: MutableState<Job?>,
    modifier: Modifier = Modifier,
) {
    val pagerState = rememberPagerState { itemCount(items) }
    // This scope is tied to the composition, and the pointer handler uses it to relaunch
    // auto-scroll after a release. Its jobs are cancelled when the widget leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // snapshotFlow emits the current page when collection starts and then on each change, so
    // onPageChange also receives the first page, 0.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChange(page)
        }
    }

    // Auto-scroll starts only with at least two banners; with a single banner there is nothing to
    // rotate to.
    if (items.value.size > 1) {
        LaunchedEffect(pagerState) {
            // Cancels any Job still held in the shared state, such as one started by a release,
            // before the new loop replaces it.
            scrollJobState.value?.cancel()
            // launch uses the LaunchedEffect's scope, so this loop is cancelled when the effect
            // leaves composition or pagerState changes.
            scrollJobState.value = launch { autoScrollLoop(pagerState) }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.pointerInput(Unit) {
            // collectEvents loops forever, and the Unit key means the handler is never restarted,
            // so it lives as long as the modifier does.
            awaitPointerEventScope {
                collectEvents(scrollJobState, coroutineScope, pagerState)
            }
        }.touchInterceptModifier(intercept = true),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 4.dp
        ),
        pageSize = PageSize.Fill,
        pageSpacing = 16.dp
    ) { page ->
        var isLoading by remember { mutableStateOf(true) }
        // These flags are remembered per page and are driven only by the painter's onState
        // callback below.
        var isFailed by remember { mutableStateOf(false) }
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(items.value[page].image)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        // A Loading state sets isLoading, an Error state sets isFailed, and any other state, such
        // as Success, clears both flags.
        val imgPainter = rememberAsyncImagePainter(
            imageRequest,
            onState = { state ->
                isLoading = state is AsyncImagePainter.State.Loading
                isFailed = state is AsyncImagePainter.State.Error
            }
        )

        // The click reads items.value[page] when it happens, so it reports the item from the
        // current list.
        Card(
            onClick = { onItemClick(items.value[page]) },
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.Transparent),
            interactionSource = remember { MutableInteractionSource() }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(172.dp)
            ) {
                // A failed load keeps the spinner visible, because this branch shows no separate
                // error view.
                if (isFailed || isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Center),
                        color = colorResource(ColorRes.jade)
                    )
                }

                // The image is drawn after the spinner, so it stacks on top of it. It is cropped
                // to fill the 172dp box and clipped to the card's 12dp corners.
                Image(
                    painter = imgPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
