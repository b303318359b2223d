/*
 * Converts HTML text to a styled Spanned, treating null as an empty string.
 */
package app.view.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
	public static Spanned toSpanned(String text) {
		if(text == null) text = "";
		Spanned returned;
		
		returned = Html.fromHtml(text);
		
		return returned;
	}
}
