/*
 * Renders a bug-report form entirely from a ReportBugViewState and reports every user action
 * through the single eventHandler callback as ReportBugEvent values. The body is chosen by
 * priority: a success screen when isSuccess is set, else a connection prompt when
 * isInternetConnection is set, else the form itself. Images picked in the system photo picker are
 * loaded with Coil in a coroutine tied to the composition, turned into bitmaps off the main
 * thread, copied to files, and forwarded as CategoryValue and ValueChanged events. TitleText
 * supplies the heading style shared by the form's sections.
 */
package app.reportbug.compose

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import app.photo.files.copyUriToImage
import app.resources.StringIds2
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reportbug.checkInternetConnection
import reportbug.events.ReportBugEvent
import reportbug.events.ReportBugEvent.BookingCategoriesSelect
import reportbug.events.ReportBugEvent.CategoryChanged
import reportbug.events.ReportBugEvent.CategoryValue
import reportbug.events.ReportBugEvent.CloseButtonClick
import reportbug.events.ReportBugEvent.ImageSelected
import reportbug.events.ReportBugEvent.InternetConnectionChanged
import reportbug.events.ReportBugEvent.OtherCategoriesSelect
import reportbug.events.ReportBugEvent.ReportBugTextChanged
import reportbug.events.ReportBugEvent.RidesCategoriesSelect
import reportbug.events.ReportBugEvent.SendReportBugClick
import reportbug.events.ReportBugEvent.ValueChanged
import reportbug.events.ReportBugViewState

/**
 * Keeps no remembered UI state of its own: selections, text and images all come back in through
 * viewState after eventHandler has been called, so every visible change depends on the caller
 * producing a new state.
 */
@Composable
fun ReportBugView(
    viewState: ReportBugViewState,
    eventHandler: (ReportBugEvent) -> Unit
) {
    val reportBugColors = ReportBugColors()
    val context = LocalContext.current
    // This scope is cancelled when the composable leaves the composition, so image loads still
    // running at that point stop without sending further events.
    val scope = rememberCoroutineScope()
    // Cleared once the report is sent so the screen stops reacting to input
    var allowToSend = viewState.isLoading.not()
    // Each picked image is sent as a preview bitmap and as a copied file
    val uriListCallback = if (viewState.imageMaxCount > 1) {
        // The picker kind follows imageMaxCount: a value of 3 gives PickMultipleVisualMedia(3),
        // which lets the user pick at most three images, while 1 or less falls through to the
        // single-image picker below.
        rememberLauncherForActivityResult(
            PickMultipleVisualMedia(viewState.imageMaxCount)
        ) { list: List<Uri> ->
            if (list.isEmpty().not()) {
                // A single coroutine handles the images one after another, so events arrive in
                // picker order and, for each image, the preview event comes before its file event.
                scope.launch {
                    list.forEach {
                        val loader = context.imageLoader
                        val r = ImageRequest.Builder(context)
                            .data(it)
                            .build()
                        // execute suspends until loading ends; a failed load is not a
                        // SuccessResult, so that image sends no preview event but its file copy is
                        // still attempted.
                        val res = loader.execute(r)
                        val drawable = (res as? SuccessResult)?.drawable
                        if (drawable != null) {
                            // The drawable-to-bitmap conversion runs on Dispatchers.Default, and
                            // eventHandler is then called back on the scope's own context.
                            val bitmap = withContext(Dispatchers.Default) {
                                drawable.toBitmap().asImageBitmap()
                            }
                            eventHandler(CategoryValue(bitmap))
                        }
                        // When copyUriToImage returns null, no ValueChanged event is sent for this
                        // image, even though its preview may already have been sent.
                        val file = withContext(Dispatchers.Default) {
                            context.copyUriToImage(it)
                        }
                        if (file != null) {
                            eventHandler(ValueChanged(file))
                        }
                    }
                }
            }
        }
    } else {
        // The single picker yields a null Uri when the user backs out without choosing, and that
        // case sends nothing.
        rememberLauncherForActivityResult(PickVisualMedia()) { it: Uri? ->
            if (it != null) {
                scope.launch {
                    val loader = context.imageLoader
                    val r = ImageRequest.Builder(context)
                        .data(it)
                        .build()
                    val res = loader.execute(r)
                    val drawable = (res as? SuccessResult)?.drawable
                    if (drawable != null) {
                        val bitmap = withContext(Dispatchers.Default) {
                            drawable.toBitmap().asImageBitmap()
                        }
                        eventHandler(CategoryValue(bitmap))
                    }
                    val file = withContext(Dispatchers.Default) {
                        context.copyUriToImage(it)
                    }
                    if (file != null) {
                        eventHandler(ValueChanged(file))
                    }
                }
            }
        }
    }
    // A success state takes precedence over a missing connection, so both flags being set still
    // shows the success screen.
    if(viewState.isSuccess){
        SuccessfullyScreen(reportBugColors){
            eventHandler(CloseButtonClick)
        }
    } else if (viewState.isInternetConnection) {
        // Sending false matches the meaning used by the send button below, where true means no
        // connection, so dismissing the prompt reports the connection as no longer missing.
        CheckInternetConnection {
            eventHandler(InternetConnectionChanged(false))
        }
    } else {
        // The whole form scrolls vertically, which keeps the send button reachable when the
        // content is taller than the screen.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(StringIds2.report_bug_title_text),
                        color = reportBugColors.button
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = { eventHandler(CloseButtonClick) },
                        enabled = allowToSend
                    ) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = reportBugColors.background
            )
            Spacer(Modifier.padding(top = 20.dp))
            TitleText(
                stringResource(StringIds2.report_bug_select_categories_text),
                reportBugColors.title
            )
            Spacer(Modifier.padding(top = 12.dp))
            // Only the first chip gets start padding and only the last gets end padding, both
            // 16.dp, so the row lines up with the 16.dp inset of the titles while the chips keep
            // their own spacing.
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                val ridesText = stringResource(StringIds2.report_bug_rides_item_text)
                SelectCategoriesItem(
                    startPadding = 16.dp,
                    text = ridesText,
                    colors = reportBugColors,
                    enabled = allowToSend,
                    isSelected = viewState.isRidesCategoriesSelect
                ) {
                    // Each chip sends two events, first the localized label as the category and
                    // then the selection event for that chip.
                    eventHandler(CategoryChanged(ridesText))
                    eventHandler(RidesCategoriesSelect)
                }
                val bookingsText = stringResource(StringIds2.report_bug_bookings_item_text)
                SelectCategoriesItem(
                    text = bookingsText,
                    colors = reportBugColors,
                    enabled = allowToSend,
                    isSelected = viewState.isBookingCategoriesSelect
                ) {
                    eventHandler(CategoryChanged(bookingsText))
                    eventHandler(BookingCategoriesSelect)
                }
                val otherText = stringResource(StringIds2.report_bug_other_item_text)
                SelectCategoriesItem(
                    endPadding = 16.dp,
                    text = otherText,
                    colors = reportBugColors,
                    enabled = allowToSend,
                    isSelected = viewState.isOtherCategoriesSelect
                ) {
                    eventHandler(CategoryChanged(otherText))
                    eventHandler(OtherCategoriesSelect)
                }
            }
            Spacer(Modifier.padding(top = 28.dp))
            TitleText(
                stringResource(StringIds2.report_bug_describe_problem),
                reportBugColors.title
            )
            // Arguments are, in order, the current text, the hint, the enabled flag, the colors
            // and the add-image action; the trailing lambda receives each edit. The add-image
            // action launches the picker only while isAddImage is set, always with the ImageOnly
            // filter.
            FTextField(
                viewState.reportBugText,
                stringResource(StringIds2.report_bug_hint_text),
                allowToSend,
                reportBugColors,
                {
                    if (viewState.isAddImage) {
                        uriListCallback.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                    }
                }
            ) {
                eventHandler(ReportBugTextChanged(it))
            }
            // Taps on an image send ImageSelected only while allowToSend holds.
            ImageRow(viewState.imageList) {
                if (allowToSend) {
                    eventHandler(ImageSelected(it))
                }
            }
            // Connectivity is read during composition, so the click reports the value from the
            // last recomposition rather than checking again at click time.
            val isOnline = checkInternetConnection()
            Button(
                onClick = {
                    if (allowToSend) {
                        // The connection flag is sent before SendReportBugClick, so the handler
                        // receives the connectivity state ahead of the send request.
                        allowToSend = false
                        eventHandler(InternetConnectionChanged(isOnline.not()))
                        eventHandler(SendReportBugClick)
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                enabled = viewState.isSending,
                shape = RoundedCornerShape(100),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = reportBugColors.button,
                    contentColor = reportBugColors.background,
                    disabledBackgroundColor = reportBugColors.disabledButton,
                    disabledContentColor = reportBugColors.disabledButtonContent
                ),
            ) {
                // The spinner sits beside the label whenever allowToSend is false, which is the
                // case while viewState.isLoading is set.
                if(allowToSend.not()){
                    CircularProgressIndicator(
                        Modifier.width(18.dp).height(18.dp),
                        reportBugColors.background,
                        strokeWidth = 2.dp,
                    )
                }
                Text(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp),
                    text = stringResource(StringIds2.report_bug_text_send_button)
                )
            }
        }
    }
}

/**
 * Section heading inset 16.dp on both sides, 24.sp with normal weight 400, so all titles align
 * with the chips and the text field.
 */
@Composable
fun TitleText(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = color,
        fontSize = 24.sp,
        fontWeight = FontWeight(400)
    )
}
