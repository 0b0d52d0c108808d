/*
 * Turns the result of a getTapPoints request into B4A events on the given BA, with this notifier
 * as the event sender.
 */
package com.tapjoy.access;

import anywheresoftware.b4a.BA;

import com.tapjoy.TapjoyNotifier;

class PointsNotifier implements TapjoyNotifier {
	
	
	final tapjoyaccess outer;
	final BA ba;
	
	PointsNotifier(tapjoyaccess outer,BA _ba) {
		this.outer = outer;
		ba = _ba;
	}
    
	@Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
             
		  
		 // The currency name is dropped; only the point total reaches the tapjoyget_result
		 // handler.
		 ba.raiseEvent(this, "tapjoyget_result",pointTotal);
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
		 ba.raiseEvent(this, "tapjoyget_error",error);
	
	}
}
