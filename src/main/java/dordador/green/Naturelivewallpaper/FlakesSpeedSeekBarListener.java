/*
 * Copies each seek bar change into the activity's flakesSpeed field, where FlakesSpeedSaveListener
 * reads it.
 */
package dordador.green.Naturelivewallpaper;

import android.widget.SeekBar;

class FlakesSpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	FlakesSpeedSeekBarListener(FlakesSpeedClickListener flakesSpeedClickListener) {
		owner=flakesSpeedClickListener;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		   // fromUser is ignored, so any progress change that reaches this listener is kept.
		   owner.settingsActivity.flakesSpeed=progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
	final FlakesSpeedClickListener owner;
}
