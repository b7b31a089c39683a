/*
 * Lays out a frame image centered horizontally at Config.boardY, with two same-sized pictures
 * centered inside it, and draws one picture clipped to that area. The constructor loads all images
 * first and then reads their sizes, so the layout fields depend on that order; the cursor starts
 * at the picture's center. drawPiece adds an overlay when the shared canvas is in state 8.
 */
package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Board {
    int[][] grid = new int[5][5];
    int inset = 15;
    Picture []pictures=new Picture[2];
    int shownPicture,
        frameWidth,frameHeight,
        topY,leftX,
        pieceWidth;
    private int pieceHeight;
    int pieceY,pieceX,
        cursorX,cursorY,
        fingerWidth,fingerHeight;
    Image fingerImage,frameImage,spotImage;
    int gridSize=5,selected=2;
    long startTime=0;   
    // Cursor step in pixels per frame: 2, growing while an arrow is held, at most 8.
    int moveSpeed=2;

    public Board(String firstImage,String secondImage,int[][] grid){
        pictures[0]=new Picture(this,firstImage);
        pictures[1]=new Picture(this,secondImage);
        fingerImage=Utils.loadImage("/finger.png");
        frameImage=Utils.loadImage("/gameFrame.png");
        spotImage=Utils.loadImage("/spot.png");
        shownPicture=0;
        frameWidth=frameImage.getWidth();
        frameHeight=frameImage.getHeight();
        topY=Config.boardY;
        leftX=(Config.screenWidth-frameWidth)/2;
        pieceWidth=pictures[shownPicture].width;
        pieceHeight=pictures[shownPicture].height;
        pieceY=topY+(frameHeight-pieceHeight)/2;
        pieceX=(Config.screenWidth-pieceWidth)/2;
        cursorX=pictures[shownPicture].width/2;cursorY=pictures[shownPicture].height/2;
        fingerWidth=fingerImage.getWidth();
        fingerHeight=fingerImage.getHeight();
        for(int i=0;i<gridSize;i++){
            // Scales the first four columns from a 240-pixel-wide layout, multiplying before
            // dividing so small values survive: at width 176, 76 becomes 76*176/240 = 55; the
            // fifth column is reset to zero.
            for(int j=0;j<gridSize-1;j++)this.grid[i][j]=grid[i][j]*Config.screenWidth/240;
            this.grid[i][gridSize-1]=0;
        }
    }

    final void drawPiece(int x,Picture p,Graphics g){
        x+=((frameWidth-pieceWidth)/2);
        // Only the part of the image that overlaps the piece rectangle at pieceX shows, whatever x
        // is.
        g.setClip(pieceX,pieceY,pieceWidth,pieceHeight);
        g.drawImage(p.image, x, pieceY, 0);
        g.setColor(255, 0, 0);
        g.setClip(x-inset, pieceY-inset,pieceWidth+inset*2, pieceHeight+inset*2);
        if(GameMID.canvas.state==8){
        	int w=GameMID.canvas.gamepassImage.getWidth(),h=GameMID.canvas.gamepassImage.getHeight(),ox=(Config.screenWidth-w)/2,oy=pieceY;
        	g.setClip(ox, oy, w, h);
        	g.drawImage(GameMID.canvas.gamepassImage, ox, oy, 0);
        	}
    }
}
