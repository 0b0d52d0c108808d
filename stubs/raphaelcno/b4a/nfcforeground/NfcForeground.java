// Replacement for the B4A NfcForeground library (the NFC checks this project calls), written from this project's callers.
package raphaelcno.b4a.nfcforeground;

import android.nfc.NfcAdapter;
import anywheresoftware.b4a.BA;

public class NfcForeground {
	public boolean NfcExists(BA ba) {
		return NfcAdapter.getDefaultAdapter(ba.context) != null;
	}

	public boolean NfcEnabled(BA ba) {
		NfcAdapter a = NfcAdapter.getDefaultAdapter(ba.context);
		return a != null && a.isEnabled();
	}
}
