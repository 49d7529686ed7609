/*
 * Calls TokenThread.getAccessToken once, then checks that the stored token changed, that the
 * server lists the new token for the rider, and that a rider-info call with it succeeds for the
 * same id.
 */
package com.daltavia.horseman;

import com.daltavia.horseman.helper.SettingHelper;
import com.daltavia.horseman.thread.TokenThread;

import org.junit.Test;

import courier.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** One round of the token thread. */
public class TokenThreadTest extends AppHarness {

    @Test
    public void oneRoundStoresTheServersToken() {
        Store.Rider rider = loggedIn(SEEDED_RIDER);
        String old = SettingHelper.getAccessToken();
        TokenThread.getAccessToken();
        String token = SettingHelper.getAccessToken();
        assertNotEquals(old, token);
        assertTrue(rider.tokens.containsKey(token));
        assertEquals(rider.id, RulesTest.riderInfo(rider.id, token)[0].getData().getId());
    }
}
