/*
 * Persists the speed chosen in the flakes speed dialog, then closes the dialog.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class FlakesSpeedSaveListener implements View.OnClickListener {
	FlakesSpeedSaveListener(FlakesSpeedClickListener flakesSpeedClickListener,
			Dialog dialog2) {
			owner=flakesSpeedClickListener;
			dialog=dialog2;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences settingsPreferences =owner.settingsActivity.getSharedPreferences(StartActivity.preferencesName,
		          Context.MODE_PRIVATE); 
		 SharedPreferences.Editor  editor = settingsPreferences.edit();
		    // The value comes from the activity field that the seek bar listener keeps current,
		    // not from the seek bar itself. Flake.update reads this same key on every step, so
		    // running flakes pick up the new fall speed.
		    editor.putInt("Snow_Flakes_speed",owner.settingsActivity.flakesSpeed);
		  
		    editor.commit();
		    
		    
		        dialog.cancel();
		
	}
	
	final FlakesSpeedClickListener owner;
	private final Dialog dialog;
}
