/*
 * Closes the color picker on click without writing any preference, so the stored Fly_Color stays
 * as it was.
 */
package dordador.green.Naturelivewallpaper;

import android.view.View;

/**
 * Closes activity without saving.
 */
class FinishClickListener implements View.OnClickListener {
    final FlyingColor activity;
    
    FinishClickListener(FlyingColor act) {
        this.activity = act;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
