package vas.app.mizekar.usefulclasses;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class Sms {

    private static String SENT = "SMS_SENT";
    private static String DELIVERED = "SMS_DELIVERED";
    private static int MAX_SMS_MESSAGE_LENGTH = 160;
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 0;

    public static void SendSMS(final Context context, String messageText, String... phoneNumbers) {

        // Nothing is sent without numbers or with blank text; whitespace-only text counts as
        // blank.
        if (phoneNumbers.length > 0 && messageText.trim().length() != 0) {
            try {
                SmsManager smsManager = SmsManager.getDefault();
                // Register the sms deliver and send listeners
                PendingIntent piSent = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
                PendingIntent piDelivered = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED), 0);
                // Send a seperate sms for each phone number
                for (int n = 0; n < phoneNumbers.length; n++) {
                    String phno = phoneNumbers[n];
                    // sendMultipartTextMessage when needed

                    // Texts needing more than one part are sent as multipart without the sent and
                    // delivered intents; single-part ones report through piSent and piDelivered.
                    if (smsManager.divideMessage(messageText).size() > 1) {
                        ArrayList<String> messagelist = smsManager.divideMessage(messageText);

                        smsManager.sendMultipartTextMessage(phoneNumbers[n], null, messagelist, null, null);

                    } else
                        smsManager.sendTextMessage(phoneNumbers[n], null, messageText, piSent, piDelivered);
                }
            } catch (Exception e) {
                // Any failure stops sending to the remaining numbers and shows a snackbar.
                UsableFunctions.showSnack(context, "اشکال در انجام عملیات!");
                e.printStackTrace();

            }
        }
    }
}
