/*
 * Loads an image resource by path; on IOException it prints the name and returns null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {

  private static Image lastImage;

public static final Image loadImage(String name) {
    lastImage = null;
    try {
    	lastImage  = Image.createImage(name);
    } catch  (IOException e) {
    	 System.out.println(" ika.imageTools.createImage  Image load error:"+name);
    	 return null;
    }
    return lastImage;
  }
  
}
