package deliveryoptions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.asTextStyle
import app.theme2.bodyTypography
import app.theme2.themeColors
import managedocuments.compose.bulletList
import nz.co.belretro.droidbanking.manageDocuments.R

/**
 * The single instances of some composables used inside [TurnPaperOnOrOffScreen].
 */
object TurnPaperOnOrOffScreenSingletons {

    /**
     * The scaffold content, laid out within the scaffold's padding values.
     */
    val scaffoldContent: @Composable ((PaddingValues) -> Unit) = {
        LoadingScreen(paddingValues = it)
    }

    /**
     * The bullet list of the documents impacted by turning paper on or off.
     */
    val impactedDocumentsBullets: (@Composable BoxScope.() -> Unit) = {
        bulletList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.TurnPaperOnOrOffScreen_ImpactedDocumentsMarkdownBulletPoints)
        )
    }

    /**
     * The bottom sheet content explaining how communications are delivered once paper is turned off.
     */
    val bottomSheetContent: @Composable (BoxScope.() -> Unit) = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This lambda is held once in the object, so the same instance is handed to every
            // composition. The body text sits 16dp below the column top.
            Text(
                text = stringResource(R.string.TurnPaperOffScreen_BottomSheet_HowWeCommunicateBody),
                modifier = Modifier.padding(top = 16.dp),
                color = themeColors().textColor,
                style = bodyTypography().asTextStyle()
            )

            // The list spans the full column width, 8dp below the body text, so the two read as
            // one block.
            bulletList(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(R.string.TurnPaperOffScreen_BottomSheet_HowWeCommunicateMarkdownBulletList)
            )
        }
    }
}
