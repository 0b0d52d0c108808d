/*
 * Wraps the Tapjoy connect SDK for B4A code. Every method after the connect calls reads the
 * instance from TapjoyConnect.getTapjoyConnectInstance(), so it relies on an earlier connect
 * request. Connect and offer results are appended to logacu. Spend and award results only go to
 * the Android log. The point balance returns as B4A events through PointsNotifier.
 */
package com.tapjoy.access;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.BA;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

@BA.ShortName("TapJoy")
@BA.Version(1.0f)
@BA.ActivityObject

public class tapjoyaccess {

	public  static final String TAG = "toptri";
    
	
	/**
	 * Only ever grows by concatenation, often without separators, and is never cleared in this
	 * class.
	 */
	public String logacu = "";
	public Context registertapjoygabo;
	
	LinearLayout adLinearLayout;
	RelativeLayout relativeLayout;
    View adView;
	
	
	public void Initialize4(BA ba, String id,String UserId,String activo) {
		
		   // UserId and activo are passed as the two id strings of the connect request, and this
		   // flag switches on SDK logging.
		   Hashtable connectFlags = new Hashtable();
	        connectFlags.put("enable_logging", "true");
	        
	     Log.e("b","-------------intentar conecar---------------------------");  
	    // The notifier only appends a marker to logacu; nothing else reacts to success or failure.
	    TapjoyConnect.requestTapjoyConnect(ba.context.getApplicationContext(),UserId, activo, connectFlags, 
	    		new TapjoyConnectNotifier() {
                	/** Callback method for connect failed event. */
    	    		public void connectFail() {
    	    			logacu = logacu + " entro en el fail";
    	    		}
    	    		/** Callback method for connect succeeded event. */
    	    		public void connectSuccess() {
    	    			logacu = logacu + "NO entro en el fail";
    	    		}
                });
	    
	    Log.e("a","-----------------despues de intentas-----------------------");
	
	}
	
	     public void tapversion() {
	    	 TapjoyLog.enableLogging(true);
	         
	         logacu = logacu + "SDK version: 10.2.0";    
           
		}
	     
	     public void RegisterTapJoy(BA ba) {
	    	
	    	 TapjoyLog.enableLogging(true);
	         // Connects without a notifier, so its outcome never reaches logacu.
	         TapjoyConnect.requestTapjoyConnect(BA.applicationContext.getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	   		
		}
	     
	     public void FullScreenAd3() {
	         // The ad is requested first, and only the success callback shows it; a failure is
	         // just logged.
	         TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(
	         new TapjoyFullScreenAdNotifier() {
	             public void getFullScreenAdResponseFailed(int error) {
	            Log.e("a","getFullScreenAd error: " + error);
	                 
	             }
	             public void getFullScreenAdResponse() {
	            	 TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	             }
	         });

	     
	     }
	     
	     
	     public void sacarPuntos(int cantidad) {
	    	 
	    	// The spend result goes only to the Android log; the caller gets no event or return
	    	// value.
	    	TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(cantidad, new TapjoySpendPointsNotifier() {
	        	 @Override
	            public void getSpendPointsResponse(String currencyName, int pointTotal) {
	              Log.e("a"," error: " + pointTotal);
	            }       
	            @Override
	            public void getSpendPointsResponseFailed(String error) {
	            	Log.e("a","sacarPuntos error: " + error);
	            }
	         });
	          
	     }
	     
	     
	     public void sumarPuntos(int cantidad) {
	    	 
	    	 TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(cantidad, new TapjoyAwardPointsNotifier() {
	        	 @Override
	            public void getAwardPointsResponse(String currencyName, int pointTotal) {
	              Log.e("a","sumaruntos : " + pointTotal);
	            }        
	            @Override
	            public void getAwardPointsResponseFailed(String error) {
	            	Log.e("a","sumaruntos error: " + error);
	            }
	         });
	          
	     }
	     
	 	public void ShowOfferWall() {
			
			// These fixed markers are appended before the request, so logacu shows the call was
			// reached even if no callback follows.
			logacu = logacu + "p3";
	        logacu = logacu + "p4";
	        
	        logacu = logacu + "s93";
	        
	      TapjoyConnect.getTapjoyConnectInstance().showOffers(new OffersNotifier(this));
	       
		}
	 	
	 	
	 	   public void CallTapPoints(BA ba) {
	 		   
	 	
	 		   // Each call creates a new PointsNotifier bound to the given BA, which raises
	 		   // tapjoyget_result or tapjoyget_error.
	 		   TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new PointsNotifier(this,ba));
	 		   
	 	       }

}
