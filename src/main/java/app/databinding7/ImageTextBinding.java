/*
 * Abstract binding exposing a status icon and a subtitle text view, with a bindable model that
 * subclasses must store through setModel.
 */
package app.databinding7;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.customerdetails.dialogs.NotificationSettingsViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ImageTextBinding extends ViewDataBinding {

	@NonNull
	public final ImageView statusIcon;

	@NonNull
	public final SGTextView emailSubtitle;

	@Bindable
	public NotificationSettingsViewModel model;

	public ImageTextBinding(Object _bindingComponent, View _root, ImageView icon, SGTextView text) {
		// Reserves 17 observable slots, which subclass updateRegistration calls index into.
		super(_bindingComponent, _root, 17);
		this.statusIcon = icon;
		this.emailSubtitle = text;
	}

	public abstract void setModel(@Nullable NotificationSettingsViewModel model);
}
