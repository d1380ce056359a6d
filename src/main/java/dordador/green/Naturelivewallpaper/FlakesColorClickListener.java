/*
 * Opens a color-picker dialog when the flakes color preference is clicked, and hands the chosen
 * color to a FlakesColorPickerListener tied to this listener.
 */
package dordador.green.Naturelivewallpaper;

import android.graphics.Color;
import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class FlakesColorClickListener implements Preference.OnPreferenceClickListener{

	@Override
	public boolean onPreferenceClick(Preference preference) {

		  // Starts at opaque white. The chosen color is stored by FlakesColorPickerListener.
		  new AmbilWarnaDialog( settingsActivity, Color.WHITE, new FlakesColorPickerListener(this) ).show();
		
		// Returning false reports the click as not handled by this listener.
		return false;
	}
	FlakesColorClickListener(OptionsSettingsActivity options) {
		settingsActivity=options;
	}

	final OptionsSettingsActivity settingsActivity;
}
