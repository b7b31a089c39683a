/*
 * Static tables of nine image-path pairs and nine matching five-row point sets; allPoints lists
 * the sets in the same order as imagePaths, so index k pairs them.
 */
package Main;

public final class SpotData {
	static String[][] imagePaths={
		{"/001.png","/001-2.png"},
		{"/002.png","/002-2.png"},
		{"/003.png","/003-2.png"},
		{"/004.png","/004-2.png"}, 
		{"/005.png","/005-2.png"}, 
		{"/006.png","/006-2.png"},
		{"/007.png","/007-2.png"}, 
		{"/008.png","/008-2.png"},
		 {"/009.png","/009-2.png"}};
	
	
	/**
	 * Each row holds four values, the same count that Board's constructor copies and rescales per
	 * grid row; in most rows the last two values repeat the first two.
	 */
	private static int[][] regionOne={{76,37,76,37},{31,78,31,78},{76,78,76,78},{166,78,166,78},{76,125,76,125}};
	private static int[][] regionTwo={{44,25,44,69},{106,30,106,100},{135,63,135,25},{154,104,154,66},{184,104,184,67}};
	private static int[][] regionThree={{167,40,182,16},{147,71,147,71},{89,67,89,67},{30,96,30,96},{105,100,60,125}};
	private static int[][] regionFour={{74,30,74,30},{118,65,118,65},{156,50,156,50},{94,104,94,104},{156,99,156,99}};
	private static int[][] regionFive={{78,40,78,40},{115,42,115,42},{171,45,171,45},{64,77,64,77},{145,78,145,78}};
	private static int[][] regionSix={{180,29,180,29},{168,47,118,47},{117,72,117,72},{123,113,123,113},{74,111,74,111}};
	private static int[][] regionSeven={{161,23,161,23},{71,68,71,68},{116,68,116,68},{72,113,72,113},{162,113,162,113}};
	private static int[][] regionEight={{69,22,69,22},{139,66,139,66},{35,91,35,91},{94,110,94,110},{176,122,176,122}};
	private static int[][] regionNine={{53,37,53,37},{134,34,134,34},{171,34,171,34},{52,77,52,77},{93,113,93,113}};
	
	/**
	 * Reordering either this array or imagePaths breaks the index match.
	 */
	static int[][][] allPoints={regionOne,regionTwo,regionThree,regionFour,regionFive,regionSix,regionSeven,regionEight,regionNine};

}
