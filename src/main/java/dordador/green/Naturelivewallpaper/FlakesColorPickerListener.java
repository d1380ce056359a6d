/*
 * Stores the color chosen in the picker dialog under "flakes_color", the key FlakeField.draw reads
 * for its paint color.
 */
package dordador.green.Naturelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

class FlakesColorPickerListener implements AmbilWarnaDialog.OnAmbilWarnaListener{
    
	/**
	 * Cancelling writes nothing, so the stored color stays as it was.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {

	}

	@Override
	public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
	
	    SharedPreferences settingsPreferences =owner.settingsActivity.getSharedPreferences(StartActivity.preferencesName,
		          Context.MODE_PRIVATE); 
		 SharedPreferences.Editor  editor = settingsPreferences.edit();
		    editor.putInt("flakes_color",color);
		    // commit writes synchronously and returns only after the change is saved.
		    editor.commit();

		
	}
	FlakesColorPickerListener(FlakesColorClickListener flakesColorClickListener) {
	  owner=flakesColorClickListener;	
	}

	final FlakesColorClickListener owner;
}
