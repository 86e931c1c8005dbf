/*
 * Builds a scrollable intro screen with two or three outlined info cards and an action button at
 * the bottom. BeforeYouBegin uses its three flags to decide whether the joint-owners card appears
 * and which reinvesting message is shown. It then passes each title, message and icon to
 * InfoSection. InfoSection draws one card with the icon on the left and the text on the right, and
 * adds its own 16dp gap below, so callers need no spacing between cards. Tapping the button only
 * calls the onNext callback that the caller supplies.
 */
package app.norlelor.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsDrameZa.R
import drameza.ui.ActionButton

@Composable
fun BeforeYouBegin(isJoint: Boolean, isWithin14Days: Boolean, isRateLockedIn: Boolean, onNext: () -> Unit) {
    // Padding comes before fillMaxSize, so the scrollable area sits inside a 16dp inset on the
    // sides and bottom, with no inset at the top.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The joint-owners card appears only when isJoint is true; otherwise the reinvesting card
        // is shown first.
        if (isJoint) {
            InfoSection(
                title = stringResource(R.string.JointOwnersTitle),
                message = stringResource(R.string.JointOwnersMessage),
                icon = R.drawable.ic_joint
            )
        }

        InfoSection(
            title = stringResource(R.string.IfReinvestingTitle),
            message = stringResource(
                when {
                    // Branch order sets precedence: isRateLockedIn wins over isWithin14Days, so
                    // with both true the rate-locked message shows, and with both false the
                    // outside-14-days message is used.
                    isRateLockedIn -> R.string.IfReinvestingMessageRateLockedIn
                    isWithin14Days -> R.string.IfReinvestingMessageWithin14Days
                    else -> R.string.IfReinvestingMessageOutside14Days
                }
            ),
            icon = R.drawable.ic_reinvesting
        )

        InfoSection(
            title = stringResource(R.string.MakeChangesTitle),
            message = stringResource(R.string.MakeChangesMessage),
            icon = R.drawable.ic_make_changes
        )

        Spacer(modifier = Modifier.weight(2f))

        // The button's label content comes from calling invoke with NextButtonLabel as the
        // receiver.
        ActionButton(onNext, modifier = Modifier.fillMaxWidth()) { with(NextButtonLabel) { invoke() } }
    }
}

@Composable
fun InfoSection(title: String, message: String, @DrawableRes icon: Int) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it and the text beside it carries the meaning.
                Image(
                    imageVector = ImageVector.vectorResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp)
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(text = title, style = getTypography().titleStyle)
                    Text(text = message, style = getTypography().bodyStyle)
                }
            }
        }
    }

    // This spacer sits outside the card and is emitted into the caller's layout, so inside a
    // Column it adds 16dp below every card, including the last.
    Spacer(modifier = Modifier.height(16.dp))
}
