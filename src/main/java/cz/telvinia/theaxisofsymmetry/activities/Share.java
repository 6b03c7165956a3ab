/*
 * Builds a brag message for one of three outcomes and hands it to Android's share chooser as a
 * plain-text ACTION_SEND intent. The mode picks the wording: 1 is an endless-run score, 2 a failed
 * level and 3 a beaten level, with details spliced in as that score or level number.
 */
package cz.telvinia.theaxisofsymmetry.activities;

import android.content.Context;
import android.content.Intent;

public class Share
{
	public static void share(Context context, int mode, int details)
	{
		String shareText = "";
		
		// Any mode other than 1 to 3 matches no case, so the chooser still opens, with an empty
		// text.
		switch(mode)
		{
		case 1:
	        shareText = "I've just scored " + details + " points in endless run in " +
	        		"#TheAxisOfSymmetry #Android #game.\nDo you dare to beat me?\n" +
	        				"https://play.google.com/store/apps/details?id=cz.telvinia.theaxisofsymmetry";
	        break;
		case 2:
			shareText = "I've just failed in the level " + 
			details + " in " +
	        		"#TheAxisOfSymmetry #Android #game. " +
	        		"I'll try again.\n" +
	        		"Do you dare to beat me?\n" + 
	        		"https://play.google.com/store/apps/details?id=cz.telvinia.theaxisofsymmetry";
	        break;
		case 3:
	        shareText = "I've just beaten the level " + details + " in #TheAxisOfSymmetry " + 
	        		"#Android #game.\nDo you dare to beat me?\n" +
	        				"https://play.google.com/store/apps/details?id=cz.telvinia.theaxisofsymmetry";
	        break;
		}
    	
	    Intent sendIntent = new Intent();
	    sendIntent.setAction(Intent.ACTION_SEND);
	    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
	    sendIntent.setType("text/plain");
	    context.startActivity(Intent.createChooser( sendIntent, "Share using.." ));
	}
}
