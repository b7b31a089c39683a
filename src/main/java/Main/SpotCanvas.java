/*
 * Runs a two-picture spot-the-difference game on a MIDP GameCanvas. A thread started by the
 * constructor loops forever: it applies held keys, moves timers and levels on, then redraws the
 * whole screen, while keyPressed handles single presses on the event thread. Both paths share the
 * int state, which selects the logo dissolve (21, 22), main menu (0), a full run of levels (1),
 * stage select (2), volume (3), help and story text (4, 5), exit confirmation (6), a single chosen
 * stage (10), win (8) and time over (9). Each level is a Board built by startLevel from SpotData,
 * with five spots to find before the clock reaches zero. Most graphics are strips of equal cells,
 * and the code shows one cell by clipping to it and shifting the image left or up.
 */
package Main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Runnable so the constructor can hand itself to the game-loop thread.
 */
public final class SpotCanvas extends GameCanvas implements Runnable {
    /**
     * Most of these images are strips of cells, and the drawing code finds a cell's size by
     * dividing a width or height, for example timeNumImage into 11 cells and menuStrImage into 6
     * rows.
     */
    private Image backImage; private Image bhlImage; private Image frameImage;
    private Image mainBackImage; private Image softBhlImage; private Image spotNumImage;
    private Image stageImage; private Image stageNumImage; private Image timeNumImage;
    private Image toolImage; private Image softRightImage; private Image softLeftImage;
    private Image menuStrImage; private Image errImage; private Image overImage;
    private Image stageBhlImage; private Image stageArrowImage; private Image volumeImage;
    private Image logo1Image; private Image logo2Image; private Image exitImage; Image gamepassImage;
    /**
     * Help and story text are wrapped into textLines with Utils.wrapText only when their screen is
     * opened from the menu.
     */
    private String helpText="Spot Версия 1.0\nПроизводитель: Example Games Studio\n"+
    "Перевёл на Русский  NightOwl\n"+
    "Все права защищены. Приятной игры\n"+
    "NightOwl©\n"; private String storyText="Профессор Слейн изобрёл путешествие во времени, но он не может контролировать его. Каждый раз, перемещаясь во времени, он замечает не бросающиеся в глаза, но в то же время значительные различия в интерьере своего дома и вокруг него. Помогите ему найти эти различия, если профессор сможет разгадать взаимосвязь между ними , он возможно, сумеет стабилизировать искривления пространства и научиться контролировать свои путешествия.\nИнструкция - Нажимайте кнопку - Сдвиг, для переключения между двумя картиками места различия. Пройдите все 9 этапов в этой замечательной игре.\n";
    /**
     * scrollY is a pixel offset into the wrapped lines, kept by run between 0 and the text height
     * minus viewHeight.
     */
    private Vector textLines = new Vector(); private int scrollY=0; private int scrollStep = Config.scrollStep;
    private int textWidth=Config.textWidth; private int viewHeight=Config.viewHeight;
    private int screenWidth=Config.screenWidth; private int screenHeight=Config.screenHeight;
    /**
     * leftHanded swaps the screen edge each soft-key label is drawn on.
     */
    private static boolean leftHanded=false; private static Font font=Config.font;
    /**
     * blockTimers gives each logo block the animation frame after which it is no longer covered.
     */
    private Board board; int state; private int blockCols=Config.blockCols;
    private int blockRows=Config.blockRows; private int[][]blockTimers=new int[blockRows][blockCols];
    /**
     * menuIndex runs from 1 to 6 and wraps at both ends, and choosing an item sets state to it, so
     * item n opens state n. slideOffset is the pixel distance left in a picture slide. toolFlipped
     * records that the # hint was used on this level.
     */
    private int menuIndex=1; static int slideOffset=0; private boolean toolFlipped=false;
    private int toolX=Config.toolX; private int spotsX=Config.spotsX; private int spotsY=Config.spotsY;
    /**
     * remainingSpots counts the spots on the current board not yet found, from 5 down to 0.
     */
    private int timeY=Config.timeY; private int menuY=Config.menuY; static int remainingSpots=5;
    /**
     * level is 1-based once a board exists, because startLevel raises it before loading.
     * volumeLevel from 0 to maxVolume is turned into player volume only when play starts.
     */
    private int level=0; private int maxLevel=9; private int volumeLevel=3; private int maxVolume=6;
    /**
     * Both times are in seconds, and timeLeft is derived each frame as timeLimit minus the seconds
     * since startTime, so lowering timeLimit takes time off the clock.
     */
    private MidiPlayer music; private int timeLimit=600; private int timeLeft=600; private long startTime=0;
    /**
     * animFrame and animForward drive the logo dissolve, counting 1 up to 15 and back down to 0.
     */
    private boolean showError=false; private long errorTime=0; private int animFrame=1; private boolean animForward=true;

    /**
     * Seeds every logo block with a timer from Utils.nextRandom(0, 15), the span animFrame covers,
     * so the blocks appear at different frames.
     */
    protected SpotCanvas(boolean fs) { super(false); setFullScreenMode(true); for (int x=blockCols-1;x>=0;x--){for(int y=blockRows-1;y>=0;y--){blockTimers[y][x]=Utils.nextRandom(0,15);} }
    logo1Image=Utils.loadImage("/logo1.png"); logo2Image=Utils.loadImage("/logo2.png"); backImage=Utils.loadImage("/back.png");
    bhlImage=Utils.loadImage("/bhl.png"); frameImage=Utils.loadImage("/frame.png"); mainBackImage=Utils.loadImage("/mainback.png");
    softBhlImage=Utils.loadImage("/softBhl.png"); spotNumImage=Utils.loadImage("/spotNum.png"); stageImage=Utils.loadImage("/stage.png");
    stageNumImage=Utils.loadImage("/stageNum.png"); timeNumImage=Utils.loadImage("/timeNum.png"); toolImage=Utils.loadImage("/tool.png");
    softLeftImage=Utils.loadImage("/softL.png"); softRightImage=Utils.loadImage("/softR.png"); menuStrImage=Utils.loadImage("/menuStr.png");
    errImage=Utils.loadImage("/err.png"); overImage=Utils.loadImage("/over.png"); stageBhlImage=Utils.loadImage("/stageBhl.png");
    stageArrowImage=Utils.loadImage("/stageArrow.png"); volumeImage=Utils.loadImage("/volume.png");
    exitImage=Utils.loadImage("/exit.png"); gamepassImage=Utils.loadImage("/gamepass.png");
    // Music starts muted and is only raised when a game starts.
    if(Config.useMidi){music=new MidiPlayer("/spotMusic.mid");}else{music=new MidiPlayer("/spotMusic.mp3");} music.setVolume(0); music.play();
    // The loop thread starts last, once every image it draws has been loaded.
    state=21; startTime=System.currentTimeMillis(); new Thread(this).start();
    }

    /**
     * Any arrow press starts the hold timer that drives cursor acceleration in drawScreen. There
     * is no board before the logos end.
     */
    protected final void keyPressed(int key) { switch(key){case -1: case -2: case -3: case -4: if(board!=null&&board.startTime==0){board.startTime=System.currentTimeMillis();}break;default: break;}
    // Toggling pictures sets slideOffset to pieceWidth minus its current value, so a slide still
    // running reverses from where it is. For example, pieceWidth 100 and offset 40 gives 60. The
    // # key reveals the first unfound spot, once per level.
    switch(state){case 1: case 10: switch(key){case -6: if(remainingSpots!=0&&timeLeft!=0){if(board.shownPicture==0){board.shownPicture=1;}else{board.shownPicture=0;} slideOffset=board.pieceWidth-slideOffset;} break; case -7: state=0; music.setVolume(0); break; case KEY_POUND: if(!toolFlipped){for(int j=0;j<5;j++){if(board.grid[j][4]==0){board.grid[j][4]=1; remainingSpots--; toolFlipped=true; break;}}} break;
    // A hit is any spot within inset pixels of the cursor, tested with squared distances. Columns
    // 0 and 1 hold picture 0's coordinates, 2 and 3 hold picture 1's, and column 4 marks a spot
    // found. One press can mark several spots, but a spot already found is not counted again.
    // Example: cursor (50,40), spot (53,44), inset 5 gives 9+16=25 <= 25, a hit. A miss takes 10
    // seconds off timeLimit.
    case -5: case KEY_NUM5: boolean isMiss=true; Board b=board; for(int k=0;k<5;k++){ int xIndex= b.shownPicture==0?0:2; int yIndex= b.shownPicture==0?1:3; if(((b.grid[k][xIndex]-b.cursorX)*(b.grid[k][xIndex]-b.cursorX)+(b.grid[k][yIndex]-b.cursorY)*(b.grid[k][yIndex]-b.cursorY))<=(b.inset*b.inset)){ if(b.grid[k][4]==0){remainingSpots--;} b.grid[k][4]=1; isMiss=false; } } showError=isMiss; if(showError){errorTime=System.currentTimeMillis(); timeLimit-=10;} break;
    default: break;}
    break;
    // Menu keys also act while a text or exit screen is open, and left from item 1 wraps to item
    // 6.
    case 0: case 4: case 5: case 6: switch(key){case -3: case KEY_NUM4: menuIndex--; if(menuIndex==0){menuIndex=6;} break;
    // Returns at once so the key has no further effect.
    case -7: switch(state){case 4: case 5: case 6: state=0; break;default: break;} return;
    // -6 on the exit screen ends the MIDlet through GameMID.instance.
    case -6: switch(state){case 6: GameMID.instance.notifyDestroyed(); break;default: break;} break;
    case -4: case KEY_NUM6: menuIndex++; if(menuIndex==7){menuIndex=1;} break;
    // Item 1 starts a full run: level goes back to 0 so startLevel loads level 1, the clock is set
    // to 600 seconds, and the volume is scaled from volumeLevel, for example 3 of 6 gives
    // 100*3/6=50. Help and story are wrapped afresh with the scroll reset.
    case -5: case KEY_NUM5: switch(state){case 0: state=menuIndex; if(state==1){music.setVolume(100*volumeLevel/maxVolume); level=0; startTime=System.currentTimeMillis(); timeLimit=600; timeLeft=600; startLevel();} else if(state==4){textLines=Utils.wrapText(helpText,font,textWidth," "); scrollY=0;} else if(state==5){textLines=Utils.wrapText(storyText,font,textWidth," "); scrollY=0;} break;default: break;} break;
    default: break;} break;
    // In stage select, level is the stage on show. Choosing lowers it first because startLevel
    // raises it again, so that same stage loads in state 10 with a 180 second clock.
    case 2: switch(key){case -3: case KEY_NUM4: level--; if(level<=0){level=1;} return; case -5: case KEY_NUM5: case -6: level--; startTime=System.currentTimeMillis(); timeLimit=180; timeLeft=180; startLevel(); toolFlipped=false; music.setVolume(100*volumeLevel/maxVolume); state=10; return;
    case -7: state=0; return; case -4: case KEY_NUM6: if(level<maxLevel) level++; break; default: break;} break;
    // Only volumeLevel changes here, clamped to 0..maxVolume. Both select keys go back to the
    // menu, and -7 does nothing.
    case 3: switch(key){case -3: case KEY_NUM4: volumeLevel--; if(volumeLevel<0){volumeLevel=0; return;} break; case -5: case KEY_NUM5: case -6: state=0; return;
    case -7: return; case -4: case KEY_NUM6: volumeLevel++; if(volumeLevel>maxVolume){volumeLevel=maxVolume;} break;default: break;} return;
    // From the win or time-over screen, -7 returns to the menu, mutes the music and resets
    // timeLeft.
    case 8: case 9: switch(key){case -7: state=0; timeLeft=600; music.setVolume(0); return; default: break;} break;default: break;}}

    /**
     * Uses level-1 as the index into SpotData's tables after raising level, so level must be below
     * their length before the call. It also resets the hint and the spot count.
     */
    private void startLevel(){level++; board=new Board(SpotData.imagePaths[level-1][0],SpotData.imagePaths[level-1][1],SpotData.allPoints[level-1]); toolFlipped=false; remainingSpots=5;}

    /**
     * In a full run, a cleared level is drawn once more and held for 1.5 s, and startTime moves
     * forward by the same 1.5 s so the pause is not taken from the clock. After maxLevel the run
     * ends in state 8, while a single stage goes there at once. Text lines are 1.5 font heights
     * apart: 20 lines of height 12 with viewHeight 200 stop scrollY at 360-200=160, and text
     * shorter than the view stays at 0.
     */
    public final void run(){for(;;){Graphics g=getGraphics(); int keys=getKeyStates(); if(state==1){if(remainingSpots==0){drawBackground(g); drawScreen(g); drawButtons(g); flushGraphics(); Utils.delay(1500);if(level!=maxLevel){startTime+=1500; startLevel();}else{state=8;}}else if(timeLeft==0){state=9;}} else if(state==10){if(remainingSpots==0){state=8;}else if(timeLeft==0){state=9;}} else if(state==4||state==5){if((keys&UP_PRESSED)!=0){scrollY-=scrollStep; if(scrollY<0){scrollY=0;}} if((keys&DOWN_PRESSED)!=0){scrollY+=scrollStep; if(scrollY>(textLines.size()*font.getHeight()*3/2-viewHeight)){if(textLines.size()*font.getHeight()*3/2>viewHeight){scrollY=textLines.size()*font.getHeight()*3/2-viewHeight;}else{scrollY=0;}}}}
    // Held keys move the cursor by moveSpeed each frame, within picture 0's width and height, in
    // coordinates relative to the picture.
    if(state==1||state==10){if((keys&LEFT_PRESSED)!=0){board.cursorX-=board.moveSpeed; if(board.cursorX<0){board.cursorX=0;}} if((keys&RIGHT_PRESSED)!=0){board.cursorX+=board.moveSpeed; if(board.cursorX>board.pictures[0].width){board.cursorX=board.pictures[0].width;}} if((keys&UP_PRESSED)!=0){board.cursorY-=board.moveSpeed; if(board.cursorY<0){board.cursorY=0;}} if((keys&DOWN_PRESSED)!=0){board.cursorY+=board.moveSpeed; if(board.cursorY>board.pictures[0].height){board.cursorY=board.pictures[0].height;}}}
    // At frame 15 the logo is held fully shown for 1.2 s, then the count reverses and the blocks
    // cover it again.
    if(state==21||state==22){if(animFrame==15){Utils.delay(1200); animForward=false;}else if(animFrame==0){animForward=true;}
    if(animForward){animFrame++;} else{animFrame--;}
    // The state changes before drawing, so drawScreen never reaches the released logo. After the
    // second logo the menu opens with level 1's board already loaded, which the arrow-key check in
    // keyPressed needs.
    if(animFrame==0){switch(state){case 21: logo1Image=null; state=22; break;
    case 22: state=0; startLevel(); logo2Image=null; break;default: break;}}}
    // Each pass clears the screen to white and redraws everything.
    g.setClip(0,0,screenWidth,screenHeight); g.setColor(255,255,255); g.fillRect(0,0,screenWidth,screenHeight); drawBackground(g); drawScreen(g); drawButtons(g); flushGraphics();
    // Frame pause is 1.5 s on result screens, 30 ms for logos and 70 ms otherwise.
    if(state==9||state==8){Utils.delay(1500);}
    else if(state==21||state==22){Utils.delay(30);}
    else{Utils.delay(70);}
    }}

    /**
     * Only the menu has its own backdrop; every other state uses the game background.
     */
    private void drawBackground(Graphics g){g.setClip(0,0,screenWidth,screenHeight); switch(state){case 0: g.drawImage(mainBackImage,0,0,0); break; default: g.drawImage(backImage,0,0,0); break;}}

    /**
     * softBhlImage stacks two highlight cells, and buttonHeight is one cell. For example,
     * screenHeight 320 and buttonHeight 20 put buttonY at 320-30+12=302.
     */
    private void drawButtons(Graphics g){int buttonWidth=softBhlImage.getWidth(); int buttonHeight=softBhlImage.getHeight()/2; int buttonY=screenHeight-buttonHeight*3/2+12;
    // The left highlight is drawn one cell up, so it shows the lower cell. In play it disappears
    // once the level is won or time has run out.
    switch(state){case 1: case 10: if(remainingSpots!=0&&timeLeft!=0){g.setClip(0,buttonY,buttonWidth,buttonHeight); g.drawImage(softBhlImage,0,buttonY-buttonHeight,0);} break; case 2: case 3: case 6: g.setClip(0,buttonY,buttonWidth,buttonHeight); g.drawImage(softBhlImage,0,buttonY-buttonHeight,0); break; default: break;}
    int rightX=screenWidth-buttonWidth;
    // The right highlight is drawn at buttonY and shows the upper cell.
    switch(state){case 1: case 2: case 4: case 5: case 6: case 8: case 9: case 10: g.setClip(rightX,buttonY,buttonWidth,buttonHeight); g.drawImage(softBhlImage,rightX,buttonY,0); break; default: break;}
    // Labels are clipped to softLeftImage's size and centred in one highlight cell: a 20-pixel
    // cell with a 10-pixel label gives centerY = buttonY+5.
    int imgW=softLeftImage.getWidth(); int imgH=softLeftImage.getHeight(); int centerY=buttonY+(softBhlImage.getHeight()/2-imgH)/2;
    int leftImgX= leftHanded?screenWidth-imgW:0;
    g.setClip(leftImgX,centerY,imgW,imgH);
    // In play, the left slot shows the top band of softRightImage.
    switch(state){case 1: case 10: if(remainingSpots!=0&&timeLeft!=0){g.drawImage(softRightImage,leftImgX,centerY,0);} break; case 2: case 3: case 6: g.drawImage(softLeftImage,leftImgX,centerY,0); break; default: break;}
    int rightImgX= leftHanded?0:screenWidth-imgW;
    g.setClip(rightImgX,centerY,imgW,imgH);
    // Drawing one label height higher brings the band below the top of softRightImage into the
    // clip.
    switch(state){case 1: case 2: case 4: case 5: case 6: case 8: case 9: case 10: g.drawImage(softRightImage,rightImgX,centerY-imgH,0); break; default: break;}
    }

    /**
     * Draws the current state's content. In play it also advances the slide, the cursor speed and
     * timeLeft, and run relies on that timeLeft to end a level, so it has to be called every
     * frame.
     */
    private void drawScreen(Graphics g){
    switch(state){case 1: case 8: case 9: case 10: {
      // The two pictures sit pieceWidth apart. slideOffset slides them toward the current one.
      if(board.shownPicture==0){board.drawPiece(board.leftX+board.pieceWidth-slideOffset,board.pictures[1],g); board.drawPiece(board.leftX-slideOffset,board.pictures[0],g);}
      else{board.drawPiece(board.leftX+slideOffset,board.pictures[1],g); board.drawPiece(board.leftX-board.pieceWidth+slideOffset,board.pictures[0],g);}
      // The frame is drawn over both pictures, gridSize above topY.
      Board b=board; int fx=b.leftX; int fy=b.topY-b.gridSize; g.setClip(fx,fy,b.frameWidth,b.frameHeight); g.drawImage(b.frameImage,fx,fy,0);
      int bx=b.pieceX; int by=b.pieceY; int idx1=0, idx2=0;
      // Selects the spot columns for the picture in view: 0 and 1, or 2 and 3.
      if(b.shownPicture==0){idx1=0; idx2=1;} else{idx1=2; idx2=3;}
      // mark the spots already found, hidden on the result screen and while the pictures slide
      for(int i=0;i<5;i++){ if(state!=8&&b.grid[i][4]!=0&&slideOffset==0){ g.setClip(bx+b.grid[i][idx1]-b.spotImage.getWidth()/2, by+b.grid[i][idx2]-b.spotImage.getHeight()/2, b.spotImage.getWidth(), b.spotImage.getHeight()); g.drawImage(b.spotImage, bx+b.grid[i][idx1]-b.spotImage.getWidth()/2, by+b.grid[i][idx2]-b.spotImage.getHeight()/2,0);} }
      // The finger is shifted left by a third of its width so that point sits on the cursor.
      int handX=b.pieceX+b.cursorX-b.fingerWidth/3; int handY=b.pieceY+b.cursorY; g.setClip(handX,handY,b.fingerWidth,b.fingerHeight); g.drawImage(b.fingerImage,handX,handY,0);
      // At 25 pixels a frame, a slide across pieceWidth 100 ends in 4 frames.
      if(slideOffset>0){slideOffset-=25;} if(slideOffset<0){slideOffset=0;}
      // the cursor speeds up the longer a direction key is held
      if(board.startTime!=0){board.moveSpeed=(int)(board.moveSpeed+(System.currentTimeMillis()-board.startTime)/400L); if(board.moveSpeed>8){board.moveSpeed=8;}}else{board.moveSpeed=2;}
      // Releasing every direction key clears the hold timer, so the next press starts again at
      // speed 2.
      int keys=getKeyStates(); if((keys&LEFT_PRESSED)==0&&(keys&RIGHT_PRESSED)==0&&(keys&UP_PRESSED)==0&&(keys&DOWN_PRESSED)==0){board.startTime=0;board.moveSpeed=2;}
      // toolImage holds two cells side by side, and after the hint it is shifted one cell left to
      // show the second.
      int toolW=toolImage.getWidth()/2; int toolH=toolImage.getHeight(); int toolXPos=toolX; int toolYPos=spotsY-(toolH-spotNumImage.getHeight())/2;
      g.setClip(toolXPos,toolYPos,toolW,toolH); if(toolFlipped){toolXPos-=toolW;} g.drawImage(toolImage,toolXPos,toolYPos,0);
      int stageW=stageImage.getWidth(); int stageH=stageImage.getHeight(); int stageX=(screenWidth-stageW)/2; int stageY=toolYPos-stageImage.getHeight();
      // stageNumImage has nine cells, one per level, and shifting by level-1 cells brings the
      // right one into the clip; level 3 shifts two cells.
      g.setClip(stageX,stageY,stageW,stageH); g.drawImage(stageImage,stageX,stageY,0); stageX+=stageW; int digW=stageNumImage.getWidth()/9;
      g.setClip(stageX,stageY,digW,stageNumImage.getHeight()); stageX-=digW*(level-1); g.drawImage(stageNumImage,stageX,stageY,0);
      int numW=spotNumImage.getWidth()/5; int numH=spotNumImage.getHeight(); int numX=spotsX; int numY=spotsY;
      // spotNumImage has five cells, for counts 1 to 5. At 0 the strip starts right of the clip,
      // so no cell shows.
      g.setClip(numX,numY,numW,numH); numX-=numW*(remainingSpots-1); g.drawImage(spotNumImage,numX,numY,0);
      // timeNumImage has 11 cells: digits 0 to 9, plus cell 10 drawn between minutes and seconds.
      // The clock starts five cells in.
      int timeDigW=timeNumImage.getWidth()/11; int timeDigH=timeNumImage.getHeight(); int timeX=timeNumImage.getWidth()*5/11;
      // Only running play updates timeLeft, so the result screens keep the last value.
      if(state==1||state==10){timeLeft=timeLimit-(int)(System.currentTimeMillis()-startTime)/1000;} if(timeLeft<0){timeLeft=0;}
      // Draws minutes, cell 10, then seconds; timeLeft 125 shows 0, 2, cell 10, 0, 5.
      g.setClip(timeX,timeY,timeDigW,timeDigH); g.drawImage(timeNumImage,timeX-timeDigW*(timeLeft/60/10),timeY,0); timeX+=timeDigW;
      g.setClip(timeX,timeY,timeDigW,timeDigH); g.drawImage(timeNumImage,timeX-timeDigW*(timeLeft/60%10),timeY,0); timeX+=timeDigW;
      g.setClip(timeX,timeY,timeDigW,timeDigH); g.drawImage(timeNumImage,timeX-timeDigW*10,timeY,0); timeX+=timeDigW;
      g.setClip(timeX,timeY,timeDigW,timeDigH); g.drawImage(timeNumImage,timeX-timeDigW*(timeLeft%60/10),timeY,0); timeX+=timeDigW;
      g.setClip(timeX,timeY,timeDigW,timeDigH); g.drawImage(timeNumImage,timeX-timeDigW*(timeLeft%10),timeY,0);
      if(showError){int errH=errImage.getHeight(); int errW=errImage.getWidth(); int errY=timeY+(errH<<1); int errX=(screenWidth-errW)/2;
      // The miss image hides itself once more than 1000 ms have passed since errorTime.
      g.setClip(errX,errY,errW,errH); g.drawImage(errImage,errX,errY,0); if(System.currentTimeMillis()-errorTime>1000){showError=false; errorTime=0;}}
      // overImage stacks two cells: the upper one when all spots are found outside state 8, the
      // lower one when the clock has run out.
      if(remainingSpots==0&&state!=8){int ovW=overImage.getWidth(); int ovH=overImage.getHeight()/2; int ovX=(screenWidth-ovW)/2; int ovY=(screenHeight-ovH)/2;
      g.setClip(ovX,ovY,ovW,ovH); g.drawImage(overImage,ovX,ovY,0);}
      else {if(timeLeft==0){int ovW=overImage.getWidth(); int ovH=overImage.getHeight()/2; int ovX=(screenWidth-ovW)/2; int ovY=(screenHeight-ovH)/2; g.setClip(ovX,ovY,ovW,ovH); g.drawImage(overImage,ovX,ovY-ovH,0);} break;} break; }
    case 0: {int menuW=bhlImage.getWidth(); int menuH=bhlImage.getHeight(); int menuX=(screenWidth-menuW)/2; int menuYPos=menuY;
    g.setClip(menuX,menuYPos,menuW,menuH); g.drawImage(bhlImage,menuX,menuYPos,0);
    int strW=menuStrImage.getWidth(); int strH=menuStrImage.getHeight()/6; int strX=(screenWidth-strW)/2; int strY=menuYPos+(bhlImage.getHeight()-strH)/2;
    // menuStrImage stacks six labels; item 3 shifts it up by two label heights.
    g.setClip(strX,strY,strW,strH); g.drawImage(menuStrImage,strX,strY-(menuIndex-1)*strH,0); break;}
    case 2: case 3: case 4: case 5: case 6: {int frameW=frameImage.getWidth(); int frameH=frameImage.getHeight(); int frameX=(screenWidth-frameW)/2; int frameY=(screenHeight-frameH)/2;
    // The title tab shows label state-1, the same label the menu showed for that item.
    g.setClip(frameX,frameY,frameW,frameH); g.drawImage(frameImage,frameX,frameY,0); int tabW=menuStrImage.getWidth(); int tabH=menuStrImage.getHeight()/6; int tabX=(screenWidth-tabW)/2; int tabY=frameY-(tabH<<1);
    g.setClip(tabX,tabY,tabW,tabH); g.drawImage(menuStrImage,tabX,tabY-(state-1)*tabH,0);
    if(state==2){
    // The stage row is a left arrow, a gap, the number plate, a gap and a right arrow, centred on
    // the plate width plus four half-arrow widths.
    int arrowW=stageArrowImage.getWidth()/2; int arrowH=stageArrowImage.getHeight(); int arrowX=(screenWidth-(stageBhlImage.getWidth()+arrowW*4))/2; int arrowY=(screenHeight-arrowH)/2;
    // The left arrow is hidden at stage 1, and the right arrow at maxLevel. The right arrow is the
    // second half of stageArrowImage, shown by drawing one half-width further left.
    if(level!=1){g.setClip(arrowX,arrowY,arrowW,arrowH); g.drawImage(stageArrowImage,arrowX,arrowY,0);}
    arrowX+=arrowW*2; if(level<maxLevel){arrowX+=arrowW+stageBhlImage.getWidth(); g.setClip(arrowX,arrowY,arrowW,arrowH); g.drawImage(stageArrowImage,arrowX-arrowW,arrowY,0); arrowX-=arrowW+stageBhlImage.getWidth();}
    int tableW=stageBhlImage.getWidth(); int tableH=stageBhlImage.getHeight(); int tableY=arrowY-(tableH-stageArrowImage.getHeight())/2;
    g.setClip(arrowX,tableY,tableW,tableH); g.drawImage(stageBhlImage,arrowX,tableY,0);
    // The stage number uses timeNumImage's digit cell level.
    int digitX=arrowX+(tableW-timeNumImage.getWidth()/11)/2; int digitY=tableY+(tableH-timeNumImage.getHeight())/2; int digitW=timeNumImage.getWidth()/11;
    g.setClip(digitX,digitY,digitW,timeNumImage.getHeight()); g.drawImage(timeNumImage,digitX-digitW*level,digitY,0); break;}
    if(state==3){
    // Six bars of half volumeImage's width with five equal gaps span 11 half-widths, and the
    // arrows are added around them.
    int arrowW=stageArrowImage.getWidth()/2; int arrowH=stageArrowImage.getHeight(); int arrowX=(screenWidth-(arrowW*4+11*volumeImage.getWidth()/2))/2; int arrowY=(screenHeight-arrowH)/2;
    g.setClip(arrowX,arrowY,arrowW,arrowH); g.drawImage(stageArrowImage,arrowX,arrowY,0); arrowX+=arrowW*2;
    arrowX+=arrowW+11*volumeImage.getWidth()/2; g.setClip(arrowX,arrowY,arrowW,arrowH); g.drawImage(stageArrowImage,arrowX-arrowW,arrowY,0); arrowX-=arrowW+11*volumeImage.getWidth()/2;
    int volY=arrowY+(arrowH-volumeImage.getHeight())/2; int volW=volumeImage.getWidth()/2; int volH=volumeImage.getHeight();
    // The first volumeLevel bars show the left half of volumeImage, and the rest show the right
    // half.
    for(int i=0;i<volumeLevel;i++){g.setClip(arrowX,volY,volW,volH); g.drawImage(volumeImage,arrowX,volY,0); arrowX+=volW*2;}
    for(int i=volumeLevel;i<maxVolume;i++){g.setClip(arrowX,volY,volW,volH); g.drawImage(volumeImage,arrowX-volW,volY,0); arrowX+=volW*2;} break;}
    // Only help and story continue past here to the text.
    if(state!=4&&state!=5){if(state==6){int exitW=exitImage.getWidth(); int exitH=exitImage.getHeight(); int exitX=(screenWidth-exitW)/2; int exitY=(screenHeight-exitH)/2;
    g.setClip(exitX,exitY,exitW,exitH); g.drawImage(exitImage,exitX,exitY,0);} break;}
    // Text starts two font heights below the title tab and is clipped to viewHeight rows. Its 1.5
    // font-height line spacing matches the scroll limit in run.
    int txtX=(screenWidth-textWidth)/2-10; int txtY=tabY+(tabH+2*font.getHeight()); int lineH=font.getHeight();
    g.setClip(0,txtY,screenWidth,viewHeight); int yPos=txtY-scrollY; for(int i=0;i<textLines.size();i++){Utils.drawOutlinedText((String)textLines.elementAt(i),txtX,yPos,0,g); yPos+=lineH*3/2;} break;}
    // logo dissolve: blocks whose timer is above the current frame stay covered in white
    case 21: g.setColor(255,255,255); g.fillRect(0,0,screenWidth,screenHeight); int startX=(screenWidth-logo1Image.getWidth())/2; int startY=(screenHeight-logo1Image.getHeight())/2; g.drawImage(logo1Image,startX,startY,0);
    // Block sizes round down, so each block is filled one pixel larger to leave no gaps; width 100
    // in 7 columns steps 14 pixels and fills 15.
    for(int sy=blockRows-1;sy>=0;sy--){for(int sx=blockCols-1;sx>=0;sx--){if(blockTimers[sy][sx]>animFrame){g.fillRect(startX+sx*logo1Image.getWidth()/blockCols,startY+sy*logo1Image.getHeight()/blockRows,logo1Image.getWidth()/blockCols+1,logo1Image.getHeight()/blockRows+1);}}}break;
    // Reuses startX and startY from case 21, since both cases share the switch's scope.
    case 22: g.setColor(255,255,255); g.fillRect(0,0,screenWidth,screenHeight); startX=(screenWidth-logo2Image.getWidth())/2; startY=(screenHeight-logo2Image.getHeight())/2; g.drawImage(logo2Image,startX,startY,0);
    for(int sy=blockRows-1;sy>=0;sy--){for(int sx=blockCols-1;sx>=0;sx--){if(blockTimers[sy][sx]>animFrame){g.fillRect(startX+sx*logo2Image.getWidth()/blockCols,startY+sy*logo2Image.getHeight()/blockRows,logo2Image.getWidth()/blockCols+1,logo2Image.getHeight()/blockRows+1);}}}break;
    default: break;}
    }
}
