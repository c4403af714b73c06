/*
 * Logs each call-state change it receives under the "DEBUG" tag: ringing with the incoming number,
 * off-hook, or idle. It takes no other action. ClubView registers it for call-state events while
 * its screen exists.
 */
package Ara.Tecnologia.GeoSport;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class EndCallListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if(TelephonyManager.CALL_STATE_RINGING == state) {
            // phone ringing
            Log.i("DEBUG", "RINGING, number: " + incomingNumber);
        }

        if(TelephonyManager.CALL_STATE_OFFHOOK == state) {
            // active
            Log.i("DEBUG", "OFFHOOK");
        }

        if(TelephonyManager.CALL_STATE_IDLE == state) {
            // run when class initial and phone call ended
            Log.i("DEBUG", "IDLE");
        }
    }
}
