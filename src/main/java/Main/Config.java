/*
 * Shared static settings for a 240x320 screen: layout positions, scroll and sleep steps, and audio
 * flags read by MidiPlayer.
 */
package Main;

import javax.microedition.lcdui.Font;

public final class Config{
	static Font font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN,
			Font.SIZE_SMALL);  
	static int screenWidth=240,screenHeight=320;
	static int offsetX=0;
	static int scrollStep=8;
	static int textWidth=140,viewHeight=180;
	static int boardY=50,toolX=25,spotsX=197,
	spotsY=58,timeY=245,menuY=270,blockCols=19,blockRows=15;
	static boolean useMidi=true,muted=false;
	static int sleepStep=10;
}
