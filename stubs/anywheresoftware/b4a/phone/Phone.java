// Stand-in for the B4A Phone library (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.objects.collections.List;

public class Phone {
	public static class Email {
		public String Subject = "", Body = "";
		public List To = new List();

		public Email() {
			To.Initialize();
		}

		public Object GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			String[] to = new String[To.getSize()];
			for (int n = 0; n < to.length; n++)
				to[n] = String.valueOf(To.Get(n));
			i.putExtra(Intent.EXTRA_EMAIL, to);
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			return i;
		}
	}

	public static class PhoneIntents {
		public Object OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
