/*
 * Loads one image from a resource path and records its width and height.
 */
package Main;

import javax.microedition.lcdui.Image;

final class Picture{
    Image image;
    int width,height;
    public Picture(Board b,String filename){
        image = Utils.loadImage(filename);
        width=image.getWidth();height=image.getHeight();
    }
}
