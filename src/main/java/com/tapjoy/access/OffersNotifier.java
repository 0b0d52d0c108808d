/*
 * Receives the result of a showOffers request and appends either a success marker or the error
 * text to the owning tapjoyaccess object's logacu string.
 */
package com.tapjoy.access;

import com.tapjoy.TapjoyOffersNotifier;

class OffersNotifier implements TapjoyOffersNotifier {
	
	
	final tapjoyaccess outer;
	
	OffersNotifier(tapjoyaccess outer) {
		this.outer = outer;
	}

	// Methods for Offers Notifier
	@Override
	public void getOffersResponse() {
		outer.logacu = outer.logacu + "showOffers succeeded";
	}

	@Override
	public void getOffersResponseFailed(String error) {
		outer.logacu = outer.logacu + "showOffers showOffers error: " + error;
	}
}
