/*
 * One listener records each callback as a main-thread flag, the call code and, on success, the
 * reply. The test calls the local server and then a second address, and checks that both callbacks
 * arrived on the main looper with their own codes.
 */
package com.alterel.widerpay.myutils;

import android.os.Looper;

import com.alterel.widerpay.myutils.listeners.MyCallBackListener;
import com.zenvidex.app.AppTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen's server call: the reply, or the failure, reaches the listener on the main thread. */
public class NetworkUtilsTest extends AppTestCase {
    /**
     * Slot 0 records the success callback and slot 1 the error callback; null means not called
     * yet.
     */
    private final String[] answer = new String[2];

    private final MyCallBackListener listener = new MyCallBackListener() {
        @Override
        public void onProcessComplete(String result, int callCode) {
            answer[0] = onMain() + " " + callCode + " " + result;
        }

        @Override
        public void onErrorOccur(String error, int callCode) {
            answer[1] = onMain() + " " + callCode;
        }
    };

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void replyAndFailureReachTheListenerOnTheMainThread() {
        NetworkUtils.postRequest("http://127.0.0.1:8765/", "api", "getBankList", null, listener, 7);
        waitUntil(() -> answer[0] != null);
        assertTrue(answer[0], answer[0].startsWith("true 7 {") && answer[0].contains("bankList"));

        // The call to port 9 is expected to fail, so only onErrorOccur fires, with code 8.
        NetworkUtils.postRequest("http://127.0.0.1:9/", "api", "getBankList", "", listener, 8);
        waitUntil(() -> answer[1] != null);
        assertEquals("true 8", answer[1]);
    }
}
