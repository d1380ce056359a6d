package dordador.green.Naturelivewallpaper;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Random;

public class FlakeSprite {
	  /** cache the flake bitmap as a static variable */
	  static HashMap<Integer, Bitmap> bitmapCache = null;
	  float sway;
	  /** flake bitmap to draw */
	  Bitmap bitmap;
	  float angle, fallSpeed, posY, posX;
	  int width, height;
	  /**
	   * random generator for creating each flake randomly
	   */
	  static Random random = null;
	  /**
	   * Factory method for creating FlakeSprite objects
	   * @param screenWidth the width of the live wallpaper screen
	   * @param flakeBitmap the bitmap to scale for the flake
	   * @param isLandscape whether or not the orientation of the 
	   * live wallpaper is landscape
	   * @param screenHeight the height of the live wallpaper screen
	   * @return the FlakeSprite object
	   */
	  static FlakeSprite create(float screenWidth, 
		  Bitmap flakeBitmap, 
	      boolean isLandscape, float screenHeight) {
	    // Both statics are replaced on every call, so the cache starts empty and the lookup below
	    // never finds an earlier entry.
	    random = new Random();
	    bitmapCache = new HashMap<>();
	    FlakeSprite fs = new FlakeSprite();
	    // set some random starting values
	    
	    if(isLandscape)
	    {
	    	if(screenWidth>800) { 
	    	// nextInt(3) gives 0..2, so the width is 40, 120 or 200 px; otherwise it is a fixed 64
	    	// px. Landscape tests screen width, portrait tests screen height.
	    	fs.width = (int)( (0.5f + random.nextInt(3)) * 80 );
	    	}
	    	else {
	    		fs.width = (int)( 0.8f * 80 );	
	    	
	    	}
	    }
	    else
	    {
	    	if(screenHeight>800) { 
	    	fs.width = (int)( (0.5f + random.nextInt(3)) * 80 );
	    	}
	    	else {
	    		fs.width = (int)( 0.8f * 80 );	
	    	
	    	}
	    }
	    // The height keeps the bitmap's aspect ratio: a 24x32 bitmap at width 64 gives 85.
	    fs.height = (int)( (float) flakeBitmap.getHeight() / 
	    	flakeBitmap.getWidth() * fs.width );
	    fs.posX = (float)Math.random() * (screenWidth - fs.width);
	    // Starts between one and two flake heights above the top edge, so it enters from off
	    // screen.
	    fs.posY = -(fs.height + (float)Math.random() * fs.height);
	    fs.fallSpeed = 50 + (float)Math.random() * 50;
	    fs.angle = (float)Math.random() * 180 - 90;
	    fs.sway = (float)Math.random() * 90.0f - 45.0f;
	    // get the bitmap from the cache
	    fs.bitmap = bitmapCache.get(Integer.valueOf(fs.width));
	    // and if it doesnt exist scale it to the correct size
	    // and add it to the cache
	    if(fs.bitmap == null) {
	      fs.bitmap = Bitmap.createScaledBitmap(flakeBitmap, fs.width, 
	    	  fs.height, true);
	      bitmapCache.put(Integer.valueOf(fs.width), fs.bitmap);
	    }
	    return fs;
	  }
	}
