/*
 * Builds and shows the flakes speed dialog when its preference is clicked. The seek bar starts at
 * the stored speed and copies each move into the activity's flakesSpeed field. Save persists that
 * field, and Cancel only closes the dialog. The three listeners share this state through the
 * owning activity.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Dialog;
import android.preference.Preference;
import android.widget.Button;
import android.widget.SeekBar;

class FlakesSpeedClickListener implements Preference.OnPreferenceClickListener{

	@Override
	public boolean onPreferenceClick(Preference preference) {
		 final Dialog dialog = new Dialog(settingsActivity);
	        dialog.setTitle("");
	        dialog.setContentView(R.layout.flakes_speed);
	        
		      SeekBar speedBar = (SeekBar) dialog.findViewById(R.id.volume_bar);
		      Button btnSave = (Button) dialog.findViewById( R.id.btnDialogSave);
				Button btnCancel = (Button) dialog.findViewById( R.id.btnDialogCancel);
		   	  
		       // Reloading the stored speed here discards any value left over from a slider drag
		       // whose dialog was cancelled.
		       settingsActivity.flakesSpeed = PrefsHelper.getPrefIntDefault4(settingsActivity, "Snow_Flakes_speed");
		      
		    	   speedBar.setProgress( settingsActivity.flakesSpeed);
		      
			   // The change listener is attached after setProgress, so the initial position does
			   // not pass through it.
			   speedBar.setOnSeekBarChangeListener(new FlakesSpeedSeekBarListener(this));  
			   
			   btnSave.setOnClickListener(new FlakesSpeedSaveListener(this, dialog));
			   
			   btnCancel.setOnClickListener(new FlakesSpeedCancelListener(this, dialog));
		
		
		 dialog.show();
		 
		
		
		// Returning false leaves the click unhandled for the preference framework.
		return false;
	}
	FlakesSpeedClickListener(OptionsSettingsActivity options) {
		settingsActivity=options;
	}

	final OptionsSettingsActivity settingsActivity;
}
