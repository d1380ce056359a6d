package dordador.green.Naturelivewallpaper;

import android.preference.Preference;

import yuku.ambilwarna.AmbilWarnaDialog;

class FlakesColorClickListener implements Preference.OnPreferenceClickListener{

	@Override
	public boolean onPreferenceClick(Preference preference) {

		  // The initial color -1 is 0xFFFFFFFF, opaque white. The chosen color is stored by
		  // FlakesColorPickerListener.
		  new AmbilWarnaDialog( settingsActivity, -1, new FlakesColorPickerListener(this) ).show();
		
		return false;
	}
	FlakesColorClickListener(OptionsSettingsActivity options) {
		settingsActivity=options;
	}

	final OptionsSettingsActivity settingsActivity;
}
