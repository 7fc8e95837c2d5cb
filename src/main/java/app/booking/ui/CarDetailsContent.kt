/*
 * Renders one CarDetails as a vertical card with a chain of sections. The car photo is loaded from
 * carPhotoUrl, with a spinner under it while it loads, followed by optional models and service
 * provider lines, passenger and bag counts with icons, and the price at the end edge. The image
 * painter reports its state through a callback into remembered flags, and those flags decide on
 * the next recomposition whether the spinner is drawn. Model and provider texts that are empty
 * drop their rows, while the passenger and bag rows are always shown, formatted through string
 * resources.
 */
package app.booking.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import ru.belrolia.iwayapp.domain.model.car.CarDetails
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.text.TextStyle
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.FontIds
import app.resources.StringIds2

@Composable
fun CarDetailsView(carDetails: CarDetails) {
    // Starts as loading so the spinner shows on the first frame, before the painter reports any
    // state, and remember keeps both flags across recompositions.
    val isLoadingImage = remember { mutableStateOf(true) }
    val hasImageError = remember { mutableStateOf(false) }

    // Memory and disk caching are both enabled, so after the first load the same carPhotoUrl can
    // be served from cache, and crossfade fades the photo in once it arrives.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(carDetails.carPhotoUrl)
        .crossfade(true)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()
    // onState runs on each painter state change: Loading sets isLoadingImage to true, and any
    // other state, such as Success or Error, sets it to false, which removes the spinner; Error
    // also sets hasImageError.
    val painter = rememberAsyncImagePainter(imageRequest, onState = { state ->
        isLoadingImage.value = (state is AsyncImagePainter.State.Loading)
        hasImageError.value = (state is AsyncImagePainter.State.Error)
    })

    // animateContentSize animates changes in the column's size, such as the image area taking its
    // loaded height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The spinner is drawn before the Image, so in this Box the Image is layered above it,
            // and the spinner is centered in the Box.
            if (isLoadingImage.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = colorResource(id = ColorRes.jade)
                )
            }
            // The minimum sizes reserve at least a 150dp-tall area before the photo has a size,
            // and FillBounds stretches the photo to those bounds without keeping its aspect ratio.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier

                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp)
                    .widthIn(min = 320.dp)
                    .heightIn(min = 150.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        // An empty carModelsText removes both the text and its 12dp spacer.
        if (carDetails.carModelsText.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = carDetails.carModelsText,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = TextStyle(
                    color = colorResource(id = ColorRes.item_black_637371),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(resId = FontIds.roboto_400)),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )
            )
        }
        // This spacer sits outside the check below, so the 12dp gap stays even when the service
        // provider row is hidden.
        Spacer(modifier = Modifier.height(12.dp))
        if (carDetails.carServiceProviderText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
                verticalAlignment = Alignment.Bottom
            ) {
                Image(painter = painterResource(id = DrawableIds.icon_star), contentDescription = null)
                Text(
                    text = carDetails.carServiceProviderText, style = TextStyle(
                        color = colorResource(id = ColorRes.jade),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(resId = FontIds.roboto_400)),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp,
                        lineHeight = 20.sp,
                    )
                )
            }
        }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .align(Alignment.Start),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.Bottom
        ) {
            Image(painter = painterResource(id = DrawableIds.icon_person), contentDescription = null)
            // The passenger count is passed as the format argument of car_details_passengers, so
            // the resource supplies the wording around the number.
            Text(
                text = stringResource(
                    id = StringIds2.car_details_passengers,
                    carDetails.carCountPassengersText
                ),
                style = TextStyle(
                    color = colorResource(id = ColorRes.item_black_637371),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(resId = FontIds.roboto_400)),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.25.sp,
                    lineHeight = 20.sp,
                )
            )
        }
        // Unlike the passenger row, this row has only 4dp of top padding, and its icon aligns with
        // the top of the text.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .align(Alignment.Start),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = DrawableIds.icon_luggage), contentDescription = null)
            Text(
                text = stringResource(
                    id = StringIds2.car_details_bags,
                    carDetails.carCountBagsText
                ),
                style = TextStyle(
                    color = colorResource(id = ColorRes.item_black_637371),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(resId = FontIds.roboto_400)),
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.25.sp,
                    lineHeight = 20.sp,
                )
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
        // wrapContentSize with Alignment.End places the price at the end edge of the column, and
        // TextAlign.Center only has an effect if the price wraps onto more than one line.
        Text(
            text = carDetails.carPriceText,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.End)
                .padding(start = 16.dp, end = 16.dp),
            style = TextStyle(
                color = colorResource(id = ColorRes.item_black_051f1c),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(resId = FontIds.roboto_500)),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        )
    }
}
