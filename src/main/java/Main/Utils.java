/*
 * Static helpers: a time-seeded random in 0..15, a delay that sleeps in small slices, image
 * loading that yields null on error, font-based text wrapping and outlined text drawing.
 */
package Main;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Utils {
	private static int counter=0;
	// Returns a value in 0..15; the bounds are not used.
	public static int nextRandom(int min,int max){
		counter+=2;
		// A new Random is seeded on each call with the time plus a counter that grows by three per
		// call, so calls within one millisecond still get different seeds.
		Random random=new Random(System.currentTimeMillis()+(counter<<1));
		int next = random.nextInt();
		// The remainder lies in -15..15; negating keeps it in 0..15.
		next%=16;
		if(next<0){
			next=-next;
		}
		counter++;
		return next;
	}
	
	public static void delay(long millis) {
		try {
			long end = System.currentTimeMillis() + millis;
			// Sleeps Config.sleepStep milliseconds at a time until the deadline passes; an
			// interrupt ends the wait early.
			while (System.currentTimeMillis() - end < 0)
				Thread.sleep(Config.sleepStep);
		} catch (InterruptedException e) {
		}
	}
	
	public static Image loadImage(String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
	  
	// Splits text into lines no wider than width, preferring to break after a character from breakChar.
	public static Vector wrapText(String text, Font font, int width, String breakChar){
	    int start,newline,increase;
	    Vector v = new Vector();
	    
	    start = 1;
	    try {
	      while(!text.equals("")){
	          newline = text.indexOf("\n");
	          // A newline is honored only when the text before it fits; one at index 0 produces an
	          // empty line.
	          if(newline > 0 && font.stringWidth(text.substring(0,newline)) > width) newline = -1;
	          if(newline == -1){
	              if(start > text.length()) start = text.length();
	              
	              if(font.stringWidth(text.substring(0,start)) > width) increase = -1; else  increase = 1;
	              
	              if (start < text.length())
	              {
	                 // Walks start until the prefix fits and one more character would not. It
	                 // stops at the end of the text, and keeps at least one character even when that
	                 // one is too wide.
	                 while(font.stringWidth(text.substring(0,start)) > width || font.stringWidth(text.substring(0,start+1)) <= width)
	                 {
	                     start += increase;
	                     if(start == text.length()) break;
	                 }
	                 if(start == 0) start = 1;
	              }
	              // Backs up to the last break character in the cut: with a space as breakChar,
	              // "ab cd" cut at "ab c" gives the line "ab " and leaves "cd"; without a break
	              // character the width cut stands.
	              if(!breakChar.equals("") && start < text.length()){
	                  int temp = start;
	                  do{
	                    if(breakChar.indexOf(text.substring(start-1,start)) != -1) break;
	                    start --;
	                  }while(start != 0);
	                  if(start == 0) start = temp;
	              }
	          }
	          else start = newline;
	          String line = text.substring(0,start);
	          
	          
	          v.addElement(line);
	          if(start == text.length())   text = "";
	          else{
	              text = text.substring(start);
	              if(text.substring(0,1).equals("\n"))
	                  text = text.substring(1);
	          }
	      }
	    }
	    catch (Exception e) { System.out.println("getSubsection:" + e); }
	    return v;
	  }
	  
	  public static void drawOutlinedText(String text,int x,int y,int outL,Graphics g) {
	    int j;
	   g.setColor(0x664624);
	    // The loop runs once; (x*2+1)/2 equals x for non-negative values, so four copies are drawn
	    // one pixel off each side in brown, then white on top.
	    for (j=1; j>0; j--) {
	      g.drawString(text, (x*2+1)/2, y+1, 0);
	      g.drawString(text, (x*2+1)/2, y-1, 0);
	      
	      g.drawString(text, x+1, (y*2+1)/2, 0);
	      g.drawString(text, x-1, (y*2+1)/2, 0);
	    }
	      
	      g.setColor(0xffffff);
	      g.drawString(text, x, y, 0);
	    }
	  }
