package Main;

import javax.microedition.lcdui.Font;

public final class Config{
	static Font font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN,
			Font.SIZE_SMALL);  
	/**
	 * Layout values assume 240x320. Board rescales spot coordinates by screenWidth/240.
	 */
	static int screenWidth=240,screenHeight=320;
	static int offsetX=0;
	static int gap=8;
	static int trackY=140,boardY=180;
	static int marginX=50,marginY=25,bottomY=197,
	labelY=58,buttonY=245,footerY=270,textOffset=19,smallOffset=15;
	static boolean useMidi=true,muted=false;
	/**
	 * Milliseconds slept between clock checks in Utils.delay.
	 */
	static int sleepStep=10;
}
