/*
 * Shows a list of bitmaps as a horizontally scrolling row of thumbnails, each cropped to 85 by 120
 * dp. Every thumbnail has a remove icon in its top-end corner that reports the item's list
 * position through removeImageClick. The row keeps no state of its own, so the caller must remove
 * that entry from imageList before the thumbnail disappears.
 */
package app.reportbug.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds

@Composable
fun ImageRow(imageList: List<ImageBitmap>, removeImageClick: (index: Int) -> Unit) {
    LazyRow {
        // The first item gets 16 dp at its start and the last gets 16 dp at its end, with 4 dp on
        // all other sides, so neighbours sit 8 dp apart. With three images the start/end paddings
        // are 16/4, 4/4 and 4/16, and a single image gets 16 dp on both sides.
        itemsIndexed(imageList) { index, item ->
            Box(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 16.dp else 4.dp,
                        end = if (index == imageList.count() - 1) 16.dp else 4.dp
                    )
            ) {

                Image(
                    bitmap = item,
                    contentDescription = null,
                    modifier = Modifier
                        .width(85.dp)
                        .height(120.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )

                // This icon is drawn after the thumbnail in the same Box, so it sits on top of the
                // picture. The index passed on click comes from the list used in this composition.
                Image(
                    painter = painterResource(DrawableIds.icon_remove_image),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 5.dp, end = 5.dp)
                        .align(Alignment.TopEnd)
                        .clickable { removeImageClick.invoke(index) }
                )
            }

        }
    }
}
