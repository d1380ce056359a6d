/*
 * Closes the flakes speed dialog without saving. A dragged value stays only in the activity's
 * flakesSpeed field, and FlakesSpeedClickListener reloads that field from preferences the next
 * time the dialog opens.
 */
package dordador.green.Naturelivewallpaper;

import android.app.Dialog;
import android.view.View;

class FlakesSpeedCancelListener implements View.OnClickListener {
	FlakesSpeedCancelListener(FlakesSpeedClickListener flakesSpeedClickListener,
			Dialog dialog2) {
			owner=flakesSpeedClickListener;
			dialog=dialog2;
	}

	@Override
	public void onClick(View v) {
	dialog.cancel();
		
	}
	
	final FlakesSpeedClickListener owner;
	private final Dialog dialog;
}
