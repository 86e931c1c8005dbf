/*
 * Draws the dark theme settings screen as a full-size column on the theme background. It shows a
 * header image after 16dp of space, then 70dp more space, then a padded description in the theme's
 * text colour and style, then a radio image group. The group's options and its selected index both
 * come from the view model, which this screen only reads.
 */
package app.backpress

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cells.radio.RadioImageGroup
import app.theme2.AppTheme
import app.theme2.appTextStyle
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.darktheme.logic.DarkThemeConfigurationViewModel

@Composable
fun ThemeSettingsScreen(viewModel: DarkThemeConfigurationViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // A null contentDescription marks the header as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_theme_settings_header_dn),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(70.dp))
        Text(
            stringResource(R.string.dark_theme_configuration_setting_description),
            modifier = Modifier.padding(16.dp),
            color = AppTheme.colors.text,
            style = appTextStyle(AppTheme.typography)
        )
        // The selected index is read during composition, and nothing on this screen writes a
        // selection back to the view model.
        RadioImageGroup(radios = viewModel.darkThemeConfigurations, selectedIndex = viewModel.selectedIndex.value)
    }
}
